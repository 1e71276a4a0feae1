/*
 * Shows a paged list of records in a RecyclerView, with pull-to-refresh and adapter-driven
 * load-more, and sets the title and header rows from the "type" extra. initView reads the type;
 * initData builds the list machinery in loadLayout and then requests the first page. Each
 * successful response appends to the list that the adapter displays. The page counter index is
 * shared by refresh (reset to 1), load-more (incremented before the request) and failLoad (stepped
 * back after a failed later page).
 */
package com.quaralor.yanlin.health.activity.setting;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.health.adapter.MoneyTx2Adapter;
import com.quaralor.yanlin.health.bean.MoneyTypeBean;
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

public class MoneyTxListActivity extends MyActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Static handle on the current instance. onDestroy clears it only if it still points at this
     * instance, so a newer instance's reference survives an older one's teardown.
     */
    public static MoneyTxListActivity ctx;

    @BindView(R.id.follow_rv)
    RecyclerView followRv;
    @BindView(R.id.follow_refresh)
    SmartRefreshLayout followRefresh;
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.date)
    RelativeLayout date_r;
    @BindView(R.id.date_t)
    TextView date_t;
    @BindView(R.id.type_t)
    TextView type_t;
    @BindView(R.id.type)
    RelativeLayout type_r;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.date_details)
    LinearLayout date_details;
    @BindView(R.id.money_details)
    RelativeLayout money_details;
    private LinearLayoutManager layoutManager;
    /**
     * Backing list shared with mAdapter. loadList appends to it and the refresh listener clears
     * it, and each change is followed by notifyDataSetChanged.
     */
    private List<MoneyTypeBean.Txmx.BodyBean.ListsBean> list;
    private MoneyTx2Adapter mAdapter;
    /**
     * 1-based page number sent as "page". pageSize is sent as "pagesize" with every request.
     */
    private int index = 1;
    private int pageSize = 14;
    String type = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yj_list;
    }

    @Override
    protected void initView() {
        ctx = this;
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void initData() {
        // loadLayout must run before loadList, because the response callback writes into list and
        // mAdapter, which loadLayout creates.
        loadLayout();
        loadList();
        // "txmx" hides the type row and both detail headers and pushes the list down with a top
        // margin instead. "czmx" only hides the type row. "yjmx" and "yemx" keep every row and
        // only set their titles.
        if ("txmx".equals(type)) {
            type_r.setVisibility(View.GONE);
            titlebar.setTitle("提现明细");
            money_details.setVisibility(View.GONE);
            date_details.setVisibility(View.GONE);

            // The cast assumes the refresh layout's parent is a LinearLayout. The margin is in
            // pixels, so 40 is not scaled by screen density.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) followRefresh.getLayoutParams();
            layoutParams.topMargin = 40;
            followRefresh.setLayoutParams(layoutParams);
        } else if ("czmx".equals(type)) {
            type_r.setVisibility(View.GONE);
            titlebar.setTitle("充值明细");
        } else if ("yjmx".equals(type)) {
            titlebar.setTitle("佣金明细");
        } else if ("yemx".equals(type)) {
            titlebar.setTitle("余额明细");
        }
    }

    /**
     * Requests page index of size pageSize. The response is handled only for the "txmx" type and
     * only when the callback reports success.
     */
    private void loadList() {
        ("txmx".equals(type)
                ? MyOkHttpLoginUtils.postRequest(WebUrlUtils2.cash_list).addParams("page", index + "").addParams("pagesize", pageSize + "")
                : null).build().execute(new OnResultCallBack(this) {
            @Override
            public void onSuccess(boolean bool, String body) {
                System.out.println("_______agentawardListtx:" + body + "__" + bool);
                if (bool) {
                    if ("txmx".equals(type)) {
                        try {
                            Gson gson = new Gson();
                            MoneyTypeBean.Txmx bean = gson.fromJson(body, MoneyTypeBean.Txmx.class);
                            // Every item of the page is appended after the earlier pages, so with
                            // 14-row pages, page 2 lands at positions 14 to 27.
                            for (int i = 0; i < bean.getBody().getLists().size(); i++) {
                                list.add(bean.getBody().getLists().get(i));
                            }
                            mAdapter.notifyDataSetChanged();
                            // An empty page tells the adapter that loading has ended. Any
                            // non-empty page, even a short one, re-arms load-more.
                            if (bean.getBody().getLists().size() > 0) {
                                mAdapter.loadMoreComplete();
                            } else {
                                mAdapter.loadMoreEnd();
                            }
                            // The refresh spinner is closed after every successful parse, whether
                            // the page came from a pull-down or a load-more.
                            try {
                                followRefresh.finishRefresh(true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            // A body that fails to parse, or that lacks a body or a list, is
                            // handled the same way as a network error.
                            e.printStackTrace();
                            failLoad();
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors are logged, and the refresh and load-more states are ended.
                Log.d("jsonerr", e.toString());
                failLoad();
            }
        });
    }

    /**
     * Closes the refresh as failed. For a load-more page (index above 1) it steps index back so
     * the next attempt asks for the same page: a failed page 3 leaves index at 2, and the next
     * load-more retries page 3. A failed first page leaves index at 1.
     */
    private void failLoad() {
        followRefresh.finishRefresh(false);
        if (index > 1) {
            index--;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    protected void onDestroy() {
        if (ctx == this) {
            ctx = null;
        }
        super.onDestroy();
    }

    private void loadLayout() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.findFirstVisibleItemPosition();
        followRv.setLayoutManager(layoutManager);
        list = new ArrayList<>();
        // The refresh layout's own load-more is turned off below, so it handles only pull-down,
        // and paging is left to the adapter.
        followRefresh.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        followRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                System.out.println("___________下拉");
                // Pull-down restarts from page 1. The old rows are cleared and the adapter is told
                // before the new first page is requested.
                list.clear();
                index = 1;
                mAdapter.notifyDataSetChanged();
                loadList();
            }
        });
        followRefresh.setEnableLoadMore(false);
        // The adapter wraps the same list object, which is why loadList can add rows directly and
        // then notify.
        mAdapter = new MoneyTx2Adapter(R.layout.item_money_tx, list);
        // ctx is passed as the load-more listener, so it must already refer to this instance;
        // initView sets it.
        mAdapter.setOnLoadMoreListener(ctx, followRv);
        // Load-more fires once the list is scrolled to within four items of its end.
        mAdapter.setPreLoadNumber(4);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                view.getId();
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
}
