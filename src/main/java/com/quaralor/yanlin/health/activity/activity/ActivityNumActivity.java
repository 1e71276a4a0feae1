/*
 * Shows the paged list of users signed up for one activity, whose id comes from the intent extra
 * "id". Every onResume calls refresh, which raises loadSeq, clears the list and loads page 1.
 * Pull-to-refresh does the same, and nearing the end of the list requests the next page. Callbacks
 * compare their captured loadSeq with the current value, so replies to requests made before the
 * latest refresh are dropped. start_cancel either cancels an application and then refreshes, or
 * opens an order detail screen. The static ctx points to the live instance until that instance is
 * destroyed.
 */
package com.quaralor.yanlin.health.activity.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.health.activity.setting.MsgDetailActivity;
import com.quaralor.yanlin.health.activity.shop.ShopOrderDetailActivity;
import com.quaralor.yanlin.health.adapter.ActivityNumAdapter;
import com.quaralor.yanlin.health.bean.ActivityNumBean;
import com.quaralor.yanlin.util.CommonUtils;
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

import org.json.JSONObject;

public class ActivityNumActivity extends MyActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * One-based page number. Load-more raises it, refresh resets it, and a failure steps it back,
     * never below 1.
     */
    private int index = 1;
    private int pageSize = 10;
    /**
     * Raised only by refresh and pull-to-refresh, never by a page request. Load-more replies
     * issued after the same refresh therefore all share one value, and all of them are applied.
     */
    private int loadSeq;
    /**
     * Set in initView, used as the load-more listener and as an intent context, and cleared in
     * onDestroy.
     */
    public static ActivityNumActivity ctx;
    @BindView(R.id.follow_rv)
    RecyclerView followRv;

    @BindView(R.id.follow_refresh)
    SmartRefreshLayout followRefresh;
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.nothing)
    LinearLayout nothing;
    private LinearLayoutManager layoutManager;
    private List<ActivityNumBean.BodyBean.ListsBean> list;
    private ActivityNumAdapter mAdapter;
    String id="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myactivity_list;
    }


    @Override
    protected void initView() {
        // ctx is set here because loadLayout later passes it to the adapter as the load-more
        // listener.
        ctx = this;
        id=getIntent().getStringExtra("id");
        titlebar.setTitle("报名列表");
    }

    @Override
    protected void initData() {

        // Only builds the list here; the first page is loaded by the refresh in onResume.
        loadLayout();


    }

    private void loadList() {
        // Captures loadSeq without raising it, so this request stays current until the next
        // refresh.
        final int seq = loadSeq;
        MyOkHttpLoginUtils.getRequest(WebUrlUtils2.getJoinUser)
                .addParams("id", id + "")
                .addParams("page", index + "")
                .addParams("pagesize", pageSize + "")
                .build()
                .execute(new OnResultCallBack(this,"") {
                    @Override
                    public void onSuccess(boolean isSuccess, String json) {
                        System.out.println("___getJoinUser:" + json + "__" + isSuccess);
                        // A reply that belongs to an earlier refresh is discarded before it can
                        // append rows.
                        if (seq != loadSeq) {
                            return;
                        }

                        if (isSuccess) {
                            try {
                                ActivityNumBean acsBean = new Gson().fromJson(json, ActivityNumBean.class);
                                for (int i = 0; i < acsBean.getBody().getBody().size(); i++) {
                                    list.add(acsBean.getBody().getBody().get(i));
                                }
                                mAdapter.notifyDataSetChanged();
                                // A non-empty page keeps load-more going, and an empty page ends
                                // it.
                                if (acsBean.getBody().getBody().size() > 0) {
                                    mAdapter.loadMoreComplete();
                                } else {
                                    mAdapter.loadMoreEnd();
                                }
                                // The empty view is shown only for an empty first page; an empty
                                // later page just ends paging.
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
                                e.printStackTrace();
                            }
                        } else {
                            // A reply flagged unsuccessful restores the page number and marks both
                            // load-more and refresh as failed.
                            onLoadFailed();
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("jsonerr", e.toString());
                        // Errors from requests made before the latest refresh are only logged.
                        if (seq == loadSeq) {
                            onLoadFailed();
                        }
                    }


                });


    }

    private void loadLayout() {

        layoutManager = new LinearLayoutManager(this);
//主动设置为垂直布局，默认为verticle
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        layoutManager.findFirstVisibleItemPosition();
        followRv.setLayoutManager(layoutManager);

        list = new ArrayList<>();
        // The adapter shares this list instance, so appends and clears appear after
        // notifyDataSetChanged.
        mAdapter = new ActivityNumAdapter(R.layout.item_ac_num, list,true);
        // The next page is requested when the list is scrolled to within 4 rows of its end.
        mAdapter.setOnLoadMoreListener(ctx, followRv);
        mAdapter.setPreLoadNumber(4);

        followRefresh.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        followRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                System.out.println("___________下拉");
                list.clear();
                index = 1;
                // Raising loadSeq before loading makes any reply still pending from the old list
                // stale.
                loadSeq++;
                mAdapter.notifyDataSetChanged();
                loadList();
            }

        });
        // Paging comes only from the adapter; the refresh layout handles pull-down only.
        followRefresh.setEnableLoadMore(false);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a tap on a row's details child opens MsgDetailActivity with that row's id.
                // An exception from the lookup or launch is caught and printed.
                if (view.getId() == R.id.details) {
                    try {
                        startActivity(new Intent(ActivityNumActivity.ctx, MsgDetailActivity.class).putExtra("id", list.get(position).getId()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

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
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means the list is rebuilt from page 1 whenever the screen
        // comes back into view.
        refresh();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number moves forward first, and onLoadFailed moves it back if the request
        // fails.
        index++;
        loadList();
    }

    // "0" cancels the application, "-1" opens the related order
    public void start_cancel(String id, String otype, String orderId) {
        // Any otype other than "0" or "-1" does nothing.
        if ("0".equals(otype)) {
            MyOkHttpLoginUtils.getRequest(WebUrlUtils2.cancelApply)
                    .addParams("id", id)
                    .build()
                    .execute(new OnResultCallBack(this) {
                        @Override
                        public void onSuccess(boolean isSuccess, String json) {
                            System.out.println("_____deljson:" + json);

                            try {
                                JSONObject objectJson = new JSONObject(json);
                                // The server's msg is shown whether or not the cancel succeeded. A
                                // missing key makes get throw, and that exception is caught below.
                                CommonUtils.showToastShort(ActivityNumActivity.this, "" + objectJson.get("msg"));
                                // Prefixing "" turns the code into text, so both a numeric 200 and
                                // the string "200" match. Only then is the list reloaded.
                                if ("200".equals("" + objectJson.get("code"))) {
                                    refresh();

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                    });
        } else if ("-1".equals(otype)) {
            // The order screen receives the int extra type 1 and orderId, not the id argument.
            startActivity(new Intent(getActivity(), ShopOrderDetailActivity.class).putExtra("type", 1).putExtra("id", orderId));

        }


    }

    /**
     * Raising loadSeq before clearing stops replies to earlier requests from refilling the emptied
     * list.
     */
    private void refresh(){
        index = 1;
        loadSeq++;
        list.clear();
        mAdapter.notifyDataSetChanged();
        loadList();
    }

    private void onLoadFailed() {
        // Example: a failed load-more moves index from 2 back to 1, so the next attempt asks for
        // page 2 again.
        if (index > 1) {
            index--;
        }
        mAdapter.loadMoreFail();
        followRefresh.finishRefresh(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears ctx only if it still points to this instance, so a newer instance that has
        // already stored itself keeps its reference.
        if (ctx == this) {
            ctx = null;
        }
    }


}
