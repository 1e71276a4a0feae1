/*
 * Lists the user's collected entries in a RecyclerView, paging through the collection endpoint
 * with a page index and a fixed page size. loadLayout must run before loadList, because it creates
 * the list and adapter that every response appends to. Pull-to-refresh clears the list and
 * restarts at page 1. The adapter's load-more callback raises the page and fetches it, and
 * loadFailed steps the page back so that same page is requested again. Tapping a row opens the
 * detail screen for that entry's trend id.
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
import com.quaralor.yanlin.health.activity.dynamic.DynamicDetailActivity;
import com.quaralor.yanlin.health.adapter.Collect2Adapter;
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

public class Collect2Fragment extends BaseLazyFragment<MyActivity> implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * One-based page number sent as "page". It changes only through refresh (reset to 1),
     * onLoadMoreRequested (plus one) and loadFailed (minus one when above 1).
     */
    private int index = 1;
    /**
     * Sent as "pagesize" on every request.
     */
    private int pageSize = 14;
    public static Collect2Fragment ctx;
    @BindView(R.id.follow_rv)
    RecyclerView followRv;

    /**
     * Shared by the adapter and the response handler. It is created in loadLayout, so it is null
     * until initData runs.
     */
    private List<DyGoodBean.DataBean.DataBean2> list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect_f;
    }

    private LinearLayoutManager layoutManager;
    private Collect2Adapter mAdapter;
    @BindView(R.id.follow_refresh)
    SmartRefreshLayout followRefresh;

    @BindView(R.id.nothing)
    LinearLayout nothing;

    @Override
    protected void initView() {
        ctx = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ctx == this) {
            ctx = null;
        }
    }

    @Override
    protected void initData() {
        loadLayout();
        loadList();
    }

    /**
     * Appends this page's entries to the list. A page with entries completes load-more, and an
     * empty page ends it. The placeholder shows only when the first page returns nothing. For
     * example, page 3 with zero entries ends load-more but keeps the rows from pages 1 and 2
     * visible with the placeholder hidden.
     */
    private void loadList() {

        MyOkHttpLoginUtils.getRequest(WebUrlUtils2.trendsgetCollect)
                .addParams("page", "" + index)
                .addParams("pagesize", "" + pageSize)
                .build()
                .execute(new OnResultCallBack(getAttachActivity()) {

                    @Override
                    public void onSuccess(boolean success, String s) {
                        System.out.println("___collectList:" + s + "__" + success);
                        // A false success flag takes the same path as a network error, through
                        // loadFailed.
                        if (success) {
                            Gson gson = new Gson();
                            DyGoodBean mDyGoodBean = gson.fromJson(s, DyGoodBean.class);
                            for (int i = 0; i < mDyGoodBean.getData().getBody().size(); i++) {
                                list.add(mDyGoodBean.getData().getBody().get(i));
                            }
                            mAdapter.notifyDataSetChanged();
                            if (mDyGoodBean.getData().getBody().size() > 0) {
                                mAdapter.loadMoreComplete();
                            } else {
                                mAdapter.loadMoreEnd();
                            }
                            if (mDyGoodBean.getData().getBody().size() <= 0 && index == 1) {
                                nothing.setVisibility(View.VISIBLE);
                            } else {
                                nothing.setVisibility(View.GONE);
                            }
                            try {
                                followRefresh.finishRefresh(true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            loadFailed();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.d("jsonerr", e.toString());
                        loadFailed();
                    }
                });
    }

    /**
     * Undoes the increment made by onLoadMoreRequested. For example, a failed request for page 3
     * sets index back to 2, so the next load-more asks for page 3 again. A failed first page only
     * stops the refresh spinner.
     */
    private void loadFailed() {
        try {
            if (index > 1) {
                index--;
                mAdapter.loadMoreFail();
            }
            followRefresh.finishRefresh(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadLayout() {
        //创建并设置Adapter
        layoutManager = new LinearLayoutManager(getAttachActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.findFirstVisibleItemPosition();
        followRv.setLayoutManager(layoutManager);
        list = new ArrayList<>();
        mAdapter = new Collect2Adapter(R.layout.item_collectgood_list2, list);
        mAdapter.setOnLoadMoreListener(ctx, followRv);
        // The adapter asks for the next page once scrolling comes within four items of the end.
        mAdapter.setPreLoadNumber(4);
        followRefresh.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        followRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                System.out.println("___________下拉");
                // Clearing and notifying before the request removes the old rows at once, and the
                // first page is then appended into an empty list.
                list.clear();
                index = 1;
                mAdapter.notifyDataSetChanged();
                loadList();
            }
        });
        // Paging comes from the adapter's load-more, so the refresh layout handles only pull-down
        // refresh.
        followRefresh.setEnableLoadMore(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only clicks reported for a view with id R.id.item open the detail screen. The
                // entry's trend id is passed as "id", together with type "id".
                switch (view.getId()) {
                    case R.id.item:
                        //跳转到动态详情页
                        Intent intent = new Intent(getActivity(), DynamicDetailActivity.class);
                        intent.putExtra("id", "" + list.get(position).getTrend_id());
                        intent.putExtra("type", "id");
                        startActivity(intent);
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
        // Advances the page before requesting it; loadFailed reverses this if the request fails.
        index++;
        loadList();
    }
}
