/*
 * Shows one shop's details from the server and lets the user call the shop, navigate to it, or, in
 * booking mode, open the booking screen. initView reads "type" and "id" from the launching intent.
 * A type of 0 hides the booking row, and any other value shows it with a different title. initData
 * sends the detail request, then calls loadBanner to create the slide list and adapter that the
 * response handler later fills. The response handler also stores the phone number and coordinates
 * that onClick reads. Until the response arrives, those three values stay empty strings.
 */
package com.quaralor.yanlin.health.activity.shop;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hjq.bar.TitleBar;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.common.MyApplication;
import com.quaralor.yanlin.health.activity.resrtce.ReserveApplyActivity;
import com.quaralor.yanlin.util.CommonUtils;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.Util;
import com.quaralor.yanlin.util.WebUrlUtils2;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopOrderDetailActivity  extends MyActivity  {


    @BindView(R.id.imageview)
    ImageView imageview;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.addr)
    TextView addr;

    @BindView(R.id.renjun)
    TextView renjun;
    @BindView(R.id.diqu)
    TextView diqu;
    @BindView(R.id.yy_t)
    TextView yy_t;
    @BindView(R.id.content)
    TextView content;


    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Wraps LBlist. It is created in loadBanner and refreshed with notifyDataSetChanged after the
     * response adds slide URLs.
     */
    BannerImageAdapter bannerAdapter;

    /**
     * Holds full slide image URLs, each built as the server image prefix followed by one entry of
     * the response's slide_img array.
     */
    List<String> LBlist;
    @BindView(R.id.btn_r)
    RelativeLayout btn_r;

    /**
     * Sent as the "id" request parameter and passed on to the booking screen.
     */
    String shopId ="";
    /**
     * Filled from the response's mobile field and used by callPhone when the phone row is tapped.
     */
    String phone_num ="";
    /**
     * Stays empty until the detail response is parsed, which is how the map tap knows there is no
     * location yet.
     */
    String lat ="";
    String lon ="";
    int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_detail;
    }

    @Override
    protected void initView() {

        Intent intent = getIntent();
        // A missing extra yields 0, so the booking row stays hidden unless the caller passes a
        // non-zero type.
        type = intent.getIntExtra("type", 0);
        shopId = intent.getStringExtra("id");
        if(type == 0){
            btn_r.setVisibility(View.GONE);
            titlebar.setTitle("店铺详情");
        }else{
            btn_r.setVisibility(View.VISIBLE);
            titlebar.setTitle("预约体验");
        }

    }

    @Override
    protected void initData() {

        // The request is asynchronous, so loadBanner below has already created LBlist and
        // bannerAdapter by the time the response handler uses them.
        getData();

        loadBanner();

    }

    @OnClick({R.id.phone_l, R.id.map_l, R.id.yy_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.phone_l:
                callPhone(phone_num);
                break;
            case R.id.map_l:

                // A tap before the detail response arrives is ignored. Only lat is checked, and
                // lon is assumed to be filled at the same time.
                if("".equals(lat)){
                    return;
                }

                // If that package is installed, its app-scheme route URI opens directly. Otherwise
                // the web navigation URL opens in whatever handles http links.
                if (Util.isAvilible(this, "com.autonavi.minimap")) {
                    CommonUtils.showToastShort(this, "正在用高德地图打开导航");

                    // The shop name is URL-encoded so that spaces or Chinese characters cannot
                    // break the query string.
                    Uri uri = Uri.parse( "amapuri://route/plan/?dlat="+lat+"&dlon="+lon+"&dname="+Uri.encode(name.getText().toString())+"&dev=0&t=0" );
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(it);

                } else {
                    Uri uri = Uri.parse("http://uri.amap.com/navigation?to="+lat+","+lon+","+Uri.encode(name.getText().toString())+
                            "&mode=car&policy=1&src=mypage&coordinate=gaode&callnative=0");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);

                }

                break;
            case R.id.yy_btn:
                // The booking screen receives the shop id and the name as currently displayed,
                // which is still the layout's text if the response has not arrived.
                startActivity(new Intent(this, ReserveApplyActivity.class).putExtra("id",shopId).putExtra("name",name.getText()+""));
                break;

        }
    }

    private void getData() {
         loadWeb();
    }

    private void loadWeb(){

        // Posts the shop id. A successful reply must carry a "data" object whose fields are copied
        // into the views and fields below.
        MyOkHttpLoginUtils.postRequest(WebUrlUtils2.storeinfo)
                .addParams("id", shopId)
                .build()
                .execute(new OnResultCallBack(this) {
                    @Override
                    public void onSuccess(boolean success, String msg) {

                        System.out.println("_____shopd:" + msg);

                        try {
                            JSONObject jso0 = new JSONObject(msg);
                            JSONObject jso1 = jso0.getJSONObject("data");
                            // get throws JSONException for a missing key, which stops the whole
                            // parse at that point, so later views and fields keep their previous
                            // values. Appending "" turns a JSON null into the text "null".
                            name.setText(jso1.get("shop_name")+"");
                            renjun.setText("人均消费"+jso1.get("capita")+"元");
                            diqu.setText(jso1.get("area")+"");
                            addr.setText(jso1.get("shop_address")+"");
                            phone.setText("联系电话："+jso1.get("mobile"));
                            yy_t.setText("联系人："+jso1.get("name"));
                            content.setText(Util.isNullString(jso1.get("shop_intro")+""));
                            // These three strings feed callPhone and the map intents in onClick.
                            phone_num = jso1.get("mobile")+"";
                            lat = jso1.get("lat")+"";
                            lon = jso1.get("lng")+"";
                            // The same cover image goes into img and into imageview. imageview
                            // stays as the fallback when there are no slides.
                            Glide.with(ShopOrderDetailActivity.this).load(WebUrlUtils2.server_img_url+jso1.get("cover")).apply(MyApplication.getOptions2()).into(img);
                            Glide.with(ShopOrderDetailActivity.this).load(WebUrlUtils2.server_img_url+jso1.get("cover")).apply(MyApplication.getOptions2()).into(imageview);

                            // The value is turned into text and parsed again, so it works whether
                            // the server sends a JSON array or a string containing one.
                            String sl= jso1.get("slide_img")+"";
                            JSONArray jsonArray = new JSONArray(sl);

                            for (int i = 0; i < jsonArray.length(); i++) {
                                LBlist.add(WebUrlUtils2.server_img_url+jsonArray.get(i));
                            }
                            bannerAdapter.notifyDataSetChanged();


                            // The banner replaces the single cover image only when at least one
                            // slide exists. Otherwise both keep the visibility set by the layout.
                            if(jsonArray.length()>0){
                                banner.setVisibility(View.VISIBLE);
                                imageview.setVisibility(View.GONE);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e,int i) {
                        // Failures are only logged. The views keep their layout text, and lat
                        // stays empty, so map taps do nothing.
                        Log.d("jsonerr", e.toString());
                    }
                });
    }



    public void callPhone(String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        // Before the response arrives the URI is just "tel:".
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        dialIntent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(dialIntent);
    }

    /*** 轮播图数据 */
    public void loadBanner() {
        // The adapter is built over this same list object, so adding URLs to LBlist and notifying
        // the adapter is how slides appear.
        LBlist = new ArrayList<>();

        bannerAdapter = new BannerImageAdapter<String>(LBlist) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                // Each item is already a full URL and is loaded straight into the holder's image
                // view.
                Glide.with(getActivity()).load(data).apply(MyApplication.options2).into(holder.imageView);
            }
        };

        banner.setAdapter(bannerAdapter);

    }
}
