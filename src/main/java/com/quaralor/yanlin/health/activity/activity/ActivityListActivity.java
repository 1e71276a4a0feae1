/*
 * Shows a paged list of activities fetched from the server. Pull-to-refresh reloads from page 1,
 * and scrolling near the end fetches the next page. index is the page number sent with each
 * request. list is shared with the adapter, so each successful response appends to what is already
 * shown. requestSeq is raised on every request, and each callback checks its own copy against it
 * so that only the newest response is applied. A failed load steps index back so the same page is
 * requested again, and tapping an item opens ActivityDetailActivity.
 */
package com.quaralor.yanlin.health.activity.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.health.adapter.ActivityListAdapter;
import com.quaralor.yanlin.health.bean.ActivityBean;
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

public class ActivityListActivity extends MyActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * One-based page number. Load-more increments it, refresh resets it to 1, and loadFailed
     * decrements it, but never below 1.
     */
    private int index = 1;
    private int pageSize = 14;
    /**
     * Raised by every loadList call. Example: page 2 is requested with seq 2, then a refresh sends
     * seq 3. The late seq-2 reply is then ignored instead of appending page 2 to the cleared list.
     */
    private int requestSeq = 0;
    /**
     * Static pointer to the current instance, set in initData and passed as the load-more listener
     * in loadLayout.
     */
    public static ActivityListActivity ctx;
    @BindView(R.id.follow_rv)
    RecyclerView followRv;

    @BindView(R.id.follow_refresh)
    SmartRefreshLayout followRefresh;
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.nothing)
    LinearLayout nothing;
    private WrapContentLinearLayoutManager layoutManager;
    private List<ActivityBean.BodyBean.ListsBean> list;
    private ActivityListAdapter mAdapter;

    private String type = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_list;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void initData() {
        // Must be assigned before loadLayout, because the adapter is given ctx as its load-more
        // listener there.
        ctx = this;
        type=getIntent().getStringExtra("type");
        loadLayout();
        loadList();
        titlebar.setTitle("活动报名");

    }

    private void loadLayout() {
        layoutManager = new WrapContentLinearLayoutManager(LinearLayoutManager.VERTICAL, 1);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        //当item跳动的时候，可以保持排列顺序。不会出现上下交换位置
        followRv.setLayoutManager(layoutManager);
        list = new ArrayList<>();
        // The adapter receives this same list instance, so appends and clears made here appear
        // after notifyDataSetChanged.
        mAdapter = new ActivityListAdapter(R.layout.item_home_card, list, "0");
        // Registers this activity for load-more. setPreLoadNumber(4) starts the next page request
        // when the list is scrolled to within 4 items of its end.
        mAdapter.setOnLoadMoreListener(ctx, followRv);
        mAdapter.setPreLoadNumber(4);

        followRefresh.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        followRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                System.out.println("___________下拉");
                // Clears the rows and goes back to page 1. loadList then raises requestSeq, which
                // discards any page response still pending.
                list.clear();
                index = 1;
                mAdapter.notifyDataSetChanged();
                loadList();
            }

        });
        // Paging comes only from the adapter's load-more; the refresh layout handles pull-down
        // only.
        followRefresh.setEnableLoadMore(false);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Acts only when the clicked view's id is R.id.item, and passes that row's id and
                // join count to the detail screen.
                if (view.getId() == R.id.item) {
                    Intent zan = new Intent(getActivity(), ActivityDetailActivity.class);
                    zan.putExtra("id", list.get(position).getId());
                    zan.putExtra("num", list.get(position).getJoin_user_num());

                    startActivity(zan);

                }
            }
        });

        try {
            // The adapter is attached last, after its load-more and item click listeners are in
            // place.
            followRv.setAdapter(mAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void loadList() {
        // Pre-incrementing makes this request's seq equal to the newest value, so any earlier
        // in-flight request becomes stale.
        final int seq = ++requestSeq;
        MyOkHttpLoginUtils.getRequest(WebUrlUtils2.activityget_list)
                .addParams("page", index + "")
                .addParams("pagesize", pageSize + "")
                .build()
                .execute(new OnResultCallBack(this) {
                    @Override
                    public void onSuccess(boolean isSuccess, String json) {
                        // A stale reply changes nothing, not even the refresh indicator.
                        if (seq != requestSeq) {
                            return;
                        }
                        System.out.println("___acsList:" + json + "__" + isSuccess);

                        if (isSuccess) {
                            try {
                                ActivityBean acsBean = new Gson().fromJson(json, ActivityBean.class);
                                // Appends the page's items in server order after the rows of
                                // earlier pages.
                                for (int i = 0; i < acsBean.getBody().getBody().size(); i++) {
                                    list.add(acsBean.getBody().getBody().get(i));
                                }
                                mAdapter.notifyDataSetChanged();
                                // A non-empty page marks load-more complete so the next page can
                                // be asked for. An empty page ends paging.
                                if (acsBean.getBody().getBody().size() > 0) {
                                    mAdapter.loadMoreComplete();
                                } else {
                                    mAdapter.loadMoreEnd();
                                }
                                // The empty view appears only when the first page is empty.
                                // Example: an empty page 3 hides it and just ends load-more.
                                if (acsBean.getBody().getBody().size() <= 0 && index == 1) {
                                    nothing.setVisibility(View.VISIBLE);
                                } else {
                                    nothing.setVisibility(View.GONE);
                                }

                                try {
                                    followRefresh.finishRefresh(true);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                            } catch (Exception e) {
                                // Parse errors, or a response without the expected body, go
                                // through loadFailed like a network error.
                                e.printStackTrace();
                                loadFailed();
                            }
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("jsonerr", e.toString());
                        // Errors from a superseded request are only logged.
                        if (seq == requestSeq) {
                            loadFailed();
                        }
                    }


                });


    }

    @Override
    public void onLoadMoreRequested() {
        // The page number moves forward before the request, and loadFailed moves it back if the
        // request fails.
        index++;
        loadList();
    }

    private void loadFailed() {
        followRefresh.finishRefresh(false);
        mAdapter.loadMoreFail();
        // Example: a load-more that fails moves index from 3 back to 2, so the next load-more asks
        // for page 3 again.
        if (index > 1) {
            index--;
        }
    }

    public void refresh() {
        // Public version of the pull-to-refresh path: clears the rows, resets to page 1 and
        // reloads.
        index = 1;
        list.clear();
        mAdapter.notifyDataSetChanged();

        loadList();
    }


}
