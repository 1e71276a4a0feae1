/*
 * Lists orders with OrderAdapter. It posts to the favourites endpoint with type "product" and
 * parses the reply as OrderBean, appending body.lists to the list that backs the adapter. Tapping
 * a row opens OrderDetailActivity. The "next" button acts on the order's status: 0 and 5 open
 * ShopOrderActivity for the first product's sku and reload the list when it returns, 1 opens the
 * detail with type 1, and the other handled statuses do nothing. The request carries no page, and
 * every success ends load-more.
 */
package com.quaralor.yanlin.health.activity.setting;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.base.BaseActivity;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.health.activity.order.OrderDetailActivity;
import com.quaralor.yanlin.health.activity.order.ShopOrderActivity;
import com.quaralor.yanlin.health.adapter.OrderAdapter;
import com.quaralor.yanlin.health.bean.OrderBean;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.WebUrlUtils2;
import com.quaralor.yanlin.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CollectListActivity extends MyActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.follow_rv)
    RecyclerView followRv;
    private WrapContentLinearLayoutManager layoutManager;
    private OrderAdapter mAdapter;
    private int index = 1;
    private int pageSize = 14;
    /**
     * Backs the adapter. Responses append to it and refresh clears it.
     */
    private List<OrderBean.BodyBean.ListsBean> list;

    /**
     * Set in initData before loadLayout, which passes it to the adapter as the load-more listener.
     */
    public static CollectListActivity ctx;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect2_list;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        ctx = this;
        loadLayout();
        loadList();
    }

    private void loadLayout() {
        // one span, vertical orientation
        layoutManager = new WrapContentLinearLayoutManager(1, RecyclerView.VERTICAL);
        // no gap handling
        layoutManager.setGapStrategy(0);
        // The layout manager has to be attached before the adapter is set at the end of
        // loadLayout.
        followRv.setLayoutManager(layoutManager);
        list = new ArrayList<>();
        mAdapter = new OrderAdapter(R.layout.item_order, list);
        mAdapter.setOnLoadMoreListener(ctx, followRv);
        mAdapter.setPreLoadNumber(4);
        // A child-click listener, so it fires only for child views the adapter has registered as
        // clickable, and view.getId() tells which one was tapped.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {

                    case R.id.item:
                        Intent in = new Intent(getActivity(), OrderDetailActivity.class);
                        in.putExtra("id", "" + list.get(position).getId());
                        // The "type" extra carries the order's integer status.
                        in.putExtra("type", list.get(position).getStatus());
                        startActivity(in);
                        break;
                    case R.id.next:
                        // status is read as an int, so each case compares it to a numeric code.
                        System.out.println("____________" + list.get(position).getStatus());

                        switch (list.get(position).getStatus()) {
                            case 0:
                                // Takes the first product's is_booking value and passes it on as
                                // "from". The first product is read with get(0), so the order must
                                // have at least one product.
                                int from = list.get(position).getProducts().get(0).getIs_booking();
                                startActivityForResult(new Intent(getActivity(), ShopOrderActivity.class).putExtra("id", "" + list.get(position).getProducts().get(0).getSku_id()).putExtra("orderId", "" + list.get(position).getId()).putExtra("from", from).putExtra("type", "order"), new BaseActivity.ActivityCallback() {
                                    @Override
                                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                                        // Reloads from page 1 whatever resultCode comes back, so
                                        // changes made in ShopOrderActivity appear in the list.
                                        refresh();
                                    }
                                });
                                break;
                            case 1:
                                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                                intent.putExtra("id", "" + list.get(position).getId());
                                intent.putExtra("type", 1);
                                startActivity(intent);
                                break;
                            case 2:
                                break;
                            case 3:
                                break;
                            case 4:
                                break;
                            case 5:
                                // Same launch as status 0, but "from" is always 2 instead of the
                                // product's is_booking value.
                                startActivityForResult(new Intent(getActivity(), ShopOrderActivity.class).putExtra("id", "" + list.get(position).getProducts().get(0).getSku_id()).putExtra("orderId", "" + list.get(position).getId()).putExtra("from", 2).putExtra("type", "order"), new BaseActivity.ActivityCallback() {
                                    @Override
                                    public void onActivityResult(int resultCode, @Nullable Intent data) {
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
     * Resets to page 1, empties the list and reloads. The adapter is notified only when the
     * response arrives.
     */
    public void refresh() {
        index = 1;
        list.clear();
        loadList();
    }

    private void loadList() {
        // Sends no page or pagesize parameters, so index never reaches the server and each call
        // returns the same data.
        MyOkHttpLoginUtils.postRequest(WebUrlUtils2.favouritelist)
                .addParams("type", "product")
                .build()
                .execute(new OnResultCallBack(CollectActivity.ctx) {
                    @Override
                    public void onSuccess(boolean success, String response) {
                        System.out.println("___collectlist:" + response + "__" + success);
                        if (success) {
                            OrderBean orderBean = new Gson().fromJson(response, OrderBean.class);
                            for (int i = 0; i < orderBean.getBody().getLists().size(); i++) {
                                list.add(orderBean.getBody().getLists().get(i));
                            }
                            mAdapter.notifyDataSetChanged();
                            // Ends load-more after every successful response, so at most one
                            // load-more request follows the first load.
                            mAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors are only logged. The list and the load-more state are left as
                        // they were.
                        Log.d("jsonerr", e.toString());
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // index goes up, but loadList does not send it.
        index++;
        loadList();
    }

}
