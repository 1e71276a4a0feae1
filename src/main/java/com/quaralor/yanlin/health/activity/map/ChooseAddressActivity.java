/*
 * Lets the user pick an address on an AMap map. initView sets the marker icon, asks for location
 * permission and sets up the reverse geocoder. When permission is granted, hasPermission makes
 * this activity the map's location source, and setUpMap reads the intent to place the camera. With
 * extra "type" equal to 1 the given lat/lon is shown with a marker and taps are ignored. Otherwise
 * a tap on the map starts a reverse geocode. onRegeocodeSearched then returns the address, with
 * province, city and district also returned separately and removed from a shortened copy, plus the
 * tapped point, as the activity result and finishes.
 */
package com.quaralor.yanlin.health.activity.map;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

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
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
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
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.util.CommonUtils;
import com.quaralor.yanlin.util.SharedPreUtils;
import com.quaralor.yanlin.util.StringUtils;

import java.util.List;

/**
 * 地址选择页面
 */

public class ChooseAddressActivity extends MyActivity  implements OnPermission, LocationSource,
        AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, AMap.OnMapClickListener, AMap.OnCameraChangeListener {
    @BindView(R.id.my_map_view)
    MapView mMapView;

    @BindView(R.id.my_map_img)
    ImageView my_map_img ;


    /**
     * Filled from the "lat" extra in setUpMap, which replaces this empty default, and parsed
     * together with lon only when type is 1.
     */
    String lat = "";
    String lon;
    boolean dwSuccess = false;
    /**
     * Zoom level used for every camera move in this activity.
     */
    int scale = 14;
    String shopId = "";
    /**
     * Read from the "type" extra with default 0. A value of 1 means a fixed point is shown and
     * onMapClick returns at once.
     */
    int type = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_shenqing;
    }

    @Override
    protected void initView() {
        //设置图标
        if (StringUtils.isEmployer){
            my_map_img.setImageResource(R.mipmap.employer);
        }else{
            my_map_img.setImageResource(R.mipmap.aunt);
        }
        check();
        // The map view needs onCreate forwarded from the activity. A new empty Bundle is passed,
        // so no saved map state is restored here.
        mMapView.onCreate(new Bundle());
        geocoderSearch = new GeocodeSearch(getActivity());
        // Results of reverse geocoding come back to this activity through onRegeocodeSearched.
        geocoderSearch.setOnGeocodeSearchListener(this);
    }

    @Override
    protected void initData() {
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位参数
        mLocationOption.setNeedAddress(true);
        // Together with setOnceLocation(true), the client delivers one fix per start, so
        // onLocationChanged moves the camera once.
        mLocationOption.setOnceLocationLatest(true);
        //设置是否允许WIFI扫描
        mLocationOption.setWifiScan(true);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);
        // 设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
    }

    @OnClick({R.id.back})
    public void onClick(View v) {
        // The back view's clicks are routed here through the binding class.
        if(v.getId()==R.id.back){
            try {
                finish();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }



    /**
     * Takes the screen point at the middle of the map view and converts it to a coordinate.
     * Example: a view that is 1080 by 1600 gives the point (540, 800), relative to the view. Integer
     * division drops a half pixel on odd sizes.
     */
    public LatLng  getMapCenterPoint( ) {
        int left = mMapView.getLeft();
        int top = mMapView.getTop();
        int right = mMapView.getRight();
        int bottom = mMapView.getBottom();

// 地图中心点的屏幕坐标
        int x = (right - left) / 2;
        int y = (bottom - top) / 2;

        // The projection uses the current camera, so the same screen pixel maps to a different
        // coordinate after a pan or zoom.
        LatLng points = aMap.getProjection().fromScreenLocation(new Point(x, y));

        return points;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view saves its own state only if the activity forwards this call.
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 请求定位权限
     */
    private void check() {
        // The outcome arrives in hasPermission or noPermission on this activity.
        XXPermissions.with(getActivity())
                .constantRequest() //可设置被拒绝后继续申请，直到用户授权或者永久拒绝
                .permission(Permission.Group.LOCATION)
                .request(this);
    }


    @Override
    public void hasPermission(List<String> granted, boolean isAll) {
        // The map is fetched once and kept, so a repeated grant reuses the same AMap object.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        // Once registered as location source, the map calls activate and deactivate on this
        // activity to start and stop locating.
        aMap.setLocationSource(this);// 设置定位源

        setUpMap();

    }


    /**
     * On denial nothing is set up: no listeners, no location source and no camera move.
     */
    @Override
    public void noPermission(List<String> denied, boolean quick) {
    }

    /**
     * Builds a draggable marker at latlng with the dingwei_r icon. setGps(true) tells the map the
     * position is a GPS coordinate.
     */
    private MarkerOptions createdMarker( LatLng latlng){
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latlng);
        markerOption.draggable(true);//设置Marker可拖动
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),   R.mipmap.dingwei_r)));
        markerOption.setGps(true);
        return markerOption;
    }

    AMap aMap;
    /**
     * Set in activate and cleared in deactivate. onLocationChanged only acts while this is
     * non-null.
     */
    LocationSource.OnLocationChangedListener mListener;
    AMapLocationClient mlocationClient;
    AMapLocationClientOption mLocationOption;
    GeocodeSearch geocoderSearch;


    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        aMap.setOnMapClickListener(this);
        aMap.setOnCameraChangeListener(this);


        Intent intent = getIntent();
        // A missing "type" extra gives 0, the tap-to-pick mode.
        type = intent.getIntExtra("type",0);
        lat = intent.getStringExtra("lat");
        lon = intent.getStringExtra("lon");

        if(type==1) {
            try {
                // Example: extras "31.2" and "121.4" give LatLng(31.2, 121.4) at zoom 14 with a
                // marker. A missing extra is null, parseDouble throws, and the catch leaves the
                // camera unmoved.
                LatLng ll = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(ll, scale));
                aMap.addMarker(createdMarker(ll));
            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            try {
                // Starts from the coordinates stored under the "address" preferences. If nothing
                // was stored, the default cannot be parsed and the camera stays where it is.
                LatLng ll = new LatLng( Double.parseDouble(SharedPreUtils.getString("address","lat","")),  Double.parseDouble(SharedPreUtils.getString("address","lon","")));
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(ll, scale));
            }catch (Exception e){
                e.printStackTrace();
            }
        }


    }

    /**
     * 定位回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Does nothing unless activate has supplied a listener and a fix was delivered.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                // Handing the fix to the map's listener is what draws the position dot.
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点

                LatLng ll = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());

                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(ll, scale));

            } else {
                // A non-zero error code shows a toast and prints the code and message.
                CommonUtils.showToastShort(getActivity(), "定位失败,请开启定位功能");
                String errText = "定位失败," + amapLocation.getErrorCode() + ": "
                        + amapLocation.getErrorInfo();
                System.out.println("_______AmapErr:"+errText);
            }
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // The listener is stored before the client starts, so the first fix has somewhere to go.
        mListener = listener;
        // The client is built only once. A second activate without deactivate keeps the running
        // client and does not restart locating.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(getActivity());
            //设置定位回调监听
            mlocationClient.setLocationListener(this);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);

            //启动定位
            mlocationClient.startLocation();
        }
    }
    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Stops and destroys the client, then nulls it so the next activate builds a fresh one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }



    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        // Destroys the client if deactivate has not already released it.
        if(null != mlocationClient){
            mlocationClient.onDestroy();
        }
    }


    /**
     * 逆地理编码回调
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Closes the loading dialog opened in onMapClick. A failed search returns without a result.
        showComplete();
        // A non-success code or a missing address ends here, leaving the activity open with no
        // result.
        if (i != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null
                || regeocodeResult.getRegeocodeAddress() == null) {
            return;
        }
        RegeocodeAddress address = regeocodeResult.getRegeocodeAddress();
        String addr = address.getFormatAddress();

        System.out.println("______________addr:"+address.getProvince());
        // String.replace removes every occurrence. Example: "ProvCityDistStreet 1" with province
        // "Prov", city "City" and district "Dist" leaves "Street 1".
        addr = addr.replace(address.getProvince(),"");
        addr = addr.replace(address.getCity(),"");
        addr = addr.replace(address.getDistrict(),"");
        System.out.println("______________addr:"+addr);

        Intent intent = new Intent();

        // "address" is the full formatted text and "address2" the shortened one. lat/lon are
        // doubles taken from the tapped query point, not from the geocoded address.
        intent.putExtra("address",address.getFormatAddress());
        intent.putExtra("address2",addr);
        intent.putExtra("lat",regeocodeResult.getRegeocodeQuery().getPoint().getLatitude());
        intent.putExtra("lon",regeocodeResult.getRegeocodeQuery().getPoint().getLongitude());
        intent.putExtra("province",address.getProvince());
        intent.putExtra("city",address.getCity());
        intent.putExtra("area",address.getDistrict());
        // Returns RESULT_OK with these extras to the caller and closes the picker.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onMapClick(LatLng latLng) {
        // In show-only mode a tap neither geocodes nor returns a result.
        if(type==1){
            return;
        }

        LatLonPoint point = new LatLonPoint(latLng.latitude, latLng.longitude);
        // Looks for an address within 500 metres of the tap, in AMap coordinates. The answer
        // arrives asynchronously in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(point, 500f, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
        try {
            // The loading dialog opened here is closed at the start of onRegeocodeSearched.
            showLoading();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Registered in setUpMap, but both camera callbacks do nothing.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }
}
