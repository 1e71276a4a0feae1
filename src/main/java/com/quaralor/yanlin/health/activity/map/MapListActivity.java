/*
 * Shows a paged list of stores matching the keyword from the "search" extra. loadLayout builds the
 * adapter over one shared list and requests page 1. Each load-more from the adapter increments
 * index and calls loadList again, which appends the returned records and tells the adapter whether
 * to keep paging. Tapping an item opens the store's order detail screen. The navigate button opens
 * a route to the store through the map app's URI scheme when Util.isAvilible reports that package,
 * otherwise through a web link. The static ctx points at the live instance until that instance is
 * destroyed.
 */
package com.quaralor.yanlin.health.activity.map;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.health.activity.shop.ShopOrderDetailActivity;
import com.quaralor.yanlin.health.adapter.MapListAdapter;
import com.quaralor.yanlin.health.bean.MapListBean;
import com.quaralor.yanlin.util.CommonUtils;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.Util;
import com.quaralor.yanlin.util.WebUrlUtils2;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 地图列表页面
 */
public class MapListActivity extends MyActivity implements BaseQuickAdapter.RequestLoadMoreListener  {
    @BindView(R.id.follow_rv)
    RecyclerView followRv;


    @BindView(R.id.back)
    LinearLayout back ;

    @BindView(R.id.search_editText)
    TextView search_editText ;

    @BindView(R.id.nothing)
    LinearLayout nothing ;

    @BindView(R.id.search_l)
    CardView search_l ;



    /**
     * Shared with the adapter. Pages are appended and never cleared, so positions in the adapter
     * match indexes here.
     */
    private List<MapListBean.BodyBean.Lists.ListsBean> list;
    /**
     * Set in initView and cleared in onDestroy only by the same instance.
     */
    public static MapListActivity ctx;
    private LinearLayoutManager layoutManager;
    private MapListAdapter mAdapter;

    /**
     * One-based page number sent to the server. onLoadMoreRequested raises it and onError lowers
     * it again.
     */
    private int index = 1;
    private int pageSize = 20;

    String search = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_list;
    }

    @Override
    protected void initView() {
        ctx = this;
        search = getIntent().getStringExtra("search");

        search_editText.setText(""+search);
    }

    @Override
    protected void initData() {
        loadLayout();
    }

    /**
     * 初始化布局
     */
    private void loadLayout() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.findFirstVisibleItemPosition();
        followRv.setLayoutManager(layoutManager);

        list = new ArrayList<>();
        mAdapter = new MapListAdapter(R.layout.item_map_list, list);
        // ctx was set to this in initView, so load-more requests reach onLoadMoreRequested here.
        mAdapter.setOnLoadMoreListener(ctx, followRv);
        // Load-more fires when the list is scrolled to within 4 items of its end.
        mAdapter.setPreLoadNumber(4); //预加载数量

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final  int position) {
                switch (view.getId()) {
                    case R.id.item:
                        Intent intent = new Intent(getActivity(), ShopOrderDetailActivity.class);
                        // The id is sent as a string in the "id" extra.
                        intent.putExtra("id",""+ list.get(position).getId());
                        startActivity(intent);

                        break;
                    case R.id.dh:
                        if(Util.isAvilible(MapListActivity.this, "com.autonavi.minimap")) {
                            CommonUtils.showToastShort(MapListActivity.this, "正在用高德地图打开导航");
                            // The shop name is encoded so that spaces or symbols cannot break the
                            // query string. dlat/dlon come straight from the item.
                            Uri uri = Uri.parse("amapuri://route/plan/?dlat=" + list.get(position).getLat() + "&dlon=" + list.get(position).getLng() + "&dname=" + Uri.encode(list.get(position).getShop_name()) + "&dev=0&t=0");
                            startActivity(new Intent("android.intent.action.VIEW", uri));
                        }else{
                            Uri uri = Uri.parse("http://uri.amap.com/navigation?to="+list.get(position).getLat()+","+list.get(position).getLng()+","+Uri.encode(list.get(position).getShop_name())+"&mode=car&policy=1&src=mypage&coordinate=gaode&callnative=0");
                            Intent intent1 = new Intent("android.intent.action.VIEW", uri);
                            startActivity(intent1);
                        }
                        break;

                }
            }
        });
        try{
        followRv.setAdapter(mAdapter);
        }catch (Exception e){
            e.printStackTrace();
        }

        loadList();


    }

    /**
     * 请求接口
     */
    private void loadList() {

        // Example: on the second load the request carries page "2", the keyword and pagesize "20".
        MyOkHttpLoginUtils.postRequest(WebUrlUtils2.storesearch)
                .addParams("page",""+index)
                .addParams("keyword",""+search)
                .addParams("pagesize",""+pageSize)
                .build()
                .execute(new OnResultCallBack(this) {
                    @Override
                    public void onSuccess(boolean isSuccess, String json) {

                        System.out.println("_______searchmapList:"+json+"__"+isSuccess);

                        // When isSuccess is false, nothing is appended and the adapter's load-more
                        // state is left as it was.
                        if (isSuccess) {
                            try{
                                MapListBean bean = new Gson().fromJson(json, MapListBean.class);

                                for (int i = 0; i < bean.getBody().getLists().getRecords().size(); i++) {
                                    list.add(bean.getBody().getLists().getRecords().get(i));
                                }
                                mAdapter.notifyDataSetChanged();
                                // A non-empty page lets the adapter ask for the next one. An empty
                                // page calls loadMoreEnd, which stops further requests.
                                if (bean.getBody().getLists().getRecords().size() > 0) {
                                    mAdapter.loadMoreComplete();
                                } else {
                                    mAdapter.loadMoreEnd();
                                }

                                // The empty view appears only when page 1 returns no records. An
                                // empty later page keeps the list and the search card visible.
                                if (bean.getBody().getLists().getRecords().size() > 0 || index != 1) {
                                    nothing.setVisibility(View.GONE);
                                    search_l.setVisibility(View.VISIBLE);
                                } else {
                                    nothing.setVisibility(View.VISIBLE);
                                    search_l.setVisibility(View.GONE);
                                }

                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("jsonerr",e.toString()  );
                        // The page number is rolled back, not below 1, so a retry asks for the
                        // same page again.
                        if (index > 1) {
                            index--;
                        }
                        mAdapter.loadMoreFail();
                    }
                });
    }

    @OnClick({R.id.back})
    public void onClick(View v) {
        if(v.getId()==R.id.back){
            try {
                finish();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The check keeps a newer instance that has already replaced ctx from being cleared.
        if (ctx == this) {
            ctx = null;
        }
        super.onDestroy();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request. onError undoes this if the call fails.
        index++;

        loadList();

    }
}
