/*
 * Shows a paged list of records fetched from WebUrlUtils2.award_log, with pull-to-refresh and
 * adapter load-more, laid out like MoneyTxFragment but without event-bus updates. initData sets
 * ctx, reads the argument, builds the list and adapter, then requests page 1. Load-more raises
 * index and requests again, and a pull resets to page 1. Responses append rows to the shared list,
 * and both a false success flag and a request error go through onLoadFailed, which rolls the page
 * back and ends the refresh and load-more states.
 */
package com.quaralor.yanlin.health.fragment;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.base.BaseLazyFragment;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.health.adapter.MoneyYjAdapter;
import com.quaralor.yanlin.health.bean.MoneytYjBean;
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

public class MoneyYjFragment extends BaseLazyFragment<MyActivity> implements BaseQuickAdapter.RequestLoadMoreListener {
    private String type;
    @BindView(R.id.follow_refresh)
    SmartRefreshLayout followRefresh;
    @BindView(R.id.follow_rv)
    RecyclerView followRv;
    /**
     * One-based page number; it is raised before a load-more request and lowered again by
     * onLoadFailed, never below 1.
     */
    private int index = 1;
    private int pageSize = 14;
    private WrapContentLinearLayoutManager layoutManager;
    private MoneyYjAdapter mAdapter;
    private List<MoneytYjBean.BodyBean.ListsBean> list;
    /**
     * Assigned in initData and passed by loadLayout as the adapter's load-more listener, which is
     * why initData sets it before calling loadLayout.
     */
    public static MoneyYjFragment ctx;

    @Override
    public void onResume() {
        super.onResume();
    }

    public static MoneyYjFragment newInstance(String param) {
        MoneyYjFragment fragment = new MoneyYjFragment();
        Bundle args = new Bundle();
        args.putString("param1", param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        ctx = this;
        if (getArguments() != null) {
            type = getArguments().getString("param1");
        }
        loadLayout();
        loadList();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initView() {
    }

    private void loadLayout() {

        layoutManager = new WrapContentLinearLayoutManager(RecyclerView.VERTICAL, 1);
        layoutManager.setGapStrategy(0);
        followRv.setLayoutManager(layoutManager);

        list = new ArrayList<MoneytYjBean.BodyBean.ListsBean>();
        mAdapter = new MoneyYjAdapter(R.layout.item_money_yj, list);
        // Load-more fires when the list scrolls to within four rows of its end, and reaches this
        // fragment through onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(ctx, followRv);
        mAdapter.setPreLoadNumber(4);
        followRefresh.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        followRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                System.out.println("___________下拉");
                refresh();
            }
        });
        // Paging goes only through the adapter's load-more; the refresh layout handles just the
        // pull-down.
        followRefresh.setEnableLoadMore(false);

        try {
            followRv.setAdapter(mAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Goes back to page 1 and empties the rows first, so the reloaded first page replaces the old
     * rows instead of being appended after them.
     */
    public void refresh() {
        index = 1;
        list.clear();
        mAdapter.notifyDataSetChanged();
        loadList();
    }

    private void loadList() {

        MyOkHttpLoginUtils.postRequest(WebUrlUtils2.award_log)
                .addParams("page", index + "")
                .addParams("pagesize", pageSize + "")
                .build().execute(new OnResultCallBack(getAttachActivity()) {
            @Override
            public void onSuccess(boolean sccess, String result) {
                System.out.println("____moneylogList:" + result + "__" + sccess);
                if (sccess) {
                    MoneytYjBean bean = (new Gson()).fromJson(result, MoneytYjBean.class);

                    // Appends this page after the rows already shown. On a false flag, no rows
                    // are added.
                    for (int i = 0; i < bean.getBody().getLists().size(); i++) {
                        list.add(bean.getBody().getLists().get(i));
                    }
                    mAdapter.notifyDataSetChanged();
                    try {
                        followRefresh.finishRefresh(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Fewer rows than pageSize means there is nothing further: 14 rows keep
                    // load-more open, while 5 rows close it.
                    if (bean.getBody().getLists().size() < pageSize) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                } else {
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
     * Shared failure path. It restores index to the last page that loaded, so the next load-more
     * asks for the same page again; a failed page 3 sets index back to 2, and the next request
     * raises it to 3. It then ends the refresh as failed and puts the adapter's load-more into its
     * failed state.
     */
    private void onLoadFailed() {
        if (index > 1) {
            index--;
        }
        try {
            followRefresh.finishRefresh(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mAdapter.loadMoreFail();
    }

    @Override
    public void onLoadMoreRequested() {
        index++;
        loadList();
    }

}
