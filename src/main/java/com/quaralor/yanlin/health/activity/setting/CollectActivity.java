/*
 * Shows the user's favourited products as a paged list loaded from the favourites endpoint.
 * initData builds the list UI and then requests page 1. Pull-to-refresh clears the list and starts
 * again at page 1, and the adapter's load-more callback moves to the next page. Each response
 * appends its items to the shared list that backs the adapter, so loadLayout must run before
 * loadList. Tapping a row opens ShopDetailActivity with that row's fav_id.
 */
package com.quaralor.yanlin.health.activity.setting;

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
import com.quaralor.yanlin.health.activity.shop.ShopDetailActivity;
import com.quaralor.yanlin.health.adapter.CollectAdapter;
import com.quaralor.yanlin.health.bean.CollectBean;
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

public class CollectActivity extends MyActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.follow_rv)
    RecyclerView followRv;
    @BindView(R.id.follow_refresh)
    SmartRefreshLayout followRefresh;
    private LinearLayoutManager layoutManager;
    private CollectAdapter mAdapter;
    /**
     * 1-based page number sent as "page". It is raised before each load-more request and lowered
     * again on error, so a retry asks for the same page.
     */
    private int index = 1;
    /**
     * Sent as "pagesize". A response with fewer items than this is treated as the last page.
     */
    private int pageSize = 14;
    private List<CollectBean.DataBean.DataBean2> list;
    /**
     * Read from the launching intent's "type" extra in initView. getStringExtra gives null when
     * the extra is missing. loadList always sends the fixed value "product".
     */
    String type = "";

    /**
     * Set in initView and passed to the adapter as the load-more listener in loadLayout, so
     * initView has to run first. CollectListActivity also uses it as its callback context.
     */
    public static CollectActivity ctx;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect_list;
    }

    @Override
    protected void initView() {
        ctx = this;
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void initData() {
        loadLayout();
        loadList();
    }

    private void loadList() {
        MyOkHttpLoginUtils.getRequest(WebUrlUtils2.favouritelist)
                .addParams("type", "product")
                .addParams("page", "" + index)
                .addParams("pagesize", "" + pageSize)
                .build()
                .execute(new OnResultCallBack(this) {
                    @Override
                    public void onSuccess(boolean success, String response) {
                        System.out.println("___collectList:" + response + "__" + success);
                        // When success is false, neither the adapter's load-more state nor the
                        // refresh indicator changes.
                        if (success) {
                            CollectBean collectBean = new Gson().fromJson(response, CollectBean.class);
                            for (int i = 0; i < collectBean.getData().getBody().size(); i++) {
                                list.add(collectBean.getData().getBody().get(i));
                            }
                            mAdapter.notifyDataSetChanged();
                            // Example with pageSize 14: a page of 14 items calls loadMoreComplete,
                            // so more can be requested; a page of 9 calls loadMoreEnd. A final
                            // page of exactly 14 leads to one more request, and its 0 items end
                            // paging.
                            if (collectBean.getData().getBody().size() < pageSize) {
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.loadMoreComplete();
                            }
                            try {
                                // Stops the pull-to-refresh indicator. The try keeps an exception
                                // here from escaping the callback after the items are already
                                // shown.
                                followRefresh.finishRefresh(true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("jsonerr", e.toString());
                        try {
                            followRefresh.finishRefresh(false);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // Only load-more requests (index > 1) are rolled back. If page 1 fails,
                        // index stays 1 and the adapter is not put into its failed state.
                        if (index > 1) {
                            index--;
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    private void loadLayout() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        followRv.setLayoutManager(layoutManager);
        list = new ArrayList<>();
        mAdapter = new CollectAdapter(R.layout.item_collect_list, list);
        // Registers this activity through ctx, so ctx must already be set. With a preload number
        // of 4, the adapter asks for more when the list scrolls to within 4 items of its end.
        mAdapter.setOnLoadMoreListener(ctx, followRv);
        mAdapter.setPreLoadNumber(4);
        followRefresh.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        followRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                System.out.println("___________下拉");
                // Clearing before the reload keeps page 1 from being appended after the old items.
                // Notifying at once stops the adapter from drawing rows that are gone.
                list.clear();
                index = 1;
                mAdapter.notifyDataSetChanged();
                loadList();
            }
        });
        // Paging comes from the adapter's load-more instead of the refresh layout's own footer
        // load-more.
        followRefresh.setEnableLoadMore(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Only clicks on the view with id R.id.item open details. position indexes
                    // list directly.
                    case R.id.item:
                        Intent in = new Intent(getActivity(), ShopDetailActivity.class);
                        in.putExtra("id", "" + list.get(position).getFav_id());
                        startActivity(in);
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

    @Override
    public void onLoadMoreRequested() {
        // Moves to the next page before the request. onError moves back if the request fails.
        index++;
        loadList();
    }

}
