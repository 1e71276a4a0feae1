/*
 * Shows one shop product: the id from the launching Intent drives a detail request, and its JSON
 * response fills the price, title, banner images, a key/value spec list and a buy or booking
 * button. The response also sets collecttype, the favourite state, which the collect view and the
 * title bar's right icon both read to choose between addCollect and delCollect; each of those
 * flips the state when the server answers with code 200. A WebView loads a separate detail page
 * for the same id. The buy button opens ShopOrderActivity with the first SKU's id, but only once a
 * saved location value exists.
 */
package com.quaralor.yanlin.health.activity.shop;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.common.MyApplication;
import com.quaralor.yanlin.health.activity.order.ShopOrderActivity;
import com.quaralor.yanlin.health.bean.ShopDetailsBean;
import com.quaralor.yanlin.util.CommonUtils;
import com.quaralor.yanlin.util.DateUtils;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.SharedPreUtils;
import com.quaralor.yanlin.util.Util;
import com.quaralor.yanlin.util.WebUrlUtils2;
import com.quaralor.yanlin.view.NewWebView;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class ShopDetailActivity extends MyActivity {

    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.titlebar)
    TitleBar titleBar;

    @BindView(R.id.yd_btn)
    RelativeLayout yd_btn;
    @BindView(R.id.yushou_r)
    RelativeLayout yushou_r;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.money_old)
    TextView money_old;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ys_time)
    TextView ys_time;
    @BindView(R.id.xq_mother)
    LinearLayout xq_mother;
    @BindView(R.id.webview)
    NewWebView webview;
    @BindView(R.id.btn_t)
    TextView btn_t;
    @BindView(R.id.jifen)
    TextView jifen;
    @BindView(R.id.collect)
    LinearLayout collect;
    @BindView(R.id.collect_img)
    ImageView collect_img;
    @BindView(R.id.scro)
    ScrollView scro;

    /**
     * Holds the first SKU's id from the detail response; stays empty until getData succeeds, so an
     * early tap on yd_btn sends an empty id to ShopOrderActivity.
     */
    String skuId = "";

    /**
     * Product id from the launching Intent; it is used as the detail request's id, the favourite
     * add and delete requests and the WebView URL. It is null if the Intent has no "id" extra.
     */
    String id = ""; //通过id获取商品详情  //商品id

    /**
     * Set by getData: 1 shows the booking row and booking text, 0 shows the buy text, and any
     * other value leaves the button text as the layout has it. When from is not 1 it is passed on
     * as the order screen's "from" extra.
     */
    int isBooking = 0;  //是否可预定
    /**
     * Read from the Intent with a default of 0; only the value 1 changes which extras the order
     * screen gets.
     */
    int from = 0;

    /**
     * Empty until the detail response arrives, then "add" (not yet a favourite) or "del" (already
     * one); while it is empty, taps on collect or the right title icon do nothing.
     */
    String collecttype = "";

    /**
     * Static handle to the live instance, set in initView and cleared in onDestroy.
     */
    public static ShopDetailActivity ctx;

    @Override
    protected void initView() {
        ctx = this;
        Intent it = getIntent();
        id = it.getStringExtra("id");
        // A missing "from" extra gives 0, which takes the isBooking branch in onClick.
        from = it.getIntExtra("from",0);

        System.out.println("______shopId:" + id);


    }

    @Override
    protected void initData() {
        LBlist = new ArrayList<>();
        // loadBanner must run before the detail response is handled, since that handler appends to
        // LBlist and calls bannerAdapter.notifyDataSetChanged.
        loadBanner();
        getData();
        loadWebView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shop_details2;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static handle only if it still points here, so a newer instance that has
        // already replaced it keeps its reference.
        if (ctx == this) {
            ctx = null;
        }
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // Same favourite toggle as the collect view, so both controls stay in step through
        // collecttype.
        if ("add".equals(collecttype)) {
            addCollect();
        } else if ("del".equals(collecttype)) {
            delCollect();
        }
    }

    private void getData() {
        // Fetches the product by id; all UI filling happens in the callback, and any exception
        // there (for example an empty SKU list at get(0)) falls into the outer catch.
        MyOkHttpLoginUtils.getRequest(WebUrlUtils2.getProductView)
                .addParams("id", id)
                .build()
                .execute(new OnResultCallBack(ShopDetailActivity.this, "") {
                    @Override
                    public void onSuccess(boolean isSuccess, String response) {
                        System.out.println("______shopdetailsjson:" + response);
                        try {
                            ShopDetailsBean bean = new Gson().fromJson(response, ShopDetailsBean.class);
                            isBooking = bean.getData().getProduct().getIsBooking();
                            skuId = bean.getData().getSkus().get(0)
                                    .getSku_id();
                            // String concatenation turns a null prop_data into the text "null",
                            // which JSONObject cannot parse, so the spec list below stays empty in
                            // that case.
                            String propData = "" + bean.getData().getProduct().getProp_data();


                            // The favourite flag sets the state and both icons together, so the
                            // collect image and the title bar icon always show the same state.
                            if (bean.getData().getIsFavourite() == 0) {    //0：未收藏；1：已收藏
                                collecttype = "add";
                                collect_img.setImageDrawable(getResources().getDrawable(R.mipmap.collect));
                                setRightIcon(getResources().getDrawable(R.mipmap.shopcollect_off));
                            } else {
                                collecttype = "del";
                                collect_img.setImageDrawable(getResources().getDrawable(R.mipmap.collect_on));
                                setRightIcon(getResources().getDrawable(R.mipmap.shopcollect_on));
                            }

                            money_old.setText("￥" + Util.isNullString(bean.getData().getProduct().getMarket_price()));
                            money.setText(Util.isNullString(bean.getData().getProduct().getMin_price()));
                            try {
                                String point_price = Util.isNullString(bean.getData().getSkus().get(0).getPoint_price()); //默认规格积分价格
                                // For example, a point price of "5" adds "+积分5", while "0", an
                                // empty value or unparsable text makes money_old visible instead.
                                if(!"".equals(point_price) && Double.parseDouble(point_price)>0){
                                    jifen.setText("+积分" + Util.isNullString(bean.getData().getSkus().get(0).getPoint_price()));
                                }else{
                                    money_old.setVisibility(View.VISIBLE);
                                }
                            }catch (Exception e){
                                money_old.setVisibility(View.VISIBLE);
                                e.printStackTrace();
                            }
                            if (isBooking == 1) {  //立即预定
                                btn_t.setText("立即预定");
                                yushou_r.setVisibility(View.VISIBLE);
                                ys_time.setText(DateUtils.formatDateTimeDF_MM_DD(bean.getData().getProduct().getSaleTime()));
                                // getSaleTime is multiplied by 1000 to compare in milliseconds, so
                                // a value of 100 counts as 100000 ms; once that moment has passed,
                                // the booking button is disabled and dimmed.
                                if ((bean.getData().getProduct().getSaleTime()) * 1000L < System.currentTimeMillis()) {
                                    btn_t.setText("预定时间结束");
                                    yd_btn.setEnabled(false);
                                    yd_btn.setAlpha(0.6f);
                                }
                            } else if (isBooking == 0) {//立即购买
                                btn_t.setText("立即购买");
                                yushou_r.setVisibility(View.GONE);
                            }
                            title.setText(Util.isNullString(
                                    bean.getData().getProduct().getTitle()));

                            // Each image path is prefixed with the image server base URL; for
                            // example, "a.jpg" becomes server_img_url + "a.jpg".
                            for (int i = 0; i < bean.getData().getImages().size(); i++) {
                                LBlist.add(WebUrlUtils2.server_img_url +  bean.getData().getImages().get(i)
                                        .getImage());
                            }
                            // Makes the banner show the images that were just appended to LBlist.
                            bannerAdapter.notifyDataSetChanged();


                            System.out.println("________" + Util.isNullString(bean.getData().getProduct().getContent()));
                            Util.isNullString(bean.getData().getProduct().getContent());
                            // The WebView loads a server page by id with type=2, not the content
                            // field that was just read.
                            webview.loadUrl( WebUrlUtils2.commonshowDetail + "?id=" + id + "&type=2");


                            try {
                                // Each key of prop_data becomes one inflated row, so
                                // {"size":"500g"} adds a single row with "size" on the left and
                                // "500g" on the right; a parse failure only skips the rows and
                                // keeps the rest of the page.
                                JSONObject jsObj = new JSONObject(propData);
                                Iterator<String> it = jsObj.keys();
                                while (it.hasNext()) {
                                    String key = it.next();
                                    String value = jsObj.getString(key);
                                    View vv = View.inflate(ShopDetailActivity.this.getActivity(), R.layout.item_shopd_xq, null);
                                    TextView keyt = (TextView) vv.findViewById(R.id.key);
                                    TextView valuet = (TextView) vv.findViewById(R.id.value);
                                    keyt.setText("" + key);
                                    valuet.setText("" + value);
                                    xq_mother.addView(vv);
                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();

                            // Falls back to reading the raw response as JSON to show its msg, then
                            // closes the screen; if that parse also fails, the screen stays open
                            // with whatever was filled before the error.
                            JSONObject js = null;
                            try {
                                js = new JSONObject(response);
                                CommonUtils.showToastShort(MyApplication.getmContext(), "" + js.get("msg"));
                                finish();
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }

                        }
                    }
                });
    }

    @OnClick({R.id.back, R.id.collect, R.id.yd_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                try {
                    finish();
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.collect:
                if ("add".equals(collecttype)) {
                    addCollect();
                } else if ("del".equals(collecttype)) {
                    delCollect();
                }
                break;

            case R.id.yd_btn:
                // Ordering needs a saved "qu" value in the "address" preferences; if it is empty,
                // a toast asks for location permission and nothing opens.
                if("".equals(SharedPreUtils.getString("address", "qu", ""))){
                    CommonUtils.showToastShort(MyApplication.getmContext(), "获取定位失败，请开启定位权限并重新启动");
                }else{
                    // With from == 1 the order screen gets the String "2" as "from"; otherwise it
                    // gets isBooking as an int, so a reader of that extra meets two types.
                    if(from == 1){
                        startActivity(new Intent(ShopDetailActivity.this, ShopOrderActivity.class)
                                .putExtra("id", skuId)
                                .putExtra("from", "2")
                                .putExtra("type", "shop"));
                    }else{
                        startActivity(new Intent(ShopDetailActivity.this, ShopOrderActivity.class)
                                .putExtra("id", skuId)
                                .putExtra("from", isBooking)
                                .putExtra("type", "shop"));
                    }

                }
                break;
        }
    }

    /**
     * Sets up the WebView's display; the page itself is loaded later by getData.
     */
    private void loadWebView() {
        webview.setHorizontalScrollBarEnabled(false); //水平不显示小方块
        webview.setVerticalScrollBarEnabled(false); //垂直不显示小方块

        webview.getSettings().setBuiltInZoomControls(true);//用于设置当前WebView是否支持多点触控放大和缩小页面。
        webview.getSettings().setUseWideViewPort(true);//设置此属性，可任意比例缩放。
        webview.getSettings().setLoadWithOverviewMode(true); //缩放至屏幕大小
        webview.getSettings().setDisplayZoomControls(false); //是否显示放大缩小按钮
        // JavaScript is on because the detail page comes from the server URL rather than local
        // text.
        webview.getSettings().setJavaScriptEnabled(true);//设置WebView是否支持javascript
        webview.getSettings().setDefaultTextEncodingName("utf-8");

        // 设置不使用缓存
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // After each page load the WebView measures itself again with unspecified size in both
        // directions, so its height can follow the content inside the ScrollView; any measure
        // error is only logged.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 自适应屏幕宽度
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                // 重新测量
                try {
                    webview.measure(w, h);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Banner image URLs, filled by getData; loadBanner replaces the list with a new one before
     * handing it to the adapter.
     */
    List<String> LBlist;
    BannerImageAdapter bannerAdapter ;
    // 轮播图
    public void loadBanner() {
        LBlist = new ArrayList<>();
        // Each banner slot loads its URL with Glide using the shared MyApplication.options2
        // request options.
        bannerAdapter = new BannerImageAdapter<String>(LBlist) {
            @Override
            public void onBindView(BannerImageHolder holder, String lbbean, int position, int size) {
                Glide.with(getActivity()).load(lbbean).apply(MyApplication.options2).into(holder.imageView);
            }
        };

        banner.setAdapter(bannerAdapter);
    }


    /**
     * Asks the server to add this product as a favourite with type "product" and the product id.
     */
    private void addCollect() {
        MyOkHttpLoginUtils.getRequest(WebUrlUtils2.add_favourite)
                .addParams("type", "product")
                .addParams("id", id)
                .build()
                .execute(new OnResultCallBack(ShopDetailActivity.this) {
                    @Override
                    public void onSuccess(boolean isSuccess, String response) {
                        System.out.println("___addcollect:" + response + "__" + isSuccess);

                        try {
                            JSONObject js = new JSONObject(response);
                            // The code is compared as text, so both a numeric 200 and the string
                            // "200" count as success; only then do the state and both icons switch
                            // to the favourite look.
                            if ("200".equals("" + js.get("code"))) {
                                collecttype = "del";
                                collect_img.setImageDrawable(getResources().getDrawable(R.mipmap.collect_on));
                                setRightIcon(getResources().getDrawable(R.mipmap.shopcollect_on));
                            }
                            // The server's msg is shown whether or not the call succeeded.
                            CommonUtils.showToastShort(ShopDetailActivity.this, "" + js.get("msg"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    private void delCollect() {
        // Deletes the favourite; this request sends the product id under "ids", not "id".
        MyOkHttpLoginUtils.getRequest(WebUrlUtils2.del_favourite)
                .addParams("type", "product")
                .addParams("ids", id)
                .build()
                .execute(new OnResultCallBack(ShopDetailActivity.this) {
                    @Override
                    public void onSuccess(boolean isSuccess, String response) {
                        System.out.println("___delcollect:" + response + "__" + isSuccess);

                        try {
                            JSONObject js = new JSONObject(response);
                            // On code 200 the state and both icons go back to "add", so the next
                            // tap adds the favourite again.
                            if ("200".equals("" + js.get("code"))) {
                                collecttype = "add";
                                collect_img.setImageDrawable(getResources().getDrawable(R.mipmap.collect));
                                setRightIcon(getResources().getDrawable(R.mipmap.shopcollect_off));
                            }
                            CommonUtils.showToastShort(ShopDetailActivity.this, "" + js.get("msg"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
