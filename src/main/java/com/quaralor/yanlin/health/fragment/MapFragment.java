/*
 * Shows a map that, once location permission is granted, centres on a cached or live position and,
 * when sheng is known, fetches up to 100 entries from the server and draws them as clustered
 * markers. Control runs from initView (header image, permission request, map creation, event
 * registration) to hasPermission. hasPermission installs this fragment as the map's location
 * source and listeners, and activate then starts the location client whose fixes recentre the
 * camera. When no cache was used, a sticky MsgEvent can supply the position and sheng, shi and qu
 * instead, and it also triggers loadWeb. A cluster click of type 1 fills the shop_d card and
 * slides it in, and a tap on the map hides it; the search box caps input at 20 characters and
 * opens MapListActivity on the keyboard's search action.
 */
package com.quaralor.yanlin.health.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.amap.api.maps.model.Marker;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.apis.cluster.ClusterClickListener;
import com.amap.apis.cluster.ClusterItem;
import com.amap.apis.cluster.ClusterOverlay;
import com.amap.apis.cluster.ClusterRender;
import com.amap.apis.cluster.demo.RegionItem;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hjq.base.BaseLazyFragment;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.common.MyApplication;
import com.quaralor.yanlin.health.activity.map.MapListActivity;
import com.quaralor.yanlin.health.activity.shop.ShopOrderDetailActivity;
import com.quaralor.yanlin.health.bean.MapBean;
import com.quaralor.yanlin.health.bean.MapShOPbean;
import com.quaralor.yanlin.health.event.MsgEvent;
import com.quaralor.yanlin.other.EventBusManager;
import com.quaralor.yanlin.util.CommonUtils;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.SharedPreUtils;
import com.quaralor.yanlin.util.StringUtils;
import com.quaralor.yanlin.util.Util;
import com.quaralor.yanlin.util.WebUrlUtils2;
import com.meetsl.scardview.SCardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the map, location, clustering and permission callbacks itself, so the map, the
 * location client and ClusterOverlay all call back into this one instance and share its fields.
 */
public class MapFragment extends BaseLazyFragment<MyActivity> implements OnPermission, LocationSource,
        AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, AMap.OnMapClickListener, AMap.OnCameraChangeListener, ClusterRender, AMap.OnMapLoadedListener, ClusterClickListener {
    @BindView(R.id.my_map_view)
    MapView mMapView;
    @BindView(R.id.my_map_img)
    ImageView my_map_img;


    /**
     * Taken lazily from mMapView in hasPermission or handleData; null until one of those runs.
     */
    AMap aMap;
    /**
     * Set by the map in activate and cleared in deactivate; onLocationChanged forwards fixes only
     * while it is non-null.
     */
    OnLocationChangedListener mListener;
    /**
     * Created once per activate cycle; deactivate destroys it and resets it to null so the next
     * activate builds a new one.
     */
    AMapLocationClient mlocationClient;
    AMapLocationClientOption mLocationOption;

    GeocodeSearch geocoderSearch;
    double lat, lng;

    /**
     * Becomes true when hasPermission finds a cached latitude; after that, type-0 MsgEvents no
     * longer move the camera or reload the list.
     */
    boolean dwSuccess = false;
    /**
     * Zoom level for every recentring except the type-9 event, which uses 16.
     */
    int scale = 13;

    @BindView(R.id.shop_d)
    RelativeLayout shop_d;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.namephone)
    TextView namephone;
    @BindView(R.id.addr)
    TextView addr;
    @BindView(R.id.imageview)
    ImageView imageview;

    /**
     * Id of the entry last shown in shop_d, handed to ShopOrderDetailActivity; empty until a
     * marker click fills the card.
     */
    String shopId = "";

    /**
     * Cluster backgrounds keyed 1 to 4 by size bucket, so each bitmap is built at most once per
     * fragment instance.
     */
    private Map<Integer, Drawable> mBackDrawAbles = new HashMap<>();
    /**
     * In dp; converted with dp2px when the overlay is built, e.g. 25 dp at density 3.0 gives 75
     * px.
     */
    private int clusterRadius = 25;
    private ClusterOverlay mClusterOverlay;

    /**
     * Filled from the cache or from a type-0 event; hasPermission calls loadWeb only when sheng is
     * non-empty.
     */
    String sheng = "", shi = "", qu = "";
    @BindView(R.id.search)
    SCardView search;
    @BindView(R.id.search_editText)
    EditText search_editText;
    @BindView(R.id.s_icon_close_search)
    ImageView s_icon_close_search;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    protected void initView() {
        if (StringUtils.isEmployer) {
            my_map_img.setImageResource(R.mipmap.employer);
        } else {
            my_map_img.setImageResource(R.mipmap.aunt);
        }
        // Permission is requested first; the map itself is only configured in hasPermission, after
        // the grant.
        check();

        // MapView needs onCreate before its map is used; a fresh Bundle means no earlier map state
        // is restored.
        mMapView.onCreate(new Bundle());
        // Registering delivers any sticky MsgEvent to handleData right away, possibly before
        // hasPermission, which is why handleData fetches aMap itself.
        EventBusManager.register(this);

        geocoderSearch = new GeocodeSearch(getActivity());
        geocoderSearch.setOnGeocodeSearchListener(this);
    }

    @OnClick({R.id.shop_d, R.id.dw, R.id.search})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.shop_d:
                    // Opens the detail screen for the entry last shown in the card, with type 0 as
                    // an extra.
                    startActivity(new Intent(getAttachActivity(), ShopOrderDetailActivity.class).putExtra("type", 0).putExtra("id", shopId));

                    break;
                case R.id.dw:
                    // Recentres on the cached position; with nothing cached the empty strings make
                    // parseDouble throw and the catch leaves the camera where it is.
                    LatLng latLng = new LatLng(Double.parseDouble(SharedPreUtils.getString("address", "lat", "")), Double.parseDouble(SharedPreUtils.getString("address", "lon", "")));
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, scale));

                    break;
                case R.id.search:


                    break;
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        search_editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning true consumes it, while
                // false lets other actions through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    InputMethodManager imn = (InputMethodManager) search_editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imn.hideSoftInputFromWindow(getAttachActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Blank or whitespace-only input just closes the keyboard; otherwise the
                    // untrimmed text goes out as the "search" extra.
                    if (((("" + search_editText.getText()).trim()).equals(""))) {

                    } else {

                        System.out.println("__________点击搜索：" +
                                search_editText.getText());

                        startActivity(new Intent(getAttachActivity(), MapListActivity.class).putExtra("search", "" + search_editText.getText()));

                    }
                    return true;
                }
                return false;
            }
        });

        // One-element arrays let the anonymous TextWatcher store values, since captured locals
        // must be effectively final.
        CharSequence temp[] = new CharSequence[1];
        int[] selectionStart = new int[1];
        int[] selectionEnd = new int[1];
        search_editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Keeps the latest text for the length check in afterTextChanged, and shows the
                // clear icon only while text is present.
                temp[0] = s;
                if (!TextUtils.isEmpty(s.toString())) {
                    s_icon_close_search.setVisibility(View.VISIBLE);
                } else {
                    s_icon_close_search.setVisibility(View.GONE);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart[0] = search_editText.getSelectionStart();
                selectionEnd[0] = search_editText.getSelectionEnd();
                // Past 20 characters, the character before the cursor is removed: typing a 21st at
                // the end (start = end = 21) deletes index 20 to 21, and the delete re-enters this
                // watcher, which stops once the length is 20 or less. If the delete or the cursor
                // restore to the old end throws, the whole field is cleared instead.
                if (temp[0].length() > 20) {
                    CommonUtils.showToastShort(getAttachActivity(), "已超出最大字数限制");
                    try {
                        s.delete(selectionStart[0] - 1, selectionEnd[0]);
                        int tempSelection = selectionEnd[0];
                        search_editText.setSelection(tempSelection);
                    } catch (Exception e) {
                        search_editText.setText("");
                        e.printStackTrace();
                    }

                }
            }
        });

        s_icon_close_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                search_editText.setText("");
                s_icon_close_search.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Converts the pixel at the middle of the map view to a coordinate through the map projection;
     * a view at x 0 and y 0, 1080 by 1920 px, gives the point (540, 960).
     */
    public LatLng getMapCenterPoint() {
        int left = mMapView.getLeft();
        int top = mMapView.getTop();
        int right = mMapView.getRight();
        int bottom = mMapView.getBottom();
        int cenX = (int) (mMapView.getX() + (right - left) / 2);
        int cenY = (int) (mMapView.getY() + (bottom - top) / 2);
        LatLng markerLocation = aMap.getProjection().fromScreenLocation(new Point(cenX, cenY));
        return markerLocation;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // MapView keeps its own state and must be handed the save call.
        mMapView.onSaveInstanceState(outState);
    }

    private void check() {
        XXPermissions.with(getActivity())
                .constantRequest()
                .permission(Permission.Group.LOCATION)
                .request(this);
    }

    @Override
    public void hasPermission(List<String> granted, boolean isAll) {
        // handleData may already have fetched the map, so only the first caller does it.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        // With a location source set, enabling my-location makes the map call activate, which
        // starts live fixes.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(true);

        try {

            // A cached latitude means a stored earlier fix: the camera jumps there at once, and
            // dwSuccess keeps type-0 events from overriding it.
            if (!"".equals(SharedPreUtils.getString("address", "lat", ""))) {

                System.out.println("_________dchuangj");

                dwSuccess = true;
                LatLng latLng = new LatLng(Double.parseDouble(SharedPreUtils.getString("address", "lat", "")), Double.parseDouble(SharedPreUtils.getString("address", "lon", "")));
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, scale));


                sheng = SharedPreUtils.getString("address", "sheng", "");
                shi = SharedPreUtils.getString("address", "shi", "");
                qu = SharedPreUtils.getString("address", "qu", "");

                // The server list loads here only when sheng was cached; otherwise it waits for a
                // type-0 event.
                if (!"".equals(sheng)) {
                    loadWeb();
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

        // Runs even when reading the cache fails, because the catch wraps only the cache step.
        setUpMap();

    }

    @Override
    public void noPermission(List<String> denied, boolean quick) {

    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;

        // A repeated activate while a client exists keeps that client and only replaces mListener.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(getActivity());
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mlocationClient.setLocationOption(mLocationOption);

            mLocationOption.setNeedAddress(true);// 返回地址信息
            mLocationOption.setOnceLocationLatest(true);// 等待wifi刷新
            mLocationOption.setWifiScan(true);// 刷新WiFi时间戳
            // Fixes arrive in onLocationChanged.
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Clearing mListener stops onLocationChanged from forwarding; nulling the client lets
        // activate build a fresh one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {

        // Error code 0 means success; any other code shows a toast and prints the code and
        // message.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                // Forwarding draws the position dot; the camera then recentres at scale on every
                // successful fix, even after the cache or an event has moved it.
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点

                LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, scale));

            } else {
                CommonUtils.showToastShort(getActivity(), "定位失败,请开启定位功能");
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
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
        // Leaves the bus first so no event reaches a destroyed map, then releases the overlay, the
        // map view and the location client.
        EventBusManager.unregister(this);
        if (mClusterOverlay != null) {
            mClusterOverlay.onDestroy();
        }
        if (mMapView != null)
            mMapView.onDestroy();
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        String s = regeocodeResult.getRegeocodeAddress().getFormatAddress();
    }


    private void setUpMap() {
        aMap.setOnMapClickListener(this);// 对amap添加单击地图事件监听器
        aMap.setOnCameraChangeListener(this);// 对amap添加移动地图事件监听器
        aMap.setOnMapLoadedListener(this);
    }

    /**
     * Hides the card, then looks for items whose id matches the marker title; only click type 1
     * fills the card with name, contact, address and cover and slides it in. If several items
     * match, each overwrites the card in turn.
     */
    @Override
    public void onClick(Marker marker, List<ClusterItem> items, int type) {

        shop_d.setVisibility(View.GONE);


        for (ClusterItem c : items) {


            if (("" + c.getMapBean().getId()).equals(marker.getTitle())) {

                if (type == 1) {

                    shopId = ("" + c.getMapBean().getId());
                    System.out.println("______shopid:" + shopId + "___addr:" +
                            c.getMapBean().getMapBean().getShop_address());
                    name.setText(c.getMapBean().getMapBean().getShop_name());
                    namephone.setText(c.getMapBean().getMapBean().getName() + "      " + c.getMapBean().getMapBean().getMobile());
                    addr.setText(c.getMapBean().getMapBean().getShop_address());
                    // The cover path is appended to the server image base URL, with load options
                    // from MyApplication.
                    Glide.with(this).load(WebUrlUtils2.server_img_url + c.getMapBean().getMapBean().getCover()).apply(MyApplication.getOptions()).into(imageview);

                    startAnim(shop_d);
                }

            }
        }

    }

    /**
     * Picks a background by cluster size and caches it per bucket: 1 uses the dw_red image (key
     * 1), 2 to 4 a translucent cyan circle (key 2), 5 to 9 a blue one (key 3), 10 and up a lilac
     * one (key 4). A count of 0 falls into the second bucket. Circles have a 40 dp radius, e.g.
     * 120 px at density 3.0.
     */
    @Override
    public Drawable getDrawAble(int clusterNum) {
        int radius = dp2px(getActivity(), 40);
        if (clusterNum == 1) {
            Drawable bitmapDrawable = mBackDrawAbles.get(1);
            if (bitmapDrawable == null) {
                bitmapDrawable = getActivity().getResources().getDrawable(
                        R.mipmap.dw_red);

                mBackDrawAbles.put(1, bitmapDrawable);
            }

            return bitmapDrawable;
        } else if (clusterNum < 5) {
            Drawable bitmapDrawable = mBackDrawAbles.get(2);
            if (bitmapDrawable == null) {
                bitmapDrawable = new BitmapDrawable(null, drawCircle(radius,
                        Color.argb(199, 17, 210, 240)));
                mBackDrawAbles.put(2, bitmapDrawable);
            }

            return bitmapDrawable;
        } else if (clusterNum < 10) {
            Drawable bitmapDrawable = mBackDrawAbles.get(3);
            if (bitmapDrawable == null) {
                bitmapDrawable = new BitmapDrawable(null, drawCircle(radius,
                        Color.argb(235, 17, 114, 240)));
                mBackDrawAbles.put(3, bitmapDrawable);
            }

            return bitmapDrawable;
        } else {
            Drawable bitmapDrawable = mBackDrawAbles.get(4);
            if (bitmapDrawable == null) {
                bitmapDrawable = new BitmapDrawable(null, drawCircle(radius,
                        Color.argb(235, 213, 188, 247)));
                mBackDrawAbles.put(4, bitmapDrawable);
            }

            return bitmapDrawable;
        }

    }

    @Override
    public void onMapLoaded() {

    }

    /**
     * Fills a full 360-degree arc in a square bitmap 2 × radius on a side; pixels outside the disc
     * stay transparent.
     */
    private Bitmap drawCircle(int radius, int color) {
        Bitmap bitmap = Bitmap.createBitmap(radius * 2, radius * 2,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        RectF rectF = new RectF(0, 0, radius * 2, radius * 2);
        paint.setColor(color);
        canvas.drawArc(rectF, 0, 360, true, paint);
        return bitmap;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 40 dp at density 3.0 is 120.5,
     * which gives 120. If reading the density throws, for example with a null context, it returns
     * 0.
     */
    public int dp2px(Context context, float dipValue) {
        try {
            final float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dipValue * scale + 0.5f);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }

    }

    @Override
    public void onMapClick(LatLng latLng) {

        // Any tap on bare map hides the card.
        shop_d.setVisibility(View.GONE);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * Slides the view up from one full height of its own below its place to its place in 100 ms;
     * it turns visible and starts moving 100 ms after the call.
     */
    private void startAnim(final RelativeLayout control) {
        final TranslateAnimation ctrlAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF,
                0);

        ctrlAnimation.setDuration(100);


        control.postDelayed(new Runnable() {
            @Override
            public void run() {
                control.setVisibility(View.VISIBLE);
                control.startAnimation(ctrlAnimation);
            }
        }, 100);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
    }


    /**
     * Sticky, so the last event posted before registration is delivered as soon as register runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handleData(MsgEvent msgEvent) {
        // Type 0 is expected to carry "lat,lng" in getMessage and the province, city and district
        // in the next three messages. It is applied only when no cached location was used. Before
        // aMap exists it is taken from the map view.
        if (msgEvent.getType() == 0) {

            if (!dwSuccess) {

                try {


                    // A message without a comma makes latA[1] throw; the catch then leaves the
                    // camera, sheng, shi and qu unchanged.
                    String latA[] = msgEvent.getMessage().split(",");
                    LatLng latLng = new LatLng(Double.parseDouble(latA[0]), Double.parseDouble(latA[1]));
                    if (aMap == null) {
                        aMap = mMapView.getMap();
                    }
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, scale));

                    sheng = msgEvent.getMessage2();
                    shi = msgEvent.getMessage3();
                    qu = msgEvent.getMessage4();

                    loadWeb();

                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

        } else if (msgEvent.getType() == 9) {
            // Type 9 recentres at zoom 16 whatever dwSuccess is, and relies on aMap already being
            // set.
            String latA[] = msgEvent.getMessage().split(",");
            LatLng latLng = new LatLng(Double.parseDouble(latA[0]), Double.parseDouble(latA[1]));
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        }
    }

    /**
     * Requests page 1 with pagesize 100, so at most the first 100 entries arrive; each becomes a
     * RegionItem, and the set replaces any previous overlay.
     */
    private void loadWeb() {

        MyOkHttpLoginUtils.postRequest(WebUrlUtils2.apprgetList)
                .addParams("page", "1")
                .addParams("pagesize", "100")
                .build()
                .execute(new OnResultCallBack(getAttachActivity(), "") {


                    @Override
                    public void onSuccess(boolean success, String res) {

                        System.out.println("___map:" + res);


                        try {
                            JSONObject jsonObject = new JSONObject(res);
                            JSONArray data = jsonObject.getJSONObject("data").getJSONArray("lists");


                            List<ClusterItem> items = new ArrayList<>();


                            for (int index = 0; index < data.length(); index++) {


                                MapShOPbean mapBean = new Gson().fromJson(data.getJSONObject(index).toString(), MapShOPbean.class);


                                // An unparseable coordinate stays 0 rather than dropping the item.
                                double lat = 0;
                                try {
                                    lat = Double.parseDouble(mapBean.getLat());

                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }

                                double lng = 0;
                                try {
                                    lng = Double.parseDouble(mapBean.getLng());

                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }

                                // Uses the shop name unless Util.isNullString reports it empty,
                                // then falls back to getName; this local hides the name TextView
                                // field.
                                String name = "";
                                if (Util.isNullString(mapBean.getShop_name()).equals("")) {
                                    name = mapBean.getName();
                                } else {
                                    name = mapBean.getShop_name();
                                }

                                MapBean mapBean2 = new MapBean();
                                mapBean2.setAddr(name);
                                mapBean2.setId(mapBean.getId());
                                mapBean2.setMapBean(mapBean);


                                LatLng latLng = new LatLng(lat, lng);


                                // The item title is its list position as text, while mapBean2
                                // carries the id that onClick matches against.
                                RegionItem regionItem2 = new RegionItem(latLng, "" + index, mapBean2);
                                items.add(regionItem2);

                            }
                            // Destroying the old overlay first keeps markers from two loads from
                            // stacking.
                            if (mClusterOverlay != null) {
                                mClusterOverlay.onDestroy();
                            }
                            // Cluster radius goes in as pixels, and this fragment supplies both
                            // the rendering and the click handling.
                            mClusterOverlay = new ClusterOverlay(aMap, items,
                                    dp2px(MapFragment.this.getActivity(), clusterRadius),
                                    MapFragment.this.getActivity(), MapFragment.this.getActivity());
                            mClusterOverlay.setClusterRenderer(MapFragment.this);
                            mClusterOverlay.setOnClusterClickListener(MapFragment.this);

                        } catch (JSONException e) {


                            // A missing "data" or "lists" key ends parsing here, before the old
                            // overlay is destroyed, so earlier markers stay.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures are only logged, and the map keeps its current markers.
                        Log.d("jsonerr", e.toString());
                    }
                });

    }
}
