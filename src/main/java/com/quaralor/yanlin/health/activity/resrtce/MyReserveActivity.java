/*
 * Shows the signed-in user's appointments as a paged list and lets a pending one be cancelled or,
 * in another state, opens its store's detail screen. Pages come from the appointment list
 * endpoint: `onResume` and pull-to-refresh clear the list and load page 1, and the adapter's
 * load-more callback loads the next page. `index`, `list` and `listGen` are shared by every
 * request callback. `listGen` lets a response from a superseded first-page load be dropped.
 * `refresh` uses `list` and `mAdapter`, which only `loadLayout` creates, so `loadLayout` has to
 * have run first.
 */
package com.quaralor.yanlin.health.activity.resrtce;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.health.activity.shop.ShopOrderDetailActivity;
import com.quaralor.yanlin.health.adapter.MyReserveAdapter;
import com.quaralor.yanlin.health.bean.MyReserveBean;
import com.quaralor.yanlin.util.CommonUtils;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.WebUrlUtils2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * The adapter calls `onLoadMoreRequested` on this activity when the user nears the end of the
 * list.
 */
public class MyReserveActivity extends MyActivity  implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.follow_rv)
    RecyclerView followRv;

    @BindView(R.id.follow_refresh)
    SmartRefreshLayout followRefresh;
    private MyReserveAdapter mAdapter;
    private List<MyReserveBean.DataBean.DataBean2> list;
    private LinearLayoutManager layoutManager;//管理器
    /**
     * One-based page number sent as "page". `onLoadMoreRequested` raises it, `refresh` and
     * pull-to-refresh reset it to 1, and `onLoadFailed` lowers it again.
     */
    private int index=1;
    private int pageSize=14;
    /**
     * Counts first-page loads. Every callback captures the value current when its request was sent
     * and ignores itself if the value has moved on. Example: a refresh sends page 1 with
     * generation 1, and a second refresh clears the list and sends generation 2. The late
     * generation-1 reply sees 1 != 2 and returns, so its rows are not appended to the new list.
     */
    private int listGen;
    @BindView(R.id.titlebar)
    TitleBar titlebar;

    /**
     * Static handle on the live instance; `onDestroy` clears it only if it still points here.
     */
    public static MyReserveActivity ctx ;

    @BindView(R.id.nothing)
    LinearLayout nothing;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_myyuyue_list;
    }


    @Override
    protected void initView() {
        ctx=this;
        Intent intent = getIntent();


        titlebar.setTitle("我的预约");

    }

    @Override
    protected void initData() {

        loadLayout();

    }



    /**
     * Requests page `index` with 14 rows per page and appends the returned rows to `list`. It
     * never clears `list`, so callers loading page 1 clear it first.
     */
    private void loadList() {
        // Only a page-1 load starts a new generation. A load-more request keeps the current one,
        // so it is also dropped once a later refresh starts.
        if (index==1) listGen++;
        final int gen = listGen;
        MyOkHttpLoginUtils.getRequest(WebUrlUtils2.appointmentgetList)
                .addParams("page",""+index)
                .addParams("pagesize",""+pageSize)
                .build()
                .execute(new OnResultCallBack(MyReserveActivity.this) {


                    @Override
                    public void onSuccess(boolean haslogin,String jsonStr) {

                        System.out.println("___acList:"+jsonStr+"__"+haslogin);
                        // A reply belonging to an older generation is discarded before it touches
                        // the list or the adapter.
                        if (gen != listGen) return;
                        if (haslogin)
                        {
                            try {


                                MyReserveBean shopBean = new Gson().fromJson(jsonStr, MyReserveBean.class);
                                // Rows are appended in server order after those already shown.
                                for (int i=0;i<shopBean.getData().getBody().size();i++)
                                {
                                    list.add(shopBean.getData().getBody().get(i));
                                }

                                mAdapter.notifyDataSetChanged();
                                // A non-empty page lets the adapter ask for another page. An empty
                                // page tells it the data has ended, so no further load-more calls
                                // follow.
                                if (shopBean.getData().getBody().size()>0)
                                {
                                    mAdapter.loadMoreComplete();
                                }else
                                {
                                    mAdapter.loadMoreEnd();
                                }

                                // The empty placeholder shows only when page 1 itself came back
                                // empty. An empty later page hides it because earlier rows are
                                // still listed.
                                if (shopBean.getData().getBody().size()<=0&&index==1)
                                    nothing.setVisibility(View.VISIBLE);
                                else
                                    nothing.setVisibility(View.GONE);

                                try {
                                    followRefresh.finishRefresh(true);
                                }catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }catch (Exception e)
                            {
                                // A parse failure or a missing data or body object is handled like
                                // a failed request.
                                e.printStackTrace();
                                onLoadFailed();
                            }
                        }
                        else
                            onLoadFailed();

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors are logged, list stays as it was and index is rolled back.
                        Log.d("jsonerr" , e.toString() );
                        // A stale failure is ignored so it cannot roll back `index` for a newer
                        // load.
                        if (gen != listGen) return;
                        onLoadFailed();
                    }
                });

    }

    /**
     * Undoes the page step taken by `onLoadMoreRequested` so the same page is asked for next time.
     * Example: page 3 fails, so `index` goes back to 2 and the next load-more requests 3 again. A
     * failed page 1 leaves `index` at 1.
     */
    private void onLoadFailed() {
        if (index>1) index--;
        mAdapter.loadMoreFail();
        followRefresh.finishRefresh(false);
    }

    @Override
    protected void onDestroy() {
        // A newer instance may already have replaced `ctx`; clearing it unconditionally would
        // unset that one.
        if (ctx==this) ctx=null;
        super.onDestroy();
    }

    /**
     * Builds the vertical list, the adapter over the shared `list`, and the refresh and click
     * handlers.
     */
    private void loadLayout() {
        layoutManager = new LinearLayoutManager(this);//创建布局管理
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.findFirstVisibleItemPosition();
        followRv.setLayoutManager(layoutManager);//设置管理器
        list = new ArrayList<>();
        mAdapter= new MyReserveAdapter(R.layout.item_myreserve_list, list,true);
        // Paging is driven by the adapter. Load-more is requested once the list scrolls to within
        // 4 items of its end.
        mAdapter.setOnLoadMoreListener(this,followRv);
        mAdapter.setPreLoadNumber(4);
        followRefresh.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        //上拉刷新下拉加载部分设置
        followRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                System.out.println("___________下拉");
                // The list is cleared and the adapter notified before the request, so old rows
                // vanish at once and the reply fills an empty list.
                list.clear();
                index=1;
                mAdapter.notifyDataSetChanged();

                loadList();
            }
        });
        // The refresh layout's own pull-up loading is off; only the adapter's load-more pages the
        // list.
        followRefresh.setEnableLoadMore(false);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.btn1:
                        // Passes the tapped row's id, status and store id to `start_cancel`.
                        start_cancel(list.get(position).getId(),list.get(position).getStatus(),list.get(position).getStore_id());
                        break;

                }
            }

        });
        try {
            followRv.setAdapter(mAdapter);
        }catch (Exception e)
        {
            e.printStackTrace();
        }


    }


    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen reloads from page 1, so the list reflects changes made while
        // it was hidden.
        refresh();

    }

    @Override
    public void onLoadMoreRequested() {
        // index is advanced before the request and is rolled back if it fails.
        index++;

        loadList();
    }


    /**
     * Status "0" sends a cancel request for appointment `id`. Status "-1" opens the order detail
     * screen with type 1 and the store id `shid`. Any other status does nothing.
     */
    public  void start_cancel(String id,String status,String shid)
    {

        if ("0".equals(status))
        {
            MyOkHttpLoginUtils.getRequest(WebUrlUtils2.cancelApply)
                    .addParams("id",id)
                    .build()
                    .execute(new OnResultCallBack(MyReserveActivity.this){
                        @Override
                        public void onSuccess(boolean haslogin, String jsonStr) {
                            System.out.println("_____deljson:"+jsonStr);
                            try {
                                JSONObject jsonObject = new JSONObject(jsonStr);
                                // The server's "msg" is shown whether or not the cancel succeeded.
                                CommonUtils.showToastShort(MyReserveActivity.this,""+jsonObject.get("msg"));
                                // The code is compared as text, so a numeric 200 and a string
                                // "200" both count as success, and only then is the list reloaded.
                                if ("200".equals(""+jsonObject.get("code")))
                                {
                                    refresh();
                                }
                            }catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
            });
        }else if ("-1".equals(status))
        {
            startActivity(new Intent(getActivity(), ShopOrderDetailActivity.class).putExtra("type", 1).putExtra("id",shid));
        }
    }


    /**
     * Resets to page 1, empties the shown list, then loads the first page, which also starts a new
     * generation.
     */
    private void refresh() {
        index=1;

        list.clear();
        mAdapter.notifyDataSetChanged();

        loadList();
    }
}
