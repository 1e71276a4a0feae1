/*
 * Shows the user's message list as a paged, pull-to-refresh RecyclerView. refresh and the pull
 * gesture clear the list and request page 1, while the adapter's load-more callback raises index
 * and requests the next page. loadList appends each page and then updates the adapter, the empty
 * view and the refresh and load-more states. A static ctx points at the live instance, so other
 * code can call start_cancel, which either cancels an item on the server or opens an order detail
 * screen. Tapping an item opens MsgDetailActivity with that item's id.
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
import com.hjq.bar.TitleBar;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.health.activity.shop.ShopOrderDetailActivity;
import com.quaralor.yanlin.health.adapter.MsgAdapter;
import com.quaralor.yanlin.health.bean.MyMsgBean;
import com.quaralor.yanlin.util.CommonUtils;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.WebUrlUtils2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Description:我的消息列表
 */
public class MsgActivity extends MyActivity  implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.follow_rv)
    RecyclerView followRv;
    @BindView(R.id.follow_refresh)
    SmartRefreshLayout followRefresh;
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.nothing)
    LinearLayout nothing;

    /**
     * The adapter is given the same list object that loadList appends to, so the screen changes
     * only through in-place clear or add on list followed by notifyDataSetChanged.
     */
    private MsgAdapter mAdapter;
    private LinearLayoutManager layoutManager;

    private List<MyMsgBean.DataBean> list;

    /**
     * 1-based page number sent as the page parameter. refresh and the pull gesture reset it to 1,
     * onLoadMoreRequested raises it, and a failed request lowers it again.
     */
    private int index = 1;
    private int pageSize = 10;

    /**
     * Static handle to the live instance, set in initView and cleared in onDestroy. loadLayout
     * passes it as the load-more listener and as the Intent context, so it must already be set
     * when loadLayout runs.
     */
    public static MsgActivity ctx;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mymsg_list;
    }

    @Override
    protected void initView() {
        ctx = this;
        getIntent();

        titlebar.setTitle("消息中心");
    }

    @Override
    protected void initData() {
        loadLayout();
    }

    /**
     * Appends page `index` (up to pageSize items) to list. Callers clear list before asking for
     * page 1. When b is false nothing changes, and request errors are logged, end the refresh
     * and load-more states and roll back the page number.
     */
    private void loadList() {
        MyOkHttpLoginUtils.getRequest(WebUrlUtils2.commonnotices)
                .addParams("page", "" + index)
                .addParams("pagesize", "" + pageSize)
                .build()
                .execute(new OnResultCallBack(this) {

                    @Override
                    public void onSuccess(boolean b, String s) {
                        System.out.println("___msgList:" + s + "__" + b);
                        if (b) {
                            try {
                                MyMsgBean bean = new Gson().fromJson(s, MyMsgBean.class);
                                // Items go after whatever earlier pages already put in list, so
                                // page 2 follows page 1 on screen.
                                for (int i = 0; i < bean.getData().size(); i++) {
                                    list.add(bean.getData().get(i));
                                }

                                mAdapter.notifyDataSetChanged();
                                // Any non-empty page keeps paging open, even one with fewer than
                                // pageSize items. Only an empty page ends it: pages of 10, 10 and
                                // 3 items need a fourth request that returns 0 before the end
                                // footer shows.
                                if (bean.getData().size() > 0) {
                                    mAdapter.loadMoreComplete();//是否还有更多
                                } else {
                                    mAdapter.loadMoreEnd();//已加载到无更多数据时显示
                                }

                                // The empty view appears only when the first page is empty. An
                                // empty later page just ends load-more and hides the view.
                                if (bean.getData().size() <= 0 && index == 1) {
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
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.d("jsonerr", e.toString());
                        // index never drops below 1. A failed request for page 3 sets it back to
                        // 2, so the next load-more asks for page 3 again.
                        if (index > 1) {
                            index--;
                        }
                        followRefresh.finishRefresh(false);
                        mAdapter.loadMoreFail();
                    }
                });
    }

    private void loadLayout() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.findFirstVisibleItemPosition();
        followRv.setLayoutManager(layoutManager);//设置线性布局
        list = new ArrayList<>();

        mAdapter = new MsgAdapter(R.layout.item_msg_list, list,true);
        // The adapter calls onLoadMoreRequested on ctx as the user nears the bottom.
        // setPreLoadNumber(4) makes it fire while one of the last four items comes into view.
        mAdapter.setOnLoadMoreListener(ctx, followRv);//加载更多listener
        mAdapter.setPreLoadNumber(4);

        followRefresh.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));//设置 Footer 为 球脉冲 样式
        followRefresh.setOnRefreshListener(new OnRefreshListener() {// 刷新
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                System.out.println("___________下拉");
                // Same reset as refresh, started by the pull-down gesture.
                list.clear();
                index = 1;
                mAdapter.notifyDataSetChanged();
                loadList();
            }
        });
        // Paging is left to the adapter's load-more, so the refresh layout handles only pull-down.
        followRefresh.setEnableLoadMore(false);//允许加载更多 false

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {//点击事件
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Both the details control and the whole item open the detail screen with the
                    // tapped item's id. A position outside list is caught and ignored.
                    case R.id.details:
                    case R.id.item:// 详情
                        try {
                            startActivity(new Intent(ctx, MsgDetailActivity.class).putExtra("id", (Serializable) list.get(position).getId()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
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
    protected void onDestroy() {
        // ctx is cleared only if it still refers to this instance, so destroying an older instance
        // does not wipe a newer one's handle.
        if (ctx == this) {
            ctx = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume, the first one included, reloads from page 1. The list therefore shows
        // changes made in screens opened from here.
        refresh();
    }

    @Override
    public void onLoadMoreRequested() {//加载更多后
        // index is raised before the request is sent, and onError lowers it again if that request
        // fails.
        index++;
        loadList();
    }

    public void start_cancel(String id, String is_risk, String oid) {//0审核中可取消

        // "0" sends a cancel for id and reloads from page 1 when the server answers code 200. "-1"
        // opens the order detail for oid with type 1. Any other value does nothing.
        if ("0".equals(is_risk)) {
            MyOkHttpLoginUtils.getRequest(WebUrlUtils2.cancelApply)
                    .addParams("id", id)
                    .build()
                    .execute(new OnResultCallBack(MsgActivity.this) {

                        @Override
                        public void onSuccess(boolean b, String s) {
                            System.out.println("_____deljson:" + s);
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // The server's msg is shown whatever the code, so the user also
                                // sees why a cancel was refused.
                                CommonUtils.showToastShort(MsgActivity.this, "" + jsonObject.get("msg"));
                                if ("200".equals("" + jsonObject.get("code"))) {
                                    refresh();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else if ("-1".equals(is_risk)) {
            startActivity(new Intent(getActivity(), ShopOrderDetailActivity.class).putExtra("type", 1).putExtra("id", oid));
        }

    }

    /**
     * Resets to page 1 and empties the list before requesting, which is the state loadList expects
     * for a first page.
     */
    private void refresh() {
        index = 1;
        list.clear();
        mAdapter.notifyDataSetChanged();
        loadList();
    }


}
