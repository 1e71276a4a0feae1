/*
 * Shows a paged list of records fetched from WebUrlUtils2.cash_list in a RecyclerView, with
 * pull-to-refresh and adapter-driven load-more. initData stores the instance in the static ctx,
 * registers with the event bus, reads the argument, builds the list and adapter, and requests page
 * 1. Scrolling near the end calls onLoadMoreRequested, which raises index and requests the next
 * page, while a pull or a type-3 MsgEvent calls refresh, which goes back to page 1 and empties the
 * list. Each successful response appends its rows to the shared list and tells the adapter whether
 * more pages remain.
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
import com.quaralor.yanlin.health.adapter.MoneyTxAdapter;
import com.quaralor.yanlin.health.bean.MoneytTxBean;
import com.quaralor.yanlin.health.event.MsgEvent;
import com.quaralor.yanlin.other.EventBusManager;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoneyTxFragment extends BaseLazyFragment<MyActivity> implements BaseQuickAdapter.RequestLoadMoreListener {
    private String type;
    @BindView(R.id.follow_refresh)
    SmartRefreshLayout followRefresh;
    @BindView(R.id.follow_rv)
    RecyclerView followRv;
    /**
     * One-based page number sent as "page"; onLoadMoreRequested raises it before a request and
     * onError lowers it again, but never below 1.
     */
    private int index = 1;
    /**
     * Rows requested per page; a response with fewer rows than this marks the last page, so with
     * 14, a 14-row page leaves load-more open and a 9-row page ends it.
     */
    private int pageSize = 14;
    private WrapContentLinearLayoutManager layoutManager;
    private MoneyTxAdapter mAdapter;
    private List<MoneytTxBean.BodyBean.ListsBean> list;
    /**
     * Points at the live instance from initData until onDestroy, which clears it only while it
     * still points at this instance, so an older instance being destroyed does not wipe a newer
     * one's assignment.
     */
    public static MoneyTxFragment ctx;

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Puts param under "param1", the key initData reads back.
     */
    public static MoneyTxFragment newInstance(String param) {
        MoneyTxFragment fragment = new MoneyTxFragment();
        Bundle args = new Bundle();
        args.putString("param1", param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        // ctx has to be set before loadLayout, which passes ctx to the adapter as its load-more
        // listener.
        ctx = this;
        // Paired with the unregister call in onDestroyView.
        EventBusManager.register(this);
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusManager.unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ctx == this) {
            ctx = null;
        }
    }

    private void loadLayout() {

        layoutManager = new WrapContentLinearLayoutManager(RecyclerView.VERTICAL, 1);
        layoutManager.setGapStrategy(0);
        followRv.setLayoutManager(layoutManager);

        list = new ArrayList<MoneytTxBean.BodyBean.ListsBean>();
        mAdapter = new MoneyTxAdapter(R.layout.item_money_tx, list);
        // Load-more is requested once the list scrolls to within four rows of its end.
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
        // The refresh layout's own load-more is turned off because paging goes through the
        // adapter's load-more, so only one of them requests pages.
        followRefresh.setEnableLoadMore(false);

        try {
            followRv.setAdapter(mAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets to page 1 and empties the rows before requesting, so the new first page replaces the
     * old rows instead of being appended after them; notifying the adapter first stops it from
     * showing rows already removed.
     */
    public void refresh() {
        index = 1;
        list.clear();
        mAdapter.notifyDataSetChanged();
        loadList();
    }

    private void loadList() {

        MyOkHttpLoginUtils.postRequest(WebUrlUtils2.cash_list)
                .addParams("page", index + "")
                .addParams("pagesize", pageSize + "")
                .build().execute(new OnResultCallBack(getAttachActivity()) {
            @Override
            public void onSuccess(boolean sccess, String result) {
                System.out.println("____moneylog2List:" + result + "__" + sccess);
                if (sccess) {
                    MoneytTxBean bean = (new Gson()).fromJson(result, MoneytTxBean.class);

                    // Rows are appended rather than replaced: refresh has already emptied the
                    // list, and on load-more the earlier pages stay in place.
                    for (int i = 0; i < bean.getBody().getLists().size(); i++) {
                        list.add(bean.getBody().getLists().get(i));
                    }
                    mAdapter.notifyDataSetChanged();
                    try {
                        followRefresh.finishRefresh(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A short page ends load-more for good, while a full page only closes the
                    // current load-more so the next one can fire; with pageSize 14, 14 rows keep
                    // paging open and 3 rows end it.
                    if (bean.getBody().getLists().size() < pageSize) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors are logged, the refresh and load-more states are finished, and the page
                // index goes back to the last page loaded.
                Log.d("jsonerr", e.toString());
                if (index > 1) {
                    index--;
                }
                try {
                    followRefresh.finishRefresh(false);
                    mAdapter.loadMoreFail();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });


    }

    @Override
    public void onLoadMoreRequested() {
        // Increments first so loadList sends the next page number; if that request fails, onError
        // steps it back.
        index++;
        loadList();
    }

    /**
     * Runs on the main thread; type 3 triggers a full reload from page 1, and every other type is
     * ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleData(MsgEvent msg) {
        switch (msg.getType()) {
            case 3:
                refresh();
                break;

            default:
        }
    }

}
