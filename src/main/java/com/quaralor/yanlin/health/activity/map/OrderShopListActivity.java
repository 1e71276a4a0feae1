/*
 * Shows a paged, pull-to-refresh list of shops for the province, city and area stored in the
 * "address" preferences, and hands the tapped shop back to the caller. loadLayout wires the
 * RecyclerView, adapter and refresh layout, then loads page 1. Pull-down and the adapter's
 * load-more both go through loadList and share the page counter index. Each loadList call takes a
 * new sequence number so that only the latest reply changes the list, and onLoadFailed undoes a
 * page step when a load fails.
 */
package com.quaralor.yanlin.health.activity.map;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.health.adapter.ShopMapListAdapter;
import com.quaralor.yanlin.health.bean.ShopBean;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.SharedPreUtils;
import com.quaralor.yanlin.util.WebUrlUtils2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class OrderShopListActivity extends MyActivity implements BaseQuickAdapter.RequestLoadMoreListener{
    /**
     * Static handle to the live instance, set in initView and cleared in onDestroy; loadLayout
     * passes it to the adapter as the load-more listener.
     */
    public static OrderShopListActivity ctx;
    private ShopMapListAdapter mAdapter;
    private LinearLayoutManager layoutManager;
    @BindView(R.id.follow_rv)
    RecyclerView followRv;
    @BindView(R.id.follow_refresh)
    SmartRefreshLayout followRefresh;
    private List<ShopBean.BodyBean.ListsBean> list;
    @BindView(R.id.nothing)
    LinearLayout nothing;
    /**
     * 1-based page number sent with each request. onLoadMoreRequested raises it, a refresh resets
     * it to 1, and onLoadFailed lowers it again.
     */
    private int index=1;
    private int pageSize=20;
    /** Incremented on each request so that responses from an earlier request are ignored. */
    private int requestSeq=0;
    String search="";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_list_shop2;
    }

    @Override
    protected void initView() {
        ctx=this;
    }

    @Override
    protected void initData() {
        loadLayout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static handle only if it still points at this instance, so a newer instance
        // that has already replaced it keeps its reference.
        if (ctx==this){
            ctx=null;
        }
    }

    private void onLoadFailed(){
        // Undoes the page step taken by onLoadMoreRequested so the next load-more asks for the
        // same page again. A failed page 3 sets index back to 2, and the retry raises it to 3
        // again. Page 1 is never lowered.
        if (index>1){
            index--;
        }
        followRefresh.finishRefresh(false);
        mAdapter.loadMoreFail();
    }

    private void loadLayout(){
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.findFirstVisibleItemPosition();
        followRv.setLayoutManager(layoutManager);
        list=new ArrayList<>();

        followRefresh.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        followRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                System.out.println("___________下拉");
                // Rows are dropped and the adapter is notified before the request starts, so the
                // list stays empty while page 1 loads.
                list.clear();
                index=1;
                mAdapter.notifyDataSetChanged();

                loadList();
            }
        });

        // The refresh layout's own load-more is turned off; the adapter's load-more listener
        // drives paging instead.
        followRefresh.setEnableLoadMore(false);

        mAdapter=new ShopMapListAdapter(R.layout.item_map_list_shop,list);
        mAdapter.setOnLoadMoreListener(ctx,followRv);

        // The adapter asks for the next page once the user scrolls within 4 rows of the end.
        mAdapter.setPreLoadNumber(4);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.item){

                    Intent intent=new Intent();
                    // Both extras are built by string concatenation, so a null id or name is sent
                    // as the text "null".
                    intent.putExtra("id",""+list.get(position).getId());
                    intent.putExtra("name",""+list.get(position).getShop_name());
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }
            }
        });

        try {
            followRv.setAdapter(mAdapter);
        } catch (Exception e) {
            e.printStackTrace();

        }
        loadList();
    }

    private void loadList(){
        // Each call takes the next sequence number, and both callbacks ignore their reply once a
        // later call has started. Suppose page 2 is in flight as seq 2 and the user pulls to
        // refresh, which becomes seq 3. The late page-2 reply then fails the check and is not
        // appended after the fresh page 1.
        final int seq=++requestSeq;
        MyOkHttpLoginUtils.postRequest(WebUrlUtils2.apprgetList)
                .addParams("province", SharedPreUtils.getString("address","sheng",""))
                .addParams("city", SharedPreUtils.getString("address","shi",""))
                .addParams("area", SharedPreUtils.getString("address","qu",""))
                .addParams("page",""+index)
                .addParams("pagesize",""+pageSize).build().execute(new OnResultCallBack(this) {
            @Override
            public void onSuccess(boolean success, String response) {
                System.out.println("_______searchmapList:"+response+"__"+success);
                if (seq!=requestSeq){
                    return;
                }
                if (success){
                    try {
                        ShopBean bean=new Gson().fromJson(response,ShopBean.class);
                        for (int i=0;i<bean.getBody().getBody().size();i++){
                            list.add(bean.getBody().getBody().get(i));
                        }
                        mAdapter.notifyDataSetChanged();
                        // A non-empty page leaves load-more enabled for the next page. An empty
                        // page tells the adapter there is nothing more to load.
                        if (bean.getBody().getBody().size()>0){
                            mAdapter.loadMoreComplete();
                        }else {
                            mAdapter.loadMoreEnd();
                        }
                        try {
                            followRefresh.finishRefresh(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The empty-state view appears only when page 1 itself is empty; an empty
                        // later page keeps the rows already shown.
                        if (bean.getBody().getBody().size()<=0&&index==1){

                            nothing.setVisibility(View.VISIBLE);
                        }else {

                            nothing.setVisibility(View.GONE);
                        }


                    } catch (Exception e) {
                        // A parse failure shows the empty-state view only when no rows are loaded.
                        nothing.setVisibility(list.isEmpty()?View.VISIBLE:View.GONE);
                        // The page step is then rolled back, and both loading indicators are ended
                        // as failed.
                        onLoadFailed();
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors are logged and the refresh and load-more states are finished; the list
                // is left as it is.
                Log.d("jsonerr",e.toString());
                // The staleness check comes after logging, so errors from superseded requests are
                // still logged but change nothing.
                if (seq!=requestSeq){
                    return;
                }
                onLoadFailed();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        index++;
        loadList();
    }
}
