/*
 * Shows the current user's received likes or comments, chosen by the "type" intent extra, in a
 * list with pull-to-refresh. initView reads the extra and sets the title, then initData builds the
 * list and adapter in loadLayout before the first loadList request. The list field is the
 * adapter's data, so each response is appended into it and a pull-down clears it first. Tapping a
 * row opens DynamicDetailActivity for that row's trend id.
 */
package com.quaralor.yanlin.health.activity.dynamic;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.health.adapter.CollectGoodAdapter;
import com.quaralor.yanlin.health.bean.DyGoodBean;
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

public class DyGoodActivity extends MyActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Static reference to the live instance, handed to the adapter as its load-more listener in
     * loadLayout and cleared in onDestroy.
     */
    public static DyGoodActivity ctx;
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.follow_rv)
    RecyclerView followRv;
    @BindView(R.id.follow_refresh)
    SmartRefreshLayout followRefresh;
    private LinearLayoutManager layoutManager;
    private List<DyGoodBean.DataBean.DataBean2> list;
    private CollectGoodAdapter mAdapter;
    private int index = 1;
    private int pageSize = 14;
    String type = "";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_dy_good_list;
    }

    @Override
    protected void initView() {
        ctx =this;
        // A value other than "good" or "collect" leaves the title unchanged, while loadList still
        // treats everything except "good" as the comment request.
        type = getIntent().getStringExtra("type");
        if ("good".equals(type)){
            titlebar.setTitle("收到的点赞");
        }else if ("collect".equals(type)){
            titlebar.setTitle("收到的评论");
        }
    }

    @Override
    protected void initData() {
        // loadLayout must run first: it creates list and mAdapter, which the response handler
        // writes to, and it reads ctx and type set in initView.
        loadLayout(); //布局钩子
        loadList();
    }

    private void loadList() {
        // "good" selects the likes endpoint; any other type, null included, selects the comments
        // endpoint.
        MyOkHttpLoginUtils.getRequest("good".equals(type)?WebUrlUtils2.getLikeForMe:WebUrlUtils2.getCmtForMe).build().execute(new OnResultCallBack(this) {
            @Override
            public void onSuccess(boolean success, String info) {
                System.out.println("___goodcollectList:"+info+"__"+success);
                if (success) {
                    DyGoodBean mDyListBean;
                    mDyListBean = new Gson().fromJson(info, DyGoodBean.class);
                    // Returned body items are appended after the existing rows, so a refresh
                    // depends on the list having been cleared before the request.
                    for(int i=0;i<mDyListBean.getData().getBody().size();i++){
                        list.add(mDyListBean.getData().getBody ().get(i));
                    }
                    mAdapter.notifyDataSetChanged();
                    mAdapter.loadMoreEnd();
                    // finishRefresh is wrapped so an exception from the refresh layout is only
                    // printed and does not end the handler.
                    try{
                        followRefresh.finishRefresh(true);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }

            }
            // A failed request is logged, and the refresh indicator is finished as failed.
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.d("jsonerr",e.toString());
                followRefresh.finishRefresh(false);
            }
        });
    }

    private void loadLayout() {
        layoutManager= new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.findFirstVisibleItemPosition();
        followRv.setLayoutManager(layoutManager);
        list = new ArrayList<>();
        mAdapter = new CollectGoodAdapter(R.layout.item_collectgood_list, list,type);
        // ctx is this activity at this point, so load-more requests come back to
        // onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(ctx,followRv);
        // With a preload number of 4, load-more is requested once scrolling reaches within four
        // items of the end.
        mAdapter.setPreLoadNumber(4);
        followRefresh.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        followRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新数据
                System.out.println("___________下拉");
                // Rows are cleared and the adapter notified before the new request, so old entries
                // vanish while it runs; index returns to the first page, 1.
                list.clear();
                index=1;
                mAdapter.notifyDataSetChanged();
                loadList();
            }
        });
        //设置按钮没有loadmore点点点跑数据
        followRefresh.setEnableLoadMore(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only clicks whose view id is R.id.item open the detail screen; the trend id is
                // passed as the string extra "id", with "type" set to "id".
                switch (view.getId()){
                    case R.id.item:
                        Intent mDetailIntent = new Intent(getActivity(), DynamicDetailActivity.class);
                        mDetailIntent.putExtra("id",""+list.get(position).getTrend_id());
                        mDetailIntent.putExtra("type","id");
                        startActivity(mDetailIntent);
                        break;

                }
            }
        });
        try{
            followRv.setAdapter(mAdapter); //绑定adapter
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onLoadMoreRequested() {
        //监听加载更多
        index++;
        loadList();
    }

    @Override
    protected void onDestroy() {
        // Cleared only while it still points at this instance, so a newer DyGoodActivity that has
        // already replaced ctx keeps its reference.
        if (ctx == this) {
            ctx = null;
        }
        super.onDestroy();
    }
}
