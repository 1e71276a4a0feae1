/*
 * Lets the user pick a shop location on an AMap map and submit a shop application for it, or edit
 * an existing application when the intent extra "type" is "update". Once location permission is
 * granted, the map is centred on stored or freshly located coordinates. A tap on the map opens the
 * form panel (shenqing_r) and starts an asynchronous reverse-geocode, whose callback fills the
 * address field and the lat, lng, sheng, shi and qu fields that apply() later posts. The panel's
 * visibility is the shared state: while it is visible, map taps are ignored and back hides it
 * instead of leaving. MapView lifecycle calls are forwarded from the activity's own callbacks.
 */
package com.quaralor.yanlin.health.activity.shop;

import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.health.activity.setting.ExamineActivity;
import com.quaralor.yanlin.helper.InputTextHelper;
import com.quaralor.yanlin.util.CommonUtils;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.SharedPreUtils;
import com.quaralor.yanlin.util.StringUtils;
import com.quaralor.yanlin.util.Util;
import com.quaralor.yanlin.util.WebUrlUtils2;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 高德地图
 */
public class ApplyShopActivity extends MyActivity implements OnPermission, LocationSource,
        AMapLocationListener,
        GeocodeSearch.OnGeocodeSearchListener,
        AMap.OnMapClickListener, AMap.OnCameraChangeListener {
    @BindView(R.id.my_map_view)
    MapView mMapView;
    @BindView(R.id.my_map_img)
    ImageView my_map_img;

    /**
     * Given by the map in activate() and cleared in deactivate(); location results are only passed
     * on while it is non-null.
     */
    LocationSource.OnLocationChangedListener mListener;
    AMapLocationClient mlocationClient;

    AMapLocationClientOption mLocationOption;
    /**
     * Stays null until hasPermission() runs, so map calls made before the permission result would
     * have no map.
     */
    AMap aMap;
    GeocodeSearch geocoderSearch;
    @BindView(R.id.btn)
    RelativeLayout btn;// 按钮 申请
    /**
     * Both stay 0 until a reverse-geocode result or the stored shop info sets them; onClick treats
     * 0 in either one as "no location chosen yet".
     */
    double lat = 0D, lng = 0D;
    boolean dwSuccess = false;
    /**
     * Zoom level used for every camera move in this class.
     */
    int scale = 16;
    @BindView(R.id.shenqing_r)
    RelativeLayout shenqing_r;
    /**
     * Read from the intent in initView(); it may be null, which the null-safe "update".equals
     * check treats as the new-shop case.
     */
    String type = "";// 开店 update 地图
    /**
     * Province, city and district from the last reverse-geocode or the stored shop info, posted as
     * province, city and area.
     */
    String sheng = "", shi = "", qu = "";
    @BindView(R.id.main)
    LinearLayout main;
    @BindView(R.id.bg)
    RelativeLayout bg;

    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.addr)
    EditText addr;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.shop_name)
    EditText shop_name;
    @BindView(R.id.phone)
    EditText phone;

    @Override
    protected void initView() {
        if (StringUtils.isEmployer) {
            my_map_img.setImageResource(R.mipmap.employer);
        } else {
            my_map_img.setImageResource(R.mipmap.aunt);
        }
        // Map setup is not done here but in hasPermission(), once the permission request answers.
        check();
        // The MapView must receive onCreate before use; it gets a fresh Bundle, so no saved map
        // state is restored.
        mMapView.onCreate(new Bundle());//*重要*一定要写mapview
        geocoderSearch = new GeocodeSearch(getActivity());
        geocoderSearch.setOnGeocodeSearchListener(this);
        Util.controlKeyboardLayout(this, main, shenqing_r);

        // In update mode the stored shop is loaded; otherwise the user is asked to tap the map to
        // choose a spot.
        type = getIntent().getStringExtra("type");
        if ("update".equals(type)) {
            loadWeb();
        } else {
            CommonUtils.showToastShort(ApplyShopActivity.this, "请点击选择开店地点");
        }
    }

    @Override
    protected void initData() {
        // Configures a single high-accuracy fix with an address; activate() uses it when it
        // creates the location client.
        mLocationOption = new AMapLocationClientOption();// “初始化变量
        mLocationOption.setNeedAddress(true);// “获取当前位置的位置描述
        mLocationOption.setOnceLocationLatest(true);//单次定位且获取最近3s内精度最高的一次定位结果
        mLocationOption.setWifiScan(true); //默认开启3s前的Wifi更新
        mLocationOption.setOnceLocation(true);    //   设置只定位一次
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        InputTextHelper.with(this)
                .addView(name)
                .addView(phone)
                .addView(shop_name)
                .addView(addr)
                .setMain(btn)
                .setAlpha(true)
                .setListener(new InputTextHelper.OnInputTextListener() {
                    @Override
                    public boolean onInputChange(InputTextHelper helper) {
                        // The listener reports valid input only when the phone field holds exactly
                        // 11 characters: 11 passes, 10 or 12 fail.
                        if (phone.getText().toString().length() == 11) {
                            return true;
                        } else {
                            return false;
                        }

                    }
                })
                .build();
    }

    /**
     * Takes the view's position plus half its width and height as the centre pixel and asks the
     * map projection for its coordinates. Example: getX 0, getY 200, left 0, right 1080, top 200,
     * bottom 1800 gives x = 540 and y = 200 + 800 = 1000. Needs aMap to be set.
     */
    public LatLng getMapCenterPoint() {
        int left = mMapView.getLeft();
        int top = mMapView.getTop();
        int right = mMapView.getRight();
        int bottom = mMapView.getBottom();
        // 获得中心点的坐标
        int x = (int) (mMapView.getX() + (right - left) / 2);
        int y = (int) (mMapView.getY() + (bottom - top) / 2);
        // 这里获取了屏幕中心点的经纬度
        LatLng centerPoint = aMap.getProjection().fromScreenLocation(new Point(x, y));
        return centerPoint;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The MapView keeps its own state and has to be given the bundle explicitly.
        mMapView.onSaveInstanceState(bundle);
        /**重要
         * 方法必须重写
         */
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_shenqing;
    }

    private void check() {
        // The result arrives through hasPermission() or noPermission() on this activity.
        XXPermissions.with(getActivity())
                .constantRequest() // 可设置被拒绝后继续申请，直到用户授权或者永久拒绝
                .permission(Permission.Group.LOCATION)
                .request(this);
    }

    /**
     * With no grant, no location source or map listeners are set, so map taps do nothing.
     */
    @Override
    public void noPermission(List<String> permissions, boolean doNotAskAgain) {
    }

    /**
     * Runs the map setup even when allGranted is false, as long as this callback fires.
     */
    @Override
    public void hasPermission(List<String> permissions, boolean allGranted) {
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        aMap.setLocationSource(this);// 设置了定位的监听
        aMap.setMyLocationEnabled(true);
        try {
            dwSuccess = true;
            // Parses saved coordinates. Empty strings make parseDouble throw; the exception is
            // caught, the camera stays where it was, and setUpMap() still runs afterwards.
            LatLng lng = new LatLng(Double.parseDouble(SharedPreUtils.getString("address", "lat", "")),
                    Double.parseDouble(SharedPreUtils.getString("address", "lon", "")));
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lng, scale));
        } catch (Exception e) {
            e.printStackTrace();
        }
        setUpMap();
    }

    /**
     * Called by the map after setMyLocationEnabled(true). It creates the client only once and
     * starts a one-shot fix whose result comes back to onLocationChanged().
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(getActivity());
            mlocationClient.setLocationListener(this);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // The client is stopped, destroyed and nulled so that a later activate() builds a new one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Results are dropped after deactivate() has cleared mListener.
        if (mListener != null && aMapLocation != null) {//可以将获取到的位置显示在地图上
            if (aMapLocation != null
                    && aMapLocation.getErrorCode() == 0) {
                // On error code 0, the fix goes to the map's listener and the camera moves there
                // at zoom scale; any other code shows a toast and prints the code and message.
                mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点

                LatLng lng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lng, scale));
            } else {
                CommonUtils.showToastShort(getActivity(), "定位失败,请开启定位功能");
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                System.out.println("_______AmapErr:" + errText);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null)
            mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null)
            mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMapView != null)
            mMapView.onDestroy();
        // Releases the location client in case deactivate() was not called.
        if (mlocationClient != null)
            mlocationClient.onDestroy();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // With no address, only the loading indicator closes, and the values from before are kept.
        if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
            showComplete();
            return;
        }
        RegeocodeAddress address = regeocodeResult.getRegeocodeAddress();
        String formatAddress = address.getFormatAddress();
        System.out.println("_____________formatAddress:" + formatAddress);
        sheng = address.getProvince();
        shi = address.getCity();
        qu = address.getDistrict();
        // The coordinates come from the query point, which is the tapped spot, not from the
        // geocoded address.
        lat = regeocodeResult.getRegeocodeQuery().getPoint().getLatitude();
        lng = regeocodeResult.getRegeocodeQuery().getPoint().getLongitude();
        System.out.println("____________lat:" + lat + "__lng:" + lng);
        addr.setText(formatAddress);
        // Closes the loading indicator that onMapClick() opened.
        showComplete();
    }

    @OnClick({R.id.btn, R.id.back, R.id.close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn:
                System.out.println("___________:" + lng + "__" + lat + "__" + sheng + "__" + shi + "__" + qu);
                // If either coordinate is still 0, the panel is hidden so the user has to tap the
                // map again, which sends a new reverse-geocode.
                if (lat == 0 || lng == 0) {
                    CommonUtils.showToastShort(ApplyShopActivity.this, "暂未获取到地址，请重新获取");
                    shenqing_r.setVisibility(View.GONE);
                } else {
                    apply();
                }
                break;
            case R.id.back:
                try {
                    // The on-screen back only leaves the screen when the panel is hidden; while
                    // the panel is visible this click does nothing.
                    if (shenqing_r.getVisibility() == View.GONE) {
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.close:
                shenqing_r.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 定位
     */
    private void setUpMap() {
        // Map taps reach onMapClick() only after this registration in hasPermission().
        aMap.setOnMapClickListener(this);
        aMap.setOnCameraChangeListener(this);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Ignoring taps while the panel is open keeps the form's address and coordinates from
        // changing mid-edit.
        if (shenqing_r.getVisibility() == View.VISIBLE) {
            return;
        }
        shenqing_r.setVisibility(View.VISIBLE);
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        // Searches within 500 metres of the tapped point, using AMap coordinates; the answer comes
        // to onRegeocodeSearched().
        RegeocodeQuery query1 = new RegeocodeQuery(latLonPoint, 500, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query1);// 异步逆地理编码请求
        showLoading();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key first closes an open panel and consumes the event; only with the
        // panel hidden does it go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && shenqing_r.getVisibility() == View.VISIBLE) {
            shenqing_r.setVisibility(View.GONE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Posts the form text and the chosen location; appending "" turns each Editable and double
     * into a String, so 39.9 is sent as "39.9".
     */
    private void apply() {
        MyOkHttpLoginUtils.postRequest(WebUrlUtils2.apply)
                .addParams("shop_address", addr.getText() + "")
                .addParams("name", name.getText() + "")
                .addParams("shop_name", shop_name.getText() + "")
                .addParams("mobile", phone.getText() + "")
                .addParams("lng", lng + "")
                .addParams("lat", lat + "")
                .addParams("province", sheng)
                .addParams("city", shi)
                .addParams("area", qu)
                .build().execute(new OnResultCallBack(ApplyShopActivity.this) {
            @Override
            public void onSuccess(boolean isSuccess, String response) {
                System.out.println("___apply:" + response);
                JSONObject j;
                try {
                    j = new JSONObject(response);
                    // The message is shown for any parseable response; both screens close only
                    // on success.
                    CommonUtils.showToastShort(ApplyShopActivity.this, j.get("msg") + "");
                    // A failed result still shows the server's msg but leaves both screens open.
                    if (!isSuccess) {
                        return;
                    }
                    try {
                        // ExamineActivity.ctx is a static reference. Any exception from closing it
                        // is caught and printed, so this screen still finishes.
                        ExamineActivity.ctx.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ApplyShopActivity.this.finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("jsonerr", e.toString());
                CommonUtils.showToastShort(ApplyShopActivity.this, "提交失败，请检查网络后重试");
            }
        });
    }

    /**
     * Fetches the stored shop for update mode, fills the form and opens the panel, so map taps
     * stay ignored until the user closes it.
     */
    private void loadWeb() {
        MyOkHttpLoginUtils.postRequest(WebUrlUtils2.storeinfo)
                .build().execute(new OnResultCallBack(this) {
            @Override
            public void onSuccess(boolean isSuccess, String response) {
                System.out.println("_____shopd:" + response);
                JSONObject j = null;
                try {
                    j = new JSONObject(response);
                    // A missing "data" object or field throws JSONException, and the rest of the
                    // form is not filled.
                    j = j.getJSONObject("data");
                    name.setText(Util.isNullString("" + j.get("name")));
                    shop_name.setText(Util.isNullString("" + j.get("shop_name")));
                    addr.setText(Util.isNullString("" + j.get("shop_address")));
                    phone.setText(Util.isNullString("" + j.get("mobile")));
                    shenqing_r.setVisibility(View.VISIBLE);
                    sheng = Util.isNullString("" + j.get("province"));
                    shi = Util.isNullString("" + j.get("city"));
                    qu = Util.isNullString("" + j.get("area"));
                    try {
                        // A failure here is caught on its own, so the text fields stay filled. lat
                        // is assigned before lng is read, so a missing lng leaves lat set and lng
                        // unchanged.
                        lat = j.getDouble("lat");
                        lng = j.getDouble("lng");
                        // This local LatLng named lng shadows the double field, which already
                        // holds the value from the line above.
                        LatLng lng = new LatLng(j.getDouble("lat"), j.getDouble("lng"));
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lng, scale));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("jsonerr", e.toString());
            }
        });
    }
}
