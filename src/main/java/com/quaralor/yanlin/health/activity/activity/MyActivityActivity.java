/*
 * Shows the user's own activity list, paged from the activitymy_list endpoint, with
 * pull-to-refresh and adapter-driven load-more. Clicking a child view with id R.id.item opens the
 * detail screen. initView stores the instance in the static ctx before initData runs loadLayout,
 * which registers ctx as the load-more listener, and then the first loadList. A generation
 * counter, raised on each pull-down, lets responses to requests sent before that refresh be
 * dropped, so they cannot append old pages to the cleared list.
 */
package com.quaralor.yanlin.health.activity.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.health.adapter.MyActivityAdapter;
import com.quaralor.yanlin.health.bean.MyAcBean;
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

public class MyActivityActivity extends MyActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Set in initView and cleared in onDestroy only while it still refers to this instance.
     */
    public static MyActivityActivity ctx;

    @BindView(R.id.follow_rv)
    RecyclerView followRv;
    private LinearLayoutManager layoutManager;

    private List<MyAcBean.DataBean.DataBean2> list;
    private MyActivityAdapter mAdapter;



    /**
     * 1-based page sent with each request. It is raised by load-more and lowered again on failure,
     * never below 1.
     */
    private int index = 1;
    private int pageSize = 14;
    /**
     * Raised on every pull-down. Each request captures the value at send time and ignores its
     * result if the value has changed since.
     */
    private int generation;

    @BindView(R.id.follow_refresh)
    SmartRefreshLayout followRefresh;


    @BindView(R.id.nothing)
    LinearLayout nothing;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myactivity_list;
    }

    @Override
    protected void initView() {
        ctx = this;

        getIntent();

    }

    @Override
    protected void initData() {
        loadLayout();
        loadList();
    }



    private void loadList() {
        final int gen = generation;
        MyOkHttpLoginUtils.getRequest(WebUrlUtils2.activitymy_list)

                .addParams("page", index + "")
                .addParams("pagesize", pageSize + "")
                .build().execute(new OnResultCallBack(MyActivityActivity.this) {

            @Override
            public void onSuccess(boolean success, String msg) {
                // For example, a page-2 request sent at generation 0 that answers after a
                // pull-down (generation 1) is discarded, leaving the new page-1 load to fill the
                // list.
                if (gen != generation) {
                    return;
                }
                System.out.println("___acList:" + msg + "__" + success);
                if (success) {
                    try {
                        MyAcBean bean = new Gson().fromJson(msg, MyAcBean.class);
                        for (int i = 0; i < bean.getData().getBody().size(); i++) {
                            list.add(bean.getData().getBody().get(i));
                        }
                        // Notifies the adapter of the appended rows before updating the load-more
                        // state.
                        mAdapter.notifyDataSetChanged();
                        if (bean.getData().getBody().size() > 0) {
                            mAdapter.loadMoreComplete();
                        } else {
                            mAdapter.loadMoreEnd();
                        }
                        // The placeholder appears only when the first page is empty; an empty
                        // later page keeps the existing rows.
                        if (bean.getData().getBody().size() <= 0 && index == 1) {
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
                        // A parse failure is treated as a failed load, so the page number and the
                        // refresh spinner are reset.
                        onLoadFailed();
                    }
                } else {
                    onLoadFailed();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("jsonerr", e.toString());
                if (gen == generation) {
                    onLoadFailed();
                }
            }
        });
    }

    private void onLoadFailed() {
        // Undoes the load-more increment so that the same page is requested again next time.
        if (index > 1) {
            index--;
        }
        followRefresh.finishRefresh(false);
        mAdapter.loadMoreFail();
    }

    private void loadLayout() {
        layoutManager = new LinearLayoutManager(MyActivityActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // 获得第一个显示的item索引
        layoutManager.findFirstVisibleItemPosition();
        followRv.setLayoutManager(layoutManager);
        list = new ArrayList<>();


        followRefresh.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        // mAdapter is assigned further down in this method, but the listener only uses it on a
        // pull-down, which happens after setup has finished.
        followRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                System.out.println("___________下拉");
                generation++;
                list.clear();
                index = 1;
                mAdapter.notifyDataSetChanged();
                loadList();
            }
        });

        followRefresh.setEnableLoadMore(false);
        mAdapter = new MyActivityAdapter(R.layout.item_myac_list,list);
        // ctx must already be set, which initView does, because it is registered as the load-more
        // listener.
        mAdapter.setOnLoadMoreListener(ctx, followRv);
        mAdapter.setPreLoadNumber(4);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with the clicked entry's id; no result is awaited, so
                // returning does not reload the list.
                if(view.getId()==R.id.item){
                    Intent intent = new Intent(getActivity(), ActivityDetailActivity.class);
                    intent.putExtra("id",list.get(position).getId());
                    startActivity(intent);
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
        index++;
        loadList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only clear the static handle if no newer instance has replaced it.
        if (ctx == this) {
            ctx = null;
        }
    }


}
