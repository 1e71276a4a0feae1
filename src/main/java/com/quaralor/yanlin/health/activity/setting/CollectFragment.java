/*
 * Lazy fragment showing the user's favourited products as a paged list, with an empty-state view
 * when the first page has no items. initData builds the list UI and requests page 1.
 * Pull-to-refresh restarts at page 1, and the adapter's load-more requests the next page.
 * Responses append to the list that backs the adapter. An unsuccessful response and a request
 * error both go through onLoadFailed. The static ctx is set in initView and cleared in onDestroy
 * only while it still points to this instance.
 */
package com.quaralor.yanlin.health.activity.setting;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.base.BaseLazyFragment;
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

public class CollectFragment extends BaseLazyFragment<MyActivity> implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.nothing)
    LinearLayout nothing;
    @BindView(R.id.follow_rv)
    RecyclerView followRv;
    @BindView(R.id.follow_refresh)
    SmartRefreshLayout followRefresh;
    private LinearLayoutManager layoutManager;
    private CollectAdapter mAdapter;
    private int index = 1;
    private int pageSize = 14;
    private List<CollectBean.DataBean.DataBean2> list;

    public static CollectFragment ctx;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect_f;
    }

    @Override
    protected void initView() {
        // Must be set before loadLayout, which passes ctx as the load-more listener.
        ctx = this;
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
                .execute(new OnResultCallBack(getAttachActivity()) {
                    @Override
                    public void onSuccess(boolean success, String response) {
                        System.out.println("___collectList:" + response + "__" + success);
                        if (success) {
                            CollectBean collectBean = new Gson().fromJson(response, CollectBean.class);
                            for (int i = 0; i < collectBean.getData().getBody().size(); i++) {
                                list.add(collectBean.getData().getBody().get(i));
                            }
                            mAdapter.notifyDataSetChanged();
                            // Paging ends only when a page comes back empty. Example with 20
                            // favourites and pageSize 14: page 1 returns 14 and page 2 returns 6,
                            // both calling loadMoreComplete; page 3 returns 0 and calls
                            // loadMoreEnd.
                            if (collectBean.getData().getBody().size() > 0) {
                                mAdapter.loadMoreComplete();
                            } else {
                                mAdapter.loadMoreEnd();
                            }
                            // Show the empty view only when the first page has no items
                            if (collectBean.getData().getBody().size() <= 0 && index == 1) {
                                nothing.setVisibility(View.VISIBLE);
                            } else {
                                // A later empty page hides the view because items from earlier
                                // pages are still in the list.
                                nothing.setVisibility(View.GONE);
                            }
                            try {
                                followRefresh.finishRefresh(true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            // A response the callback marks unsuccessful is handled the same way
                            // as a network error.
                            onLoadFailed();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("jsonerr", e.toString());
                        onLoadFailed();
                    }
                });
    }

    /**
     * Rolls a failed load-more back to the previous page and puts the adapter into its failed
     * state so the same page can be requested again. A failed page 1 keeps index at 1. In every
     * case the refresh indicator stops with a failure result.
     */
    private void onLoadFailed() {
        if (index > 1) {
            index--;
            mAdapter.loadMoreFail();
        }
        try {
            followRefresh.finishRefresh(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadLayout() {
        layoutManager = new LinearLayoutManager(getAttachActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        followRv.setLayoutManager(layoutManager);
        list = new ArrayList<>();
        mAdapter = new CollectAdapter(R.layout.item_collect_list, list);
        // ctx is this fragment here because initView set it. A preload number of 4 requests more
        // when the list scrolls to within 4 items of its end.
        mAdapter.setOnLoadMoreListener(ctx, followRv);
        mAdapter.setPreLoadNumber(4);
        followRefresh.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        followRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                System.out.println("___________下拉");
                // Clears the old items and returns to page 1, so the refreshed first page is not
                // appended after them.
                list.clear();
                index = 1;
                mAdapter.notifyDataSetChanged();
                loadList();
            }
        });
        // The refresh layout's own footer load-more is turned off; the adapter handles paging.
        followRefresh.setEnableLoadMore(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item:
                        // Opens the product detail using the fav_id of the tapped row.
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
        index++;
        loadList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check leaves ctx alone if a newer instance has already replaced it.
        if (ctx == this) {
            ctx = null;
        }
    }

}
