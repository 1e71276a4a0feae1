/*
 * Shows a paged list of activity entries from the store activity-list endpoint. Pull-to-refresh
 * starts again from page 1, and the adapter's load-more callback fetches the next page. initData
 * must run first: it stores this instance in the static ctx, which loadLayout then registers as
 * the load-more listener, and it builds the list and adapter before the first loadList. Each
 * reload path resets index to 1 and clears the shared list before requesting again: pull-down,
 * refresh(), or a RESULT_OK result with data from the edit or detail screen. loadFailed steps
 * index back so that a failed page is retried rather than skipped.
 */
package com.quaralor.yanlin.health.activity.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseActivity;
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

public class ActivityShopActivity extends MyActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Set in initData and passed as the load-more listener in loadLayout. onDestroy clears it only
     * while it still points at this instance, so destroying an older instance does not unset a
     * newer one.
     */
    public static ActivityShopActivity ctx;

    @BindView(R.id.add)
    RelativeLayout add;

    @BindView(R.id.follow_rv)
    RecyclerView followRv;
    private WrapContentLinearLayoutManager layoutManager;

    /**
     * Backing list shared with mAdapter: responses append to it and resets clear it. It must stay
     * the same instance the adapter was built with.
     */
    private List<ActivityBean.BodyBean.ListsBean> list;
    private ActivityListAdapter mAdapter;

    /**
     * 1-based page number sent as the page parameter. It is raised before each load-more request
     * and lowered again on failure, but never below 1.
     */
    private int index = 1;
    private int pageSize = 14;

    @BindView(R.id.follow_refresh)
    SmartRefreshLayout followRefresh;

    private String type ="";

    @BindView(R.id.nothing)
    LinearLayout nothing;

    @BindView(R.id.titlebar)
    TitleBar titlebar;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Only clear the static handle if no other instance has replaced it since.
        if (ctx == this) {
            ctx = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_list_my;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        ctx = this;
        type =getIntent().getStringExtra("type");
        // loadLayout must come before loadList because the response callback appends to list and
        // drives mAdapter, and both are created in loadLayout.
        loadLayout();
        loadList();
        titlebar.setTitle("活动报名");
    }

    @OnClick({R.id.add})
    public void onClick(View view) {
        if (view.getId() == R.id.add) {
            Intent intent = new Intent(this, ActivityEditActivity.class);
            // Runs when the edit screen returns. Only RESULT_OK with a non-null data intent clears
            // the list and reloads from page 1; any other result leaves the list as it is.
            startActivityForResult(intent, new BaseActivity.ActivityCallback() {
                @Override
                public void onActivityResult(int resultCode, @Nullable Intent data) {
                    if (resultCode == RESULT_OK && data != null) {
                        try {
                            index = 1;
                            list.clear();
                            mAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        loadList();
                    }
                }
            });

        }
    }

    private void loadLayout() {
        layoutManager = new WrapContentLinearLayoutManager(1, 1);
        layoutManager.setGapStrategy(0);
        followRv.setLayoutManager(layoutManager);
        list = new ArrayList<>();
        mAdapter = new ActivityListAdapter(R.layout.item_home_card, list, "1");
        // Relies on ctx, which initData assigns just before calling this method. The adapter
        // begins loading the next page once the list scrolls within 4 items of its end.
        mAdapter.setOnLoadMoreListener(ctx, followRv);
        mAdapter.setPreLoadNumber(4);

        followRefresh.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        followRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                System.out.println("___________下拉");
                list.clear();
                index = 1;
                mAdapter.notifyDataSetChanged();
                loadList();
            }
        });
        // The refresh layout's own load-more is switched off, so paging is driven only by the
        // adapter's load-more listener.
        followRefresh.setEnableLoadMore(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only clicks on the view with id R.id.item open the detail screen. The entry's
                // id, its join count and the type "me" are passed along, and a RESULT_OK result
                // with data reloads from page 1.
                if (view.getId() == R.id.item) {
                    Intent intent = new Intent(ActivityShopActivity.this, ActivityDetailActivity.class).putExtra("id", list.get(position).getId())
                            .putExtra("num",list.get(position).getJoin_user_num())
                            .putExtra("type","me");
                    startActivityForResult(intent, new BaseActivity.ActivityCallback() {
                        @Override
                        public void onActivityResult(int resultCode, @Nullable Intent data) {
                            if (resultCode == RESULT_OK && data != null) {
                                try {
                                    index = 1;
                                    list.clear();
                                    mAdapter.notifyDataSetChanged();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                loadList();
                            }
                        }
                    });
                }
            }
        });

        try {
            followRv.setAdapter(mAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests page index with pageSize rows and appends the returned rows to list. It then tells
     * the adapter whether paging may continue. For example, an empty page 3 ends paging, while an
     * empty page 1 also shows the empty placeholder.
     */
    private void loadList() {

        MyOkHttpLoginUtils.getRequest(WebUrlUtils2.store_activitylist)
                .addParams("page", index + "")
                .addParams("pagesize", pageSize + "")
                .build().execute(new OnResultCallBack(ActivityShopActivity.this, "") {

            @Override
            public void onSuccess(boolean success, String msg) {
                System.out.println("___acsList:" + msg + "__" + success);
                if (success) {
                    try {
                        ActivityBean bean = new Gson().fromJson(msg, ActivityBean.class);
                        for (int i = 0; i < bean.getBody().getBody().size(); i++) {
                            list.add(bean.getBody().getBody().get(i));
                        }
                        // A non-empty page marks loading complete so that load-more can fire
                        // again; an empty page ends paging.
                        if (bean.getBody().getBody().size() > 0) {
                            mAdapter.loadMoreComplete();
                        } else {
                            mAdapter.loadMoreEnd();
                        }

                        // The placeholder appears only when the first page is empty; an empty
                        // later page keeps the existing rows visible.
                        if (bean.getBody().getBody().size() <= 0 && index == 1) {
                            nothing.setVisibility(View.VISIBLE);
                        } else {
                            nothing.setVisibility(View.GONE);
                        }

                        try {
                            followRefresh.finishRefresh(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                } else {
                    loadFailed();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("jsonerr", e.toString());
                loadFailed();
            }
        });
    }

    /**
     * Undoes the page increment from onLoadMoreRequested: a failed page 3 sets index back to 2, so
     * the next load-more asks for page 3 again, while page 1 stays 1. It then marks both the
     * adapter's load-more and the pull-down refresh as failed.
     */
    private void loadFailed() {
        if (index > 1) {
            index--;
        }
        mAdapter.loadMoreFail();
        followRefresh.finishRefresh(false);
    }


    @Override
    public void onLoadMoreRequested() {
        // Advances the page before requesting; loadFailed reverses this if the request fails.
        index++;
        loadList();
    }

    /**
     * Performs the same reset as pull-down: page 1, an empty list, then a reload. loadLayout must
     * have run first, because list and mAdapter are created there.
     */
    public void refresh() {
        index = 1;
        list.clear();
        mAdapter.notifyDataSetChanged();
        loadList();
    }


}
