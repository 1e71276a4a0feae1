/*
 * Shows a paged list of money records; the "type" intent extra picks which kind. initView reads
 * that extra. initData builds the RecyclerView, the adapter and pull-to-refresh, starts the first
 * request, then sets the title and the header rows for that type. loadList posts the page index
 * and page size and appends parsed items to the list the adapter shares. Pull-to-refresh resets to
 * page 1, load-more advances index, and a failed request rolls index back one page.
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
import com.quaralor.yanlin.health.adapter.MoneyCzAdapter;
import com.quaralor.yanlin.health.bean.MoneyTypeBean;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.WebUrlUtils2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MoneyCzListActivity  extends MyActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.follow_rv)
    RecyclerView followRv;
    @BindView(R.id.follow_refresh)
    SmartRefreshLayout followRefresh;
    private LinearLayoutManager layoutManager;
    private MoneyCzAdapter mAdapter;
    /**
     * This backing list is shared with mAdapter and created in loadLayout, so loadLayout must run
     * before any loadList callback touches it.
     */
    private List<MoneyTypeBean.Czmx.BodyBean.ListsBean> list;
    /**
     * The current page number, starting at 1, sent as the "page" parameter.
     */
    private int  index =1 ;
    /**
     * The number of items requested per page, sent as "pagesize".
     */
    private int pageSize =14;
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
    /**
     * Points at the live instance; onDestroy clears it only while it still points at this one.
     */
    public static MoneyCzListActivity ctx;
    /**
     * Chooses the title, which header views show and which endpoint loadList calls.
     */
    String type = "";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_yj_list;
    }

    @Override
    protected void initView() {
        ctx = this;
        // This can be null when no extra is given; every comparison puts the literal first, so
        // null simply matches no branch.
        type = getIntent().getStringExtra("type");
    }
    @Override
    protected void initData() {
        // loadLayout goes first because the loadList callback uses list, mAdapter and
        // followRefresh.
        loadLayout();
        loadList();
        // For txmx and czmx the type selector and the money and date header rows are hidden, and
        // the list gets a top margin instead.
        if("txmx".equals(type)){
            type_r.setVisibility(View.GONE);
            titlebar.setTitle("提现明细");
            money_details.setVisibility(View.GONE);
            date_details.setVisibility(View.GONE);

            // The cast assumes followRefresh sits inside a LinearLayout; any other parent type
            // throws ClassCastException.
            LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) followRefresh.getLayoutParams();

            // LayoutParams margins are in pixels, so this is 40 px, not 40 dp.
            linearParams.topMargin=40;
            followRefresh.setLayoutParams(linearParams);

        }else if("czmx".equals(type)){
            type_r.setVisibility(View.GONE);
            titlebar.setTitle("充值明细");
            money_details.setVisibility(View.GONE);
            date_details.setVisibility(View.GONE);

            LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) followRefresh.getLayoutParams();

            linearParams.topMargin=40;
            followRefresh.setLayoutParams(linearParams);

        }else if("yjmx".equals(type)){
            titlebar.setTitle("佣金明细");
        }else if("yemx".equals(type)){
            titlebar.setTitle("余额明细");
        }
    }

    private void loadList(){
        // http stays null for any type other than txmx or czmx.
        PostFormBuilder http = null;
        if("txmx".equals(type)){
            // Page values are sent as strings, so index 3 goes out as page=3 with pagesize=14.
            http =MyOkHttpLoginUtils.postRequest(WebUrlUtils2.cash_list).addParams("page",""+index)
                    .addParams("pagesize",""+pageSize);
        }else if("czmx".equals(type)){
            http = MyOkHttpLoginUtils.postRequest(WebUrlUtils2.recharge_list).addParams("page",""+index)
                    .addParams("pagesize",""+pageSize);
        }
        // Only the withdrawal and recharge lists are loaded here
        if (http == null) {
            return;
        }
        http.build().execute(new OnResultCallBack(this) {

            @Override
            public void onSuccess(boolean isSccuess, String response) {
                System.out.println("_______agentawardList:" + response+"__"+isSccuess);
                // When isSccuess is false none of the code below runs, so the adapter and the
                // refresh indicator are not told the request finished.
                if(isSccuess){
                    if("czmx".equals(type)){
                        try {
                            MoneyTypeBean.Czmx      list1 = new Gson().fromJson(response, MoneyTypeBean.Czmx.class);
                            // Each item is appended in order, so page N lands after page N-1;
                            // duplicates are not filtered.
                            for(int i =0; i < list1.getBody().getLists().size();++i){
                                list.add(list1.getBody().getLists().get(i));}
                            mAdapter.notifyDataSetChanged();
                            // A non-empty page means more may follow. An empty page calls
                            // loadMoreEnd, which stops the adapter from asking for more; for
                            // example, page 3 returning 0 items ends paging.
                            if (list1.getBody().getLists().size()> 0) {
                                mAdapter.loadMoreComplete();

                            } else {
                                mAdapter.loadMoreEnd();
                            }
                            // This has its own try so a failure to finish the refresh cannot fall
                            // into the outer catch and roll index back after a good parse.
                            try {
                                followRefresh.finishRefresh(true);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            // Stepping back lets the next load-more ask for the same page again:
                            // if page 3 fails, index becomes 2, and the next onLoadMoreRequested
                            // raises it to 3 once more. Page 1 never drops below 1.
                            if (index > 1) {
                                index--;
                            }
                            mAdapter.loadMoreFail();
                            followRefresh.finishRefresh(false);
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                Log.d("jsonerr",e.toString());
                // Network errors use the same rollback as parse errors, then mark load-more as
                // failed and stop the refresh spinner.
                if (index > 1) {
                    index--;
                }
                mAdapter.loadMoreFail();
                followRefresh.finishRefresh(false);
            }
        });
    }

    private void loadLayout() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.findFirstVisibleItemPosition();
        followRv.setLayoutManager(layoutManager);
        list=new ArrayList<>();
        followRefresh.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        followRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                System.out.println("___________下拉");
                // The list is cleared and index reset before reloading, so page 1 replaces the old
                // rows rather than adding to them.
                list.clear();
                index =1;
                mAdapter.notifyDataSetChanged();
                loadList();
            }
        });
        // The refresh layout's own load-more is off; paging comes only from the adapter's
        // load-more listener registered below.
        followRefresh.setEnableLoadMore(false);
        mAdapter = new MoneyCzAdapter(R.layout.item_jifen_list_new, list);
        // The adapter calls onLoadMoreRequested when the user scrolls near the end of followRv.
        mAdapter.setOnLoadMoreListener(this, followRv);
        //设置加载更多触发的时机
        mAdapter.setPreLoadNumber(4);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){

                }
            }
        });
        try {
            followRv.setAdapter(mAdapter);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    @Override
    protected void onDestroy() {
        // The reference is cleared only if it is still this instance, so a newer instance keeps
        // its own.
        if (ctx == this) {
            ctx = null;
        }
        super.onDestroy();
    }

    @Override
    public void onLoadMoreRequested() {
        // Moves to the next page before fetching; the failure paths in loadList undo this step.
        index++;
        loadList();
    }
}
