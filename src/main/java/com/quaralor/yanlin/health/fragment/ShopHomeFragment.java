/*
 * Shows a shop home screen as a two-column product grid, with a header that holds an image banner
 * and a row of booth products. Three separate GET requests fill it. initData resets paging and
 * then calls loadLayout first, because the banner and booth loads write into header views that
 * loadLayout inflates. Loaded products accumulate in list, which ShopSortListAdapter displays.
 * index is the next page to request: onLoadMoreRequested moves it forward, pull-down resets it to
 * 1, and a failed page request steps it back by one.
 */
package com.quaralor.yanlin.health.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hjq.base.BaseLazyFragment;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.common.MyApplication;
import com.quaralor.yanlin.health.activity.activity.ActivityDetailActivity;
import com.quaralor.yanlin.health.activity.home.NewsDetailActivity;
import com.quaralor.yanlin.health.activity.setting.MsgDetailActivity;
import com.quaralor.yanlin.health.activity.shop.ShopDetailActivity;
import com.quaralor.yanlin.health.adapter.ShopSortListAdapter;
import com.quaralor.yanlin.health.bean.ShopListBean;
import com.quaralor.yanlin.health.bean.ShopSortListBean;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.Util;
import com.quaralor.yanlin.util.WebUrlUtils2;
import com.quaralor.yanlin.view.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own load-more listener, so the adapter calls onLoadMoreRequested when the
 * grid nears its end.
 */
public class ShopHomeFragment extends BaseLazyFragment<MyActivity> implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.follow_refresh)
    SmartRefreshLayout followRefresh;
    @BindView(R.id.follow_rv)
    RecyclerView followRv;

    private WrapContentLinearLayoutManager layoutManager;
    /**
     * Backing list for mAdapter; each page is appended here and item clicks index into it, so it
     * must stay in adapter order.
     */
    private List<ShopSortListBean.BodyBean.ListsBean> list;
    private ShopSortListAdapter mAdapter;

    /**
     * Sent as the page parameter; pageSize (14) is sent alongside as pagesize.
     */
    private int index = 1;
    private int pageSize = 14;
    private String id = "";

    /**
     * Static handle to the live instance, set in initData and cleared in onDestroy.
     */
    public static ShopHomeFragment ctx;

    Banner mBanner;
    LinearLayout mother;
    RelativeLayout ys_r;
    /**
     * Parallel lists: LBlist holds banner image URLs and LBlist2 holds the matching
     * "jump_type,jump_id" pair at the same index, so both must grow together.
     */
    List<String> LBlist,LBlist2;
    BannerImageAdapter bannerAdapter;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static handle only if it still points here, so a newer instance that already
        // replaced it keeps its reference.
        if (ctx == this) {
            ctx = null;
        }
    }

    /**
     * Stores param1 in the arguments bundle, which initData later copies into id.
     */
    public static ShopHomeFragment newInstance(String param1) {
        ShopHomeFragment fragment = new ShopHomeFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_home;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // Must be set before loadLayout, which registers ctx as the adapter's load-more listener.
        ctx = this;
        if (getArguments() != null) {
            id = getArguments().getString("param1");
        }
        // Each view lifetime starts a new list, from page 1.
        index = 1;

        loadLayout();//加载界面组件

        loadBanner();//加载banner组件

        loadShopYs();//加载爱心服务

        loadList();//加载商品列表
    }

    /**
     * Builds the grid, adapter, refresh and click handlers, then the header whose views loadBanner
     * and loadShopYs fill later.
     */
    private void loadLayout() {
        //创建管理器：两列，垂直方向
        layoutManager = new WrapContentLinearLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the staggered layout from moving items between columns to close
        // gaps.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        followRv.setLayoutManager(layoutManager);
        list = new ArrayList<>();
        mAdapter = new ShopSortListAdapter(R.layout.item_shop_list, list);
        // With followRv attached, the adapter asks for the next page through onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(ctx, followRv);
        mAdapter.setPreLoadNumber(4);//提前加载，滑到倒数第4个item时开始加载数据
        try {
            followRv.setAdapter(mAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        followRefresh.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        // Pull-down restarts paging: list is emptied and shown empty first, then page 1 is
        // requested; loadList's callbacks end the spinner.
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
        // The refresh layout's own load-more stays off; paging comes only from the adapter's
        // load-more.
        followRefresh.setEnableLoadMore(false);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Acts only when the clicked view's id is R.id.item, opening the product detail
                // with that row's id as a string.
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

        // The header is inflated on its own, and its banner, mother and ys_r views are kept in
        // fields for the later loads; as the adapter header it scrolls above the products.
        View view = View.inflate(getActivity(), R.layout.head_shop_home, null);
        mBanner=view.findViewById(R.id.banner);
        mother=view.findViewById(R.id.mother);
        ys_r=view.findViewById(R.id.ys_r);
        mAdapter.setHeaderView(view);
    }

    /**
     * Sets the banner up empty, then fetches the shopIndexBanner adverts and appends them; a click
     * reads LBlist2 at the clicked position.
     */
    public void loadBanner() {
        LBlist = new ArrayList<>();
        LBlist2 = new ArrayList<>();
        bannerAdapter = new BannerImageAdapter<String>(LBlist) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                // Glide is bound to the fragment's activity, and MyApplication.options2 supplies
                // the request options.
                Glide.with(getActivity()).load(data).apply(MyApplication.options2).into(holder.imageView);
            }
        };
        bannerAdapter.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                System.out.println("______点击banner："+Arrays.toString(LBlist2.get(position).split(",")));
                // Limit -1 keeps trailing empty fields: "2," splits into ["2",""], which the check
                // below rejects, whereas without it the result is ["2"] and reading index 1 would
                // throw.
                String [] jsonSplit=LBlist2.get(position).split(",", -1);
                // Type and id must both be present and non-zero; types 1 to 4 pick the detail
                // screen and any other type does nothing. Example: "3,12" opens
                // ActivityDetailActivity with id "12".
                if(!"".equals(jsonSplit[0]) && !"".equals(jsonSplit[1]) && !"0".equals(jsonSplit[0]) && !"0".equals(jsonSplit[1])){
                    if("1".equals(jsonSplit[0])){   //跳转新闻详情
                        Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                        intent.putExtra("id",jsonSplit[1]);
                        startActivity(intent);
                    }else if("2".equals(jsonSplit[0])){ //跳转商品详情
                        Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
                        intent.putExtra("id",jsonSplit[1]);
                        startActivity(intent);
                    }else if("3".equals(jsonSplit[0])){ //跳转活动详情
                        Intent intent = new Intent(getActivity(), ActivityDetailActivity.class);
                        intent.putExtra("id",jsonSplit[1]);
                        startActivity(intent);
                    }else if("4".equals(jsonSplit[0])) { //消息详情
                        Intent intent = new Intent(getActivity(), MsgDetailActivity.class);
                        intent.putExtra("id", jsonSplit[1]);
                        startActivity(intent);
                    }
                }
            }
        });
        mBanner.setIndicator(new CircleIndicator(getActivity()));
        mBanner.setAdapter(bannerAdapter);

        // Each entry of the data array adds its image, prefixed with server_img_url, to LBlist and
        // its jump pair to LBlist2; jump_type 2 with jump_id 57 gives "2,57".
        MyOkHttpLoginUtils.getRequest(WebUrlUtils2.getAdvs)
                .addParams("flag","shopIndexBanner")
                .build().execute(new OnResultCallBack(getAttachActivity(),"") {
            @Override
            public void onSuccess(boolean dialog, String s) {
                System.out.println("______advjson:"+s);
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONObject(s).getJSONArray("data");
                    // A missing key throws JSONException, which ends the loop and skips the notify
                    // call, with earlier entries already added.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        LBlist.add(WebUrlUtils2.server_img_url+jsonArray.getJSONObject(i).get("image"));
                        LBlist2.add(jsonArray.getJSONObject(i).get("jump_type")+","+jsonArray.getJSONObject(i).get("jump_id"));
                    }
                    bannerAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Requests the shopIndexGoods booth and adds one inflated card per product to mother, then
     * shows ys_r only when at least one product came back.
     */
    private void loadShopYs(){
        MyOkHttpLoginUtils.getRequest(WebUrlUtils2.getBooth)
                .addParams("flag","shopIndexGoods")
                .build().execute(new OnResultCallBack(getAttachActivity(),"") {
            @Override
            public void onSuccess(boolean dialog, String s) {
                System.out.println("___shopList:"+s+"__"+dialog);
                // The body is parsed only when the dialog flag is true; otherwise nothing changes.
                if ((dialog)) {
                    ShopListBean shopListBean=new Gson().fromJson(s,ShopListBean.class);
                    for(int i=0;i<shopListBean.getBody().size();i++){
                        ShopListBean.BodyBean json=shopListBean.getBody().get(i);

                        View v= View.inflate(getActivity(),R.layout.item_shop_ys,null);
                        RelativeLayout item = v.findViewById(R.id.item);
                        TextView title = v.findViewById(R.id.title);
                        TextView money = v.findViewById(R.id.money);
                        ImageView imageview = v.findViewById(R.id.imageview);
                        TextView jifen = v.findViewById(R.id.jifen);

                        money.setText("￥ "+ Util.isNullString(json.getMinPrice()));
                        title.setText(Util.isNullString(json.getTitle()));
                        Glide.with(getActivity()).load(WebUrlUtils2.server_img_url+Util.isNullString(json.getImage()+"")).apply(MyApplication.getOptions()).into(imageview);

                        // Weight 1.0 on every card makes the cards share mother's length equally
                        // along its orientation; with three cards, each takes a third.
                        v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1.0f));

                        // json is a fresh variable in each iteration, so each card opens the
                        // detail screen for its own product id.
                        item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
                                intent.putExtra("id",""+json.getId());
                                startActivity(intent);
                            }
                        });

                        // The points label uses the first SKU's point_price and is set only when
                        // that price parses above zero. An empty SKU list or a non-numeric price
                        // throws, is caught and leaves the label as inflated, and the card is
                        // still added.
                        try{
                            String point_price = Util.isNullString(
                                    json.getSkus().get(0).getPoint_price());
                            if(!"".equals(point_price)){
                                if(Double.parseDouble(point_price)>0){
                                    jifen.setText("+积分"+ Util.isNullString(
                                            json.getSkus().get(0).getPoint_price()));
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        mother.addView(v);
                    }
                    // An empty body adds no cards and hides ys_r.
                    if(shopListBean.getBody().size()<=0){
                        ys_r.setVisibility(View.GONE);
                    }else {
                        ys_r.setVisibility(View.VISIBLE);
                    }

                    // The booth result leaves the product adapter's load-more state untouched.

                }
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("jsonerr",e.toString());
            }
        });
    }

    /**
     * 获取列表
     */
    private void loadList() {
        // Asks for page index with no category and with SKUs included. The callback appends to
        // list rather than replacing it, so a pull-down must clear list before calling this.
        MyOkHttpLoginUtils.getRequest(WebUrlUtils2.getProductList)
                .addParams("cate","")
                .addParams("withsku","1")
                .addParams("page",""+index)
                .addParams("pagesize",""+pageSize)
                .build().execute(new OnResultCallBack(getAttachActivity(),"") {
            @Override
            public void onSuccess(boolean dialog, String s) {
                System.out.println("___shopQbList:"+s+"__"+dialog);
                // A JsonSyntaxException drops that page without touching the load-more or refresh
                // state.
                if ((dialog)) {
                    try{
                        ShopSortListBean shopSortListBean = new Gson().fromJson(s, ShopSortListBean.class);
                        for (int i = 0; i < shopSortListBean.getBody().getLists().size(); i++) {
                            list.add(shopSortListBean.getBody().getLists().get(i));
                        }
                        mAdapter.notifyDataSetChanged();

                        // loadMoreEnd marks the list as finished when a page comes back empty;
                        // otherwise loadMoreComplete readies the next load-more.
                        if(shopSortListBean.getBody().getLists().size()>0){
                            mAdapter.loadMoreComplete();
                        }else{
                            mAdapter.loadMoreEnd();
                        }

                        try{
                            // Ends any pull-down spinner as successful, whatever started this
                            // load.
                            followRefresh.finishRefresh(true);
                        }catch (Exception ee){
                            ee.printStackTrace();
                        }

                    }catch (JsonSyntaxException e){
                        e.printStackTrace();
                    }

                }
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("jsonerr",e.toString());
                // Stepping back lets the next load-more ask for the failed page again: a failed
                // page 3 leaves index at 2, and the next request moves it back to 3. Page 1 stays
                // at 1.
                if (index > 1) {
                    index--;
                }
                // loadMoreFail puts the adapter's footer in its failed state; finishRefresh(false)
                // ends any pull-down as failed.
                mAdapter.loadMoreFail();
                followRefresh.finishRefresh(false);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        index++;
        loadList();
    }

}
