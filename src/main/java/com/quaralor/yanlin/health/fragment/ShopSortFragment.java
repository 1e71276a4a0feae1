/*
 * Shows one category's products as a two-column grid, paged through the adapter's load-more and
 * restartable by pull-down. newInstance puts the category in the arguments, and initData copies it
 * into id, which loadList sends as cate. Each loaded page is appended to list, which
 * ShopSortListAdapter displays. index is the next page to fetch: onLoadMoreRequested advances it,
 * pull-down resets it to 1, and a failed request steps it back.
 */
package com.quaralor.yanlin.health.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.base.BaseLazyFragment;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.health.activity.shop.ShopDetailActivity;
import com.quaralor.yanlin.health.adapter.ShopSortListAdapter;
import com.quaralor.yanlin.health.bean.ShopSortListBean;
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

public class ShopSortFragment extends BaseLazyFragment<MyActivity> implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.follow_refresh)
    SmartRefreshLayout followRefresh;
    @BindView(R.id.follow_rv)
    RecyclerView followRv;

    private WrapContentLinearLayoutManager layoutManager;
    private List<ShopSortListBean.BodyBean.ListsBean> list;
    private ShopSortListAdapter mAdapter;

    private int index = 1;
    private int pageSize = 14;
    private String id = "";

    /**
     * Set in initData before loadLayout, which hands it to the adapter as the load-more listener;
     * cleared in onDestroy only if it still refers to this instance.
     */
    public static ShopSortFragment ctx;

    List<String> LBlist;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (ctx == this) {
            ctx = null;
        }
        super.onDestroy();
    }

    public static ShopSortFragment newInstance(String param1) {
        ShopSortFragment fragment = new ShopSortFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_sort;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        ctx = this;
        if (getArguments() != null) {
            id = getArguments().getString("param1");
        }

        // Each view lifetime starts a new list, from page 1.
        index = 1;
        loadLayout();

        loadList();
    }

    /**
     * Must run before loadList, because it creates list and mAdapter, which the response callback
     * fills.
     */
    private void loadLayout() {
        //创建管理器：两列，垂直方向
        layoutManager = new WrapContentLinearLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        followRv.setLayoutManager(layoutManager);
        list = new ArrayList<>();
        mAdapter = new ShopSortListAdapter(R.layout.item_shop_list, list);
        mAdapter.setOnLoadMoreListener(ctx, followRv);
        mAdapter.setPreLoadNumber(4);//提前加载，滑到倒数第4个item时开始加载数据
        followRefresh.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        // Pull-down empties list, redraws the grid and asks for page 1 again.
        followRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                System.out.println("___________下拉");
                list.clear();
                index = 1;
                mAdapter.notifyDataSetChanged();
                loadList();
            }
        });
        followRefresh.setEnableLoadMore(false);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a click on the R.id.item view opens the product detail, with that row's id
                // as a string.
                switch (view.getId()){
                    case R.id.item:
                        Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
                        intent.putExtra("id",""+list.get(position).getId());
                        startActivity(intent);
                        break;
                    default:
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
     * 获取列表
     */
    private void loadList() {
        // Same query as the shop home list, except that cate carries id.
        MyOkHttpLoginUtils.getRequest(WebUrlUtils2.getProductList)
                .addParams("withsku","1")
                .addParams("cate",id)
                .addParams("page",""+index)
                .addParams("pagesize",""+pageSize)
                .build().execute(new OnResultCallBack(getAttachActivity(),"") {
            @Override
            public void onSuccess(boolean dialog, String s) {
                System.out.println("___shopsortList:"+s+"__"+dialog);
                // Parsed only when the dialog flag is true; a non-empty page readies the next
                // load-more, and an empty one marks the list finished.
                if ((dialog)) {
                    ShopSortListBean shopSortListBean = new Gson().fromJson(s, ShopSortListBean.class);
                    for (int i = 0; i < shopSortListBean.getBody().getLists().size(); i++) {
                        list.add(shopSortListBean.getBody().getLists().get(i));
                    }
                    mAdapter.notifyDataSetChanged();

                    if(shopSortListBean.getBody().getLists().size()>0){
                        mAdapter.loadMoreComplete();
                    }else{
                        mAdapter.loadMoreEnd();
                    }

                    try{
                        followRefresh.finishRefresh(true);
                    }catch (Exception ee){
                        ee.printStackTrace();
                    }

                }
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("jsonerr",e.toString());
                // Stepping back lets the next load-more retry the failed page: a failure on page 3
                // leaves index at 2, and the next request sends 3 again.
                if (index > 1) {
                    index--;
                }
                mAdapter.loadMoreFail();
                try{
                    followRefresh.finishRefresh(false);
                }catch (Exception ee){
                    ee.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        index++;
        loadList();
    }

}
