/*
 * Lists items fetched page by page with POST requests and opens a detail screen when a row is
 * tapped. `initData` builds the list and loads page 1. Pull-to-refresh clears the rows and reloads
 * page 1, and the adapter's load-more callback advances `index` and fetches the next page. `index`
 * and `list` are shared by every request callback. Replies are appended in the order they arrive.
 * A reply reporting the user as not signed in changes nothing.
 */
package com.quaralor.yanlin.health.activity.resrtce;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.health.activity.shop.ShopOrderDetailActivity;
import com.quaralor.yanlin.health.adapter.ReserveListAdapter;
import com.quaralor.yanlin.health.bean.ShopBean;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.WebUrlUtils2;
import com.quaralor.yanlin.view.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ReserveListActivity extends MyActivity  implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Static handle on the live instance; `onDestroy` clears it only if it still points here.
     */
    public static ReserveListActivity ctx ;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_reserve_list;
    }
    private String type="";
    @BindView(R.id.follow_rv)
    RecyclerView followRv;
    @BindView(R.id.follow_refresh)
    SmartRefreshLayout followRefresh;
    @BindView(R.id.titlebar)
    TitleBar titlebar;

    private ReserveListAdapter mAdapter;
    private List<ShopBean.BodyBean.ListsBean> list;
    private WrapContentLinearLayoutManager layoutManager;//管理器
    /**
     * One-based page number sent as "page". Load-more raises it, pull-to-refresh resets it to 1,
     * and a failed request lowers it again.
     */
    private int index=1;
    private int pageSize=14;


    @Override
    protected void initView() {

    }

    @Override
    protected  void initData()
    {
        ctx=this;
        // The "type" extra is kept in `type`; null when the extra is absent.
        type=getIntent().getStringExtra("type");
        loadLayout();
        loadList();

    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onDestroy() {
        if (ctx == this) {
            ctx = null;
        }
        super.onDestroy();
    }

    private void loadLayout() {
        // Gap handling is turned off so the layout does not move items around to fill gaps.
        layoutManager = new WrapContentLinearLayoutManager(1,1);//创建布局管理
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        followRv.setLayoutManager(layoutManager);//设置管理器
        list = new ArrayList<>();
        mAdapter= new ReserveListAdapter( R.layout.item_reserve, list);
        mAdapter.setOnLoadMoreListener(this,followRv);
        mAdapter.setPreLoadNumber(4);

        followRefresh.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        //上拉刷新下拉加载部分设置
        followRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                System.out.println("___________下拉");
                // Rows are cleared and the adapter notified before the request, so the reply fills
                // an empty list.
                list.clear();
                index=1;
                mAdapter.notifyDataSetChanged();

                loadList();
            }
        });
        // The refresh layout's own pull-up loading is off; only the adapter's load-more pages the
        // list.
        followRefresh.setEnableLoadMore(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a click whose view id is `R.id.item` opens the detail screen. It passes
                // type 1 and the tapped row's id.
                switch (view.getId()){
                    case R.id.item:
                        Intent region = new Intent(getActivity(), ShopOrderDetailActivity.class).putExtra("type", 1).putExtra("id", list.get(position).getId());
                        startActivity(region);
                        break;
                    default:break;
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
    public void onLoadMoreRequested() {
        // index is advanced before the request and is rolled back if it fails.
        index++;
        loadList();
    }
    /**
     * Requests page `index` with 14 rows per page and appends the rows to `list` without clearing
     * it.
     */
    private void loadList() {

        MyOkHttpLoginUtils.postRequest(WebUrlUtils2.apprgetList)
                .addParams("page",""+index)
                .addParams("pagesize",""+pageSize)
                .build()
                .execute(new OnResultCallBack(ReserveListActivity.this) {


                    @Override
                    public void onSuccess(boolean haslogin,String jsonStr) {

                        System.out.println("___mapshopList:"+jsonStr+"__"+haslogin);
                        if (haslogin)
                        {
                            ShopBean shopBean = new Gson().fromJson(jsonStr, ShopBean.class);
                            // Rows come from the body list nested in the reply's body object and
                            // are appended in server order.
                            for (int i=0;i<shopBean.getBody().getBody().size();i++)
                            {
                                list.add(shopBean.getBody().getBody().get(i));
                            }
                            mAdapter.notifyDataSetChanged();

                            // A non-empty page lets the adapter ask for more. An empty page ends
                            // paging, so no more load-more calls follow.
                            if (shopBean.getBody().getBody().size()>0)
                            {
                                mAdapter.loadMoreComplete();
                            }else
                            {
                                mAdapter.loadMoreEnd();
                            }
                            try {
                                followRefresh.finishRefresh(true);
                            }catch (Exception e)
                            {
                                e.printStackTrace();
                            }


                        }
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors are logged, list stays as it was and a load-more page index is rolled back.
                        Log.d("jsonerr" , e.toString() );
                        if (index > 1) {
                            index--;
                        }
                        // Marks the adapter's load-more as failed and ends the refresh animation
                        // as unsuccessful.
                        mAdapter.loadMoreFail();
                        followRefresh.finishRefresh(false);
                    }
                });
    }





}
