/*
 * Shows paged "credit" account-log entries in a RecyclerView, with pull-to-refresh and
 * adapter-driven load-more. initData builds the adapter around the shared list and then requests
 * page 1. Load-more increments index and requests the next page. Refresh bumps refreshCount,
 * clears the list, resets index to 1 and reloads. Each request remembers the refreshCount it
 * started under and ignores its reply if a refresh happened since. That way late pages from before
 * a refresh are never appended to the new list.
 */
package com.quaralor.yanlin.health.activity.setting;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.health.adapter.IntegralAdapter;
import com.quaralor.yanlin.health.bean.IntegralBean;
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

public class IntegralListActivity extends MyActivity implements BaseQuickAdapter.RequestLoadMoreListener{


    /**
     * loadLayout passes this static reference as the load-more listener. It must therefore be set
     * in initView before loadLayout runs, or the listener would be null.
     */
    public static IntegralListActivity ctx = null;
    @BindView(R.id.follow_rv)
    RecyclerView followRv;
    @BindView(R.id.follow_refresh)
    SmartRefreshLayout followRefresh;
    private LinearLayoutManager layoutManager;
    private IntegralAdapter mAdapter;
    private List<IntegralBean.BodyBean.Lists> list;
    /**
     * index is the 1-based page number. It is rolled back on failure so the same page is requested
     * again.
     */
    private int index = 1;
    private int pageSize = 14;
    /**
     * refreshCount works as a generation counter. Every pull-to-refresh starts a new generation
     * that makes older in-flight replies stale.
     */
    private int refreshCount = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_jifen_list;
    }

    @Override
    protected void initView() {
        ctx = this;
        getIntent();

    }

    @Override
    protected void initData() {
        loadLayout();
        loadList();
    }

    private void loadList(){
        String url = WebUrlUtils2.accountmoney_log;
        // Captures the generation at send time so the callbacks can compare it with the current
        // one.
        final int requestRefresh = refreshCount;
        MyOkHttpLoginUtils.getRequest(url)
                .addParams("field","credit")
                .addParams("page",index+"")
                .addParams("pagesize",pageSize+"")
                .build().execute(new OnResultCallBack(IntegralListActivity.this) {
            @Override
            public void onSuccess(boolean b, String s) {
                System.out.println("_______inList:" + s +"__"+b);
                // Example: a load-more sent under generation 0 whose reply arrives after a refresh
                // moved the count to 1 is dropped here. Neither the list nor the index changes.
                if(requestRefresh != refreshCount){
                    return;
                }
                if(b){
                    try {
                        IntegralBean betBean = new Gson().fromJson(s, IntegralBean.class);
                        // Rows are appended to what is already shown. Only a refresh empties the
                        // list first.
                        for(int i =0;i<betBean.getBody().getLists().size();i++){
                            list.add(betBean.getBody().getLists().get(i));
                        }
                        mAdapter.notifyDataSetChanged();
                        // A page with rows keeps load-more active, and an empty page ends it. A
                        // short page of 5 still completes, and the next empty reply ends loading.
                        if(betBean.getBody().getLists().size()>0){
                            mAdapter.loadMoreComplete();
                        }else{
                            mAdapter.loadMoreEnd();
                        }


                        try {
                            followRefresh.finishRefresh(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The index is rolled back so a retry asks for the same page. For example,
                        // if page 3 fails, index becomes 2 and the next load-more asks for 3
                        // again. Page 1 is never moved below 1.
                        if (index > 1) {
                            index--;
                        }
                        followRefresh.finishRefresh(false);
                        mAdapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                Log.d("jsonerr",e.toString());
                if(requestRefresh != refreshCount){
                    return;
                }
                if (index > 1) {
                    index--;
                }
                followRefresh.finishRefresh(false);
                mAdapter.loadMoreFail();
            }
        });
    }

    private void loadLayout(){
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.findFirstVisibleItemPosition();
        followRv.setLayoutManager(layoutManager);
        // The list is created before the adapter, which is given this same instance. Adding to it
        // or clearing it, followed by notifyDataSetChanged, updates the display.
        list = new ArrayList<>();
        followRefresh.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        followRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                System.out.println("___________下拉");
                // The counter is bumped before loadList so replies to earlier requests are
                // recognised as stale. The index is reset so the reload starts at page 1.
                refreshCount++;
                list.clear();
                index =1;
                mAdapter.notifyDataSetChanged();
                loadList();
            }
        });
        // The refresh layout's own load-more is switched off. Paging comes only from the adapter's
        // onLoadMoreRequested.
        followRefresh.setEnableLoadMore(false);
        mAdapter = new IntegralAdapter(R.layout.item_jifen_list,list);
        mAdapter.setOnLoadMoreListener(ctx,followRv);
        // Load-more is triggered when the last 4 rows come into view, not only at the very end.
        mAdapter.setPreLoadNumber(4);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                switch (view.getId()) {

                }
            }
        });
        try {
            followRv.setAdapter(mAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances the page before the request. A failure undoes this in the callbacks.
        index += 1;
        loadList();
    }
}
