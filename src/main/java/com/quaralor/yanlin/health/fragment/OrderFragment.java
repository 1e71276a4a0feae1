/*
 * Shows one status tab of orders as a paged list. initData reads the status argument, registers
 * for MsgEvents and builds the list; loadList then posts a page request and appends the parsed
 * orders. The adapter's load-more callback advances index for later pages. Pull-down, returns from
 * ShopOrderActivity, order actions and matching events all go through refresh, which empties the
 * list and restarts at page 1. requestSeq ties each reply to the refresh that issued it, so stale
 * replies are dropped.
 */
package com.quaralor.yanlin.health.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.hjq.base.BaseLazyFragment;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.health.activity.order.OrderDetailActivity;
import com.quaralor.yanlin.health.activity.order.ShopOrderActivity;
import com.quaralor.yanlin.health.adapter.OrderAdapter;
import com.quaralor.yanlin.health.bean.OrderBean;
import com.quaralor.yanlin.health.event.MsgEvent;
import com.quaralor.yanlin.other.EventBusManager;
import com.quaralor.yanlin.ui.dialog.MessageDialog;
import com.quaralor.yanlin.util.CommonUtils;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.SharedPreUtils;
import com.quaralor.yanlin.util.WebUrlUtils2;
import com.quaralor.yanlin.view.BrowserWlActivity;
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
import org.json.JSONObject;

public class OrderFragment extends BaseLazyFragment<MyActivity> implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Static handle set to the live instance in initData. onDestroyView clears it only while it
     * still points at this instance, so a newer fragment's handle is not wiped.
     */
    public static OrderFragment ctx;
    @BindView(R.id.follow_rv)
    RecyclerView followRv;
    private WrapContentLinearLayoutManager layoutManager;
    private List<OrderBean.BodyBean.ListsBean> list;
    private OrderAdapter mAdapter;
    @BindView(R.id.follow_refresh)
    SmartRefreshLayout followRefresh;

    /**
     * 1-based page number sent as "page". It is raised before each load-more and rolled back when
     * a load past page 1 fails.
     */
    private int index = 1;
    /**
     * Page size sent as "pagesize". A short page still counts as more-available; only an empty
     * page ends paging.
     */
    private int pageSize = 14;
    /**
     * Generation counter. refresh bumps it, and loadList callbacks that captured an older value
     * return without touching the list.
     */
    private int requestSeq;
    @BindView(R.id.nothing)
    LinearLayout nothing;

    /**
     * Status filter from the "param1" argument. It also decides which MsgEvent types trigger
     * refresh in handleData.
     */
    private String type;

    /**
     * Creates a tab for one status value. The value is stored in the arguments under "param1", so
     * it survives re-creation of the fragment.
     */
    public static OrderFragment newInstance(String param) {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        args.putString("param1", param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        ctx = this;
        if (getArguments() != null) {
            type = getArguments().getString("param1");
        }
        EventBusManager.register(this);
        // Each view lifetime starts a new list, from page 1.
        index = 1;
        loadLayout();
        loadList();
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters from the event bus so handleData stops firing once the views it refreshes
        // are gone.
        EventBusManager.unregister(this);
        if (ctx == this) {
            ctx = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            System.out.println("_________h");
        } else {
            System.out.println("_________fh");
        }
    }

    private void loadLayout() {
        layoutManager = new WrapContentLinearLayoutManager(StaggeredGridLayoutManager.VERTICAL, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        followRv.setLayoutManager(layoutManager);
        list = new ArrayList<>();
        mAdapter = new OrderAdapter(R.layout.item_order, list);
        // Load-more calls come back to onLoadMoreRequested through ctx, which initData sets to
        // this before calling loadLayout.
        mAdapter.setOnLoadMoreListener(ctx, followRv);
        // Asks for the next page when scrolling reaches 4 items before the end, well inside one
        // 14-item page.
        mAdapter.setPreLoadNumber(4);
        followRefresh.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        followRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                System.out.println("___________下拉");
                refresh();
            }
        });
        // Only pull-down refresh is used from this layout; further pages come from the adapter's
        // load-more, not from the footer set above.
        followRefresh.setEnableLoadMore(false);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item:
                        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                        intent.putExtra("id", list.get(position).getId() + "");
                        intent.putExtra("type", list.get(position).getStatus());
                        startActivity(intent);
                        break;
                    case R.id.wuliu:
                        // Opens the in-app browser on the order's express page, passing the order
                        // id and the stored login token in the query.
                        startActivity(new Intent(getAttachActivity(), BrowserWlActivity.class).putExtra("id", list.get(position).getId()).putExtra("url", "https://h5.shop.example/express.html?id=" + list.get(position).getId() + "&token=" + SharedPreUtils.getStringUserInfo("token")));
                        break;
                    case R.id.next:
                        System.out.println("____________" + list.get(position).getStatus());
                        // The action depends on order status. Statuses 0 and 5 open
                        // ShopOrderActivity and refresh when it returns; 1 and 2 ask for
                        // confirmation, then call del or shouhuo; any other status does nothing.
                        switch (list.get(position).getStatus()) {
                            case 0:
                                // Status 0 passes the first product's is_booking as "from", while
                                // status 5 always passes 2. Both read products.get(0), so the
                                // order must have at least one product.
                                int is_booking = list.get(position).getProducts().get(0).getIs_booking();
                                startActivityForResult(new Intent(getActivity(), ShopOrderActivity.class).putExtra("id", list.get(position).getProducts().get(0).getSku_id() + "").putExtra("orderId", list.get(position).getId() + "").putExtra("from", is_booking)
                                        .putExtra("type", "order"), new BaseActivity.ActivityCallback() {
                                    @Override
                                    public void onActivityResult(int resultCode, @Nullable Intent data) {

                                        // Reloads whatever resultCode comes back, so every return
                                        // from the order screen starts again at page 1.
                                        refresh();
                                    }
                                });
                                break;
                            case 1://取消
                                new MessageDialog.Builder(getAttachActivity())
                                        .setMessage("是否取消该订单?")
                                        .setConfirm("确认")
                                        .setCancel("取消")
                                        .setListener(new MessageDialog.OnListener() {
                                            @Override
                                            public void onConfirm(BaseDialog dialog) {
                                                del(list.get(position).getId());
                                            }

                                            @Override
                                            public void onCancel(BaseDialog dialog) {

                                            }
                                        }).show();
                                break;
                            case 2://收货
                                new MessageDialog.Builder(getAttachActivity())
                                        .setMessage("是否确认收货?")
                                        .setConfirm("确认")
                                        .setCancel("取消")
                                        .setListener(new MessageDialog.OnListener() {
                                            @Override
                                            public void onConfirm(BaseDialog dialog) {
                                                shouhuo(list.get(position).getId());
                                            }

                                            @Override
                                            public void onCancel(BaseDialog dialog) {

                                            }
                                        }).show();
                                break;
                                case 5:
                                    startActivityForResult(new Intent(getActivity(), ShopOrderActivity.class).putExtra("id", list.get(position).getProducts().get(0).getSku_id() + "").putExtra("orderId", list.get(position).getId() + "").putExtra("from", 2).putExtra("type", "order"), new BaseActivity.ActivityCallback() {
                                        @Override
                                        public void onActivityResult(int resultCode, @Nullable Intent data) {
                                            // Reloads from page 1 through refresh.
                                            refresh();
                                        }
                                    });
                                    break;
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

    /**
     * Order matters. Bumping requestSeq first invalidates any page in flight; then the list
     * restarts at page 1. If page 3 is still loading when the user pulls down, its reply carries
     * the old seq and is discarded rather than appended after the new page 1.
     */
    public void refresh() {
        requestSeq++;
        index = 1;
        list.clear();
        mAdapter.notifyDataSetChanged();
        loadList();
    }


    private void loadList() {
        // Captures the generation at send time; the callbacks compare it with requestSeq to detect
        // a refresh in between.
        final int seq = requestSeq;
        MyOkHttpLoginUtils.postRequest(WebUrlUtils2.ordersmember).addParams("status", type).addParams("page", index + "").addParams("pagesize", pageSize + "").build().execute(new OnResultCallBack(getAttachActivity()) {
            @Override
            public void onSuccess(boolean isSuccess, String body) {
                if (seq != requestSeq) {
                    return;
                }
                System.out.println("___shopsortList:" + body + "__" + isSuccess);
                if (isSuccess) {
                    OrderBean bean = new Gson().fromJson(body, OrderBean.class);

                    // Appends rather than replaces: page n goes after pages 1..n-1, which is why
                    // refresh clears the list first.
                    for (int i = 0; i < bean.getBody().getLists().size(); i++) {
                        list.add(bean.getBody().getLists().get(i));
                    }
                    try {
                        followRefresh.finishRefresh(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The empty view shows only when page 1 comes back empty; an empty later page
                    // just ends paging.
                    if (bean.getBody().getLists().size() <= 0 && index == 1) {
                        nothing.setVisibility(View.VISIBLE);
                    } else {
                        nothing.setVisibility(View.GONE);
                    }
                    mAdapter.notifyDataSetChanged();
                    // A page with any items keeps load-more on, even if it is shorter than
                    // pageSize. An empty page calls loadMoreEnd, so the adapter stops asking for
                    // pages.
                    if (bean.getBody().getLists().size() > 0) {
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.loadMoreEnd();
                    }

                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("jsonerr", e.toString());
                if (seq != requestSeq) {
                    return;
                }
                // Undoes the index++ from onLoadMoreRequested so the next load-more retries the
                // same page. For example, a failed page 3 leaves index at 2, while page 1 stays at
                // 1.
                if (index > 1) {
                    index--;
                }
                followRefresh.finishRefresh(false);
                mAdapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        index++;
        loadList();
    }

    /**
     * Sticky, so a MsgEvent posted before registration is still delivered when initData registers.
     * Type 5 reloads tabs "5" and "6", type 11 reloads tabs "0" and "", and type 12 reloads tabs
     * "1" and "". So the "" tab reloads on both 11 and 12.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleData(MsgEvent data) {

        if (data.getType() == 5 && ("6".equals(type) || "5".equals(type))) {
            System.out.println("________刷新56");
            refresh();
        }else if (data.getType() == 11&&("0".equals(type)|| "".equals(type))){
            System.out.println("________刷新0");
            refresh();
        }else if (data.getType() == 12&&("1".equals(type)|| "".equals(type))){
            System.out.println("________刷新1");
            refresh();
        }

    }

    /**
     * Posts the cancel request, toasts the server's msg, and reloads only on code 200. Appending
     * "" lets a numeric 200 and a string "200" both match. A non-JSON body, or one missing msg or
     * code, throws; the exception is caught and printed.
     */
    private void del(String id) {
        MyOkHttpLoginUtils.postRequest(WebUrlUtils2.ordercancel).addParams("id", id).build().execute(new OnResultCallBack(getAttachActivity()) {
            @Override
            public void onSuccess(boolean isSuccess, String body) {
                System.out.println("_____deljson:" + body);
                try {
                    JSONObject object = new JSONObject(body);
                    CommonUtils.showToastShort(getAttachActivity(), object.get("msg") + "");
                    if ("200".equals(object.get("code") + "")) {
                        refresh();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same flow as del against the confirm endpoint: toast the msg, refresh on code 200, print any
     * parse failure.
     */
    private void shouhuo(String id) {
        MyOkHttpLoginUtils.postRequest(WebUrlUtils2.confirm).addParams("id", id).build().execute(new OnResultCallBack(getAttachActivity()) {
            @Override
            public void onSuccess(boolean isSuccess, String body) {
                System.out.println("_____shouhuojson:" + body);
                try {
                    JSONObject object = new JSONObject(body);
                    CommonUtils.showToastShort(getAttachActivity(), object.get("msg") + "");
                    if ("200".equals(object.get("code") + "")) {
                        refresh();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }
}
