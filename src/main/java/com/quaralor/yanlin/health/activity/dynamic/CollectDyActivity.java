/*
 * Shows the user's collected posts in a list that loads page by page, with pull-to-refresh.
 * loadList fetches page index in pages of 14 and appends the body items to list, which the adapter
 * shares. Refresh increments loadSeq, clears the list and restarts from page 1. Replies tagged
 * with an older loadSeq are dropped, so a request still running from before a refresh cannot add
 * stale rows. Tapping a row opens DynamicDetailActivity for that post's trend id.
 */
package com.quaralor.yanlin.health.activity.dynamic;

import android.content.Intent;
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
import com.quaralor.yanlin.health.adapter.CollectDyAdapter;
import com.quaralor.yanlin.health.bean.DyGoodBean;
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

/**
 * 收藏的动态
 */

public class CollectDyActivity extends MyActivity implements BaseQuickAdapter.RequestLoadMoreListener{


    @BindView(R.id.follow_rv)
    RecyclerView followRv;
    @BindView(R.id.follow_refresh)
    SmartRefreshLayout followRefresh;
    /**
     * Static handle to the live instance. It is also registered as the adapter's load-more
     * listener in loadLayout, so it must be set before that runs.
     */
    public static CollectDyActivity ctx;
    @Override
    protected void initView() {
        ctx = this;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ctx == this) {
            ctx = null;
        }
    }

    @Override
    protected void initData() {
        // loadLayout must come first because it creates list and mAdapter, which loadList's
        // callbacks use.
        loadLayout();
        loadList();
    }
    private List<DyGoodBean.DataBean.DataBean2> list;
    /**
     * index is the page being requested, starting at 1.
     */
    private int index = 1;
    private int pageSize = 14;
    /**
     * A generation counter: each refresh bumps it, and each reply compares it with the value
     * captured at request time.
     */
    private int loadSeq;
    /**
     * Undoes the page increment made by onLoadMoreRequested, without going below 1. For example,
     * if page 3 fails, index returns to 2, so the next load-more asks for page 3 again.
     */
    private void onLoadFailed() {
        if (index > 1) {
            index--;
        }
        mAdapter.loadMoreFail();
        try {
            followRefresh.finishRefresh(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void loadList(){
        // Captures the generation at send time so the callbacks can tell whether a refresh
        // happened while the request was in flight.
        final int seq = loadSeq;
        MyOkHttpLoginUtils.getRequest(WebUrlUtils2.getCollectForMe)
                .addParams("page",""+index)
                .addParams("pagesize",""+pageSize)
                .build()
                .execute(new OnResultCallBack(this) {
                    @Override
                    public void onSuccess(boolean success, String data) {
                        if (seq != loadSeq) {
                            return;
                        }
                        System.out.println("___collectList:"+data+"__"+success);
                        if (success) {
                            DyGoodBean bean = new Gson().fromJson(data,DyGoodBean.class);
                            // Rows are appended in server order after any rows already loaded.
                            for (int i = 0 ;i < bean.getData().getBody().size(); i++){
                                list.add(bean.getData().getBody().get(i));
                            }
                            mAdapter.notifyDataSetChanged();
                            //加载更多
                            if (bean.getData().getBody().size()>0){
                                mAdapter.loadMoreComplete();
                            } else {
                                mAdapter.loadMoreEnd();
                            }
                            //结束刷新
                            try{
                                followRefresh.finishRefresh(true);
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        } else {
                            onLoadFailed();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("jsonerr", e.toString());
                        // The error is logged before the staleness check, but only a current
                        // request rolls back the page.
                        if (seq != loadSeq) {
                            return;
                        }
                        onLoadFailed();
                    }
                });
    }

    private CollectDyAdapter mAdapter;
    private void loadLayout() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.findFirstVisibleItemPosition();
        followRv.setLayoutManager(layoutManager);
        list= new ArrayList<>();
        mAdapter = new CollectDyAdapter(R.layout.item_collectgood_list, list);
        // ctx must already be this instance, since it receives onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(ctx, followRv);
        // Load-more fires when the list is scrolled to within 4 items of its end.
        mAdapter.setPreLoadNumber(4);
        followRefresh.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        //刷新
        followRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                System.out.println("___________下拉");
                // The generation is bumped first, so replies from requests started before the
                // refresh are ignored.
                loadSeq++;
                list.clear();
                index = 1;
                mAdapter.notifyDataSetChanged();
                loadList();
            }
        });
        //是否可以上拉刷新
        followRefresh.setEnableLoadMore(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a click on a row whose view has id item opens the detail screen.
                switch (view.getId()) {
                    case R.id.item:
                        Intent i = new Intent(getActivity(),DynamicDetailActivity.class);
                        // The detail screen receives the trend id as a string, with "id" as the
                        // lookup type.
                        i.putExtra("id",list.get(position).getTrend_id()+"");
                        i.putExtra("type","id");
                        startActivity(i);
                        break;
                }
            }
        });
        try {
            followRv.setAdapter(mAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    LinearLayoutManager layoutManager;
    @Override
    public void onLoadMoreRequested() {
        // The page advances before the request; onLoadFailed moves it back if that page fails.
        index = index + 1;
        loadList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dy_collecy_list;
    }


}
