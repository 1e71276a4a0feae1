/*
 * Hosts a five-page pager behind a bottom tab bar and runs the start-up work: a one-shot location
 * fix, a config fetch and a version check. initView builds the pages, selects page 0, clears the
 * saved address keys and starts both network requests. The version check then leads to a notice
 * dialog or a permission request, and a granted permission restarts the location fix. Each
 * location result is written to the "address" preferences and posted on EventBus for the
 * fragments. Permission and activity results are passed on to the fragments, and onDestroy shuts
 * down the location client.
 */
package com.quaralor.yanlin.health.activity.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.hjq.base.BaseLazyFragment;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.adapter.FragmentAdapter;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.common.MyApplication;
import com.quaralor.yanlin.health.event.MsgEvent;
import com.quaralor.yanlin.health.event.VideoRPEvent;
import com.quaralor.yanlin.health.fragment.Friend2Fragment;
import com.quaralor.yanlin.health.fragment.HomeFragment;
import com.quaralor.yanlin.health.fragment.MapFragment;
import com.quaralor.yanlin.health.fragment.MeFragment;
import com.quaralor.yanlin.health.fragment.ShopFragment;
import com.quaralor.yanlin.helper.ActivityStackManager;
import com.quaralor.yanlin.helper.DoubleClickHelper;
import com.quaralor.yanlin.other.AppConfig;
import com.quaralor.yanlin.ui.dialog.UpdateDialog;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.SharedPreUtils;
import com.quaralor.yanlin.util.Util;
import com.quaralor.yanlin.util.WebUrlUtils2;
import com.quaralor.yanlin.view.BadgeView;
import com.quaralor.yanlin.view.MsgDialog;
import com.quaralor.yanlin.viewpager.MyViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends MyActivity {
    /**
     * Filled once in initView from the theme's textColor attribute; its resourceId is the text
     * colour of the selected tab in every setUI branch.
     */
    TypedValue typedValue_t = new TypedValue();
    /**
     * Pager pages in tab order, so index 0–4 matches the positions used by setUI and onClick.
     */
    List<BaseLazyFragment> list;
    FragmentAdapter adapter;

    public MyViewPager viewPager;

    @BindView(R.id.main_home)
    LinearLayout main_check;
    @BindView(R.id.home_img)
    ImageView home_img;
    @BindView(R.id.home_text)
    TextView home_text;

    @BindView(R.id.main_map)
    LinearLayout main_msg;
    @BindView(R.id.map_img)
    ImageView map_img;
    @BindView(R.id.map_text)
    TextView map_text;

    @BindView(R.id.main_shop)
    LinearLayout main_shop;
    @BindView(R.id.shop_img)
    ImageView shop_img;
    @BindView(R.id.shop_text)
    TextView shop_text;

    @BindView(R.id.main_chat)
    LinearLayout main_chat;
    @BindView(R.id.chat_img)
    ImageView chat_img;
    @BindView(R.id.chat_text)
    TextView chat_text;

    @BindView(R.id.main_my)
    LinearLayout main_my;
    @BindView(R.id.my_img)
    ImageView my_img;
    @BindView(R.id.my_text)
    TextView my_text;

    @BindView(R.id.my_r)
    RelativeLayout my_r;
    BadgeView badgeView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_health;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void initView() {
        list = new ArrayList<>();
        viewPager = findViewById(R.id.main_viewpager);

        // Must run before setItem(0) below, because setUI reads typedValue_t.resourceId to colour
        // the selected tab text.
        getTheme().resolveAttribute(R.attr.textColor, typedValue_t, true);

        // The order of these adds fixes the page index of each tab: 0 home, 1 map, 2 shop, 3
        // Friend2Fragment, 4 me.
        list.add(new HomeFragment());
        list.add(new MapFragment());
        list.add(new ShopFragment());
        list.add(new Friend2Fragment());
        list.add(new MeFragment());
        //给ViewPaper添加适配器
        adapter = new FragmentAdapter(getSupportFragmentManager(), list);
        // A limit of 5 is at least the number of pages, so switching tabs does not tear down any
        // page that has already been built.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(adapter);
        setItem(0);

        // Clears the five address keys at each start, so readers see empty strings rather than old
        // values until the location listener stores a fresh fix.
        SharedPreUtils.putString("address", "lat", "");
        SharedPreUtils.putString("address", "lon", "");
        SharedPreUtils.putString("address", "sheng", "");
        SharedPreUtils.putString("address", "shi", "");
        SharedPreUtils.putString("address", "qu", "");



        // Both requests are asynchronous; uploadVersion's callback decides whether the notice
        // dialog and the location permission request follow.
        loadConfig();

        uploadVersion();
    }

    /**
     * Moves the pager and restyles the tab bar together; setUI also sets the pager page, so the
     * first call is repeated with the same index.
     */
    public void setItem(int item) {
        viewPager.setCurrentItem(item);
        setUI(item);
    }

    @Override
    protected void initData() {
        // Starts a location fix right away; if the permission is granted later,
        // onRequestPermissionsResult starts a new fix.
        location();
    }

    /**
     * Each tab stores its index through MyApplication.setHomePosi, tells listeners whether the
     * video page is active, sets a white status bar and restyles the tabs; setUI also moves the
     * pager.
     */
    @OnClick({R.id.main_home, R.id.main_map, R.id.main_chat, R.id.main_my, R.id.main_shop})
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_home:
                try {
                    MyApplication.setHomePosi(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only the chat tab posts VideoRPEvent(true); every other tab posts false.
                EventBus.getDefault().post(new VideoRPEvent(false));
                getWindow().setStatusBarColor(getResources().getColor(R.color.white));
                setUI(0);
                break;
            case R.id.main_map:
                try {
                    MyApplication.setHomePosi(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                EventBus.getDefault().post(new VideoRPEvent(false));
                getWindow().setStatusBarColor(getResources().getColor(R.color.white));
                setUI(1);
                break;
            case R.id.main_shop:
                try {
                    MyApplication.setHomePosi(2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                EventBus.getDefault().post(new VideoRPEvent(false));
                getWindow().setStatusBarColor(getResources().getColor(R.color.white));
                setUI(2);
                break;
            case R.id.main_chat:
                try {
                    MyApplication.setHomePosi(3);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                EventBus.getDefault().post(new VideoRPEvent(true));
                getWindow().setStatusBarColor(getResources().getColor(R.color.white));
                setUI(3);
                break;
            case R.id.main_my:
                try {
                    MyApplication.setHomePosi(4);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                EventBus.getDefault().post(new VideoRPEvent(false));
                getWindow().setStatusBarColor(getResources().getColor(R.color.white));
                // The "my" tab alone also posts MsgEvent(4) before it is shown.
                EventBus.getDefault().post(new MsgEvent(4));
                setUI(4);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The first press only shows the exit hint; when DoubleClickHelper reports a double click,
        // the task moves to the back and all activities are finished one second later.
        if (DoubleClickHelper.isOnDoubleClick()) {
            // 将任务移到后台
            moveTaskToBack(false);
            // The 1000 ms delay lets the task reach the background before ActivityStackManager
            // finishes every activity.
            postDelayed(new Runnable() {

                @Override
                public void run() {
                    // 退出应用程序
                    ActivityStackManager.getInstance().finishAllActivities();
                }
            }, 1000);
        } else {
            Util.showToastShort(MainActivity.this,String.valueOf(getResources().getText(R.string.home_exit_hint)));
        }
    }

    /**
     * Gives the tab at position its "_on" icon and the theme text colour, resets the other four to
     * plain icons and the mainTabHui colour, and moves the pager; any position outside 0–4 changes
     * nothing.
     */
    private void setUI(int position) {
        if (position == 0) {
            TypedValue tempValue = new TypedValue();
            getTheme().resolveAttribute(R.attr.mainCheck, tempValue, true);
            home_img.setBackgroundResource(R.mipmap.main_home_on);
            map_img.setBackgroundResource(R.mipmap.mian_map);
            shop_img.setBackgroundResource(R.mipmap.main_shop);
            chat_img.setBackgroundResource(R.mipmap.main_chat);
            my_img.setBackgroundResource(R.mipmap.main_my);
            home_text.setTextColor(getResources().getColor(typedValue_t.resourceId));
            map_text.setTextColor(getResources().getColor(R.color.mainTabHui));
            shop_text.setTextColor(getResources().getColor(R.color.mainTabHui));
            chat_text.setTextColor(getResources().getColor(R.color.mainTabHui));
            my_text.setTextColor(getResources().getColor(R.color.mainTabHui));
            viewPager.setCurrentItem(0);
        } else if (position == 1) {
            TypedValue tempValue = new TypedValue();
            getTheme().resolveAttribute(R.attr.mainMsg, tempValue, true);
            home_img.setBackgroundResource(R.mipmap.main_home);
            map_img.setBackgroundResource(R.mipmap.main_map_on);
            shop_img.setBackgroundResource(R.mipmap.main_shop);
            chat_img.setBackgroundResource(R.mipmap.main_chat);
            my_img.setBackgroundResource(R.mipmap.main_my);
            home_text.setTextColor(getResources().getColor(R.color.mainTabHui));
            map_text.setTextColor(getResources().getColor(typedValue_t.resourceId));
            shop_text.setTextColor(getResources().getColor(R.color.mainTabHui));
            chat_text.setTextColor(getResources().getColor(R.color.mainTabHui));
            my_text.setTextColor(getResources().getColor(R.color.mainTabHui));
            viewPager.setCurrentItem(1);
        } else if (position == 2) {
            TypedValue tempValue = new TypedValue();
            getTheme().resolveAttribute(R.attr.mainRanw, tempValue, true);
            home_img.setBackgroundResource(R.mipmap.main_home);
            map_img.setBackgroundResource(R.mipmap.mian_map);
            shop_img.setBackgroundResource(R.mipmap.main_shop_on);
            chat_img.setBackgroundResource(R.mipmap.main_chat);
            my_img.setBackgroundResource(R.mipmap.main_my);
            home_text.setTextColor(getResources().getColor(R.color.mainTabHui));
            map_text.setTextColor(getResources().getColor(R.color.mainTabHui));
            shop_text.setTextColor(getResources().getColor(typedValue_t.resourceId));
            chat_text.setTextColor(getResources().getColor(R.color.mainTabHui));
            my_text.setTextColor(getResources().getColor(R.color.mainTabHui));
            viewPager.setCurrentItem(2);
        } else if (position == 3) {
            TypedValue tempValue = new TypedValue();
            getTheme().resolveAttribute(R.attr.mainMore, tempValue, true);
            home_img.setBackgroundResource(R.mipmap.main_home);
            map_img.setBackgroundResource(R.mipmap.mian_map);
            shop_img.setBackgroundResource(R.mipmap.main_shop);
            chat_img.setBackgroundResource(R.mipmap.main_chat_on);
            my_img.setBackgroundResource(R.mipmap.main_my);
            home_text.setTextColor(getResources().getColor(R.color.mainTabHui));
            map_text.setTextColor(getResources().getColor(R.color.mainTabHui));
            shop_text.setTextColor(getResources().getColor(R.color.mainTabHui));
            chat_text.setTextColor(getResources().getColor(typedValue_t.resourceId));
            my_text.setTextColor(getResources().getColor(R.color.mainTabHui));
            viewPager.setCurrentItem(3);
        } else if (position == 4) {
            TypedValue tempValue = new TypedValue();
            getTheme().resolveAttribute(R.attr.mainMore, tempValue, true);
            home_img.setBackgroundResource(R.mipmap.main_home);
            map_img.setBackgroundResource(R.mipmap.mian_map);
            shop_img.setBackgroundResource(R.mipmap.main_shop);
            chat_img.setBackgroundResource(R.mipmap.main_chat);
            my_img.setBackgroundResource(R.mipmap.main_my_on);
            home_text.setTextColor(getResources().getColor(R.color.mainTabHui));
            map_text.setTextColor(getResources().getColor(R.color.mainTabHui));
            shop_text.setTextColor(getResources().getColor(R.color.mainTabHui));
            chat_text.setTextColor(getResources().getColor(R.color.mainTabHui));
            my_text.setTextColor(getResources().getColor(typedValue_t.resourceId));
            viewPager.setCurrentItem(4);
        }
    }


    /**
     * The option object and the client are rebuilt on each location() call and released in
     * onDestroy.
     */
    public AMapLocationClientOption mLocationOption = null;
    public AMapLocationClient mLocationClient = null;
    /**
     * Holds the last readable address built from district, street, street number and AOI name; it
     * is reset to an empty string when a fix fails.
     */
    String addrr = "";
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null location is ignored, and a non-zero error code only logs; in both cases the
            // address preferences keep their previous values, which are empty strings after
            // initView.
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    // The four strings are joined with no separator, and a null part is joined as
                    // the word "null" by Java string concatenation.
                    addrr = amapLocation.getDistrict() + amapLocation.getStreet() + amapLocation.getStreetNum() + amapLocation.getAoiName();
                    // Numbers and names are stored as strings through + "", so a latitude of 30.5
                    // is saved as "30.5" under key lat.
                    SharedPreUtils.putString("address", "lat", amapLocation.getLatitude() + "");
                    SharedPreUtils.putString("address", "lon", amapLocation.getLongitude() + "");
                    SharedPreUtils.putString("address", "sheng", amapLocation.getProvince() + "");
                    SharedPreUtils.putString("address", "shi", amapLocation.getCity() + "");
                    SharedPreUtils.putString("address", "qu", amapLocation.getDistrict() + "");
                    System.out.println("__________lat:" + amapLocation.getLatitude() + "____lon:" + amapLocation.getLongitude());
                    System.out.println("__________定位addr:" + addrr + "____" + amapLocation.getProvince());

                    // MsgEvent type 0 carries "lat,lon" (for example "30.5,114.3"), the provider,
                    // the city and the district; type 1 follows with the district alone.
                    EventBus.getDefault().post(new MsgEvent(0, amapLocation.getLatitude() + "," + amapLocation.getLongitude(), amapLocation.getProvider(),
                            amapLocation.getCity(), amapLocation.getDistrict()));

                    EventBus.getDefault().post(new MsgEvent(1, amapLocation.getDistrict()));
                } else {
                    //定位失败
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                    addrr = "";
                }
            }
        }
    };

    /**
     * Any earlier client is stopped and destroyed before a new one is made, so repeated calls from
     * permission results leave only one client running.
     */
    private void location() {
        //声明AMapLocationClient类对象
        //初始化定位
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(this);
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        // 定位场景设在 mLocationOption 上
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);
//设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        // Needed for the province, city, district and street fields the listener reads; without it
        // those fields are not filled in.
        mLocationOption.setNeedAddress(true);

        // Single-shot mode gives one fix per location() call, so a new fix needs a new call.
        mLocationOption.setOnceLocation(true);
        // Asks the single-shot request to wait for the most recent fix rather than return the
        // first one found.
        mLocationOption.setOnceLocationLatest(true);
        mLocationOption.setWifiScan(true); //开启wifi扫描

        mLocationClient.setLocationOption(mLocationOption);
//启动定位
        mLocationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        // Stops and destroys the client before super.onDestroy and nulls the field, so a later
        // location() call would not try to destroy it a second time.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Every fragment in the support fragment manager gets the result first, whatever the
        // requestCode, before this activity handles it.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        System.out.println("__________requestCode:" + requestCode + "___permissions:" + Arrays.toString(permissions));
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments == null) return;
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }

        // The requestCode is not checked; any permission result runs the loop below.
        if (null == permissions || null == grantResults) {
            return;
        }

        // Each granted entry starts a fresh location fix and each denied entry shows a toast; the
        // one request made here asks for coarse location alone, so it leads to one fix or one
        // toast.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                Log.d("info:", "-----get--Permissions--申请成功-");
                location();
            } else {
                Toast.makeText(MainActivity.this, "请在设置中更改定位权限", Toast.LENGTH_SHORT).show();
                Log.d("info:", "-----get--Permissions--申请失败-");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go only to the first four pages, through the adapter; adapter is set in
        // initView, so this depends on initView having run.
        adapter.getItem(0).onActivityResult(requestCode, resultCode, data);
        adapter.getItem(1).onActivityResult(requestCode, resultCode, data);
        adapter.getItem(2).onActivityResult(requestCode, resultCode, data);
        adapter.getItem(3).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks for the "common", "advance" and "salesman" config groups, then stores share and support
     * links, the salesman rank rules and the member transfer fee in preferences.
     */
    private void loadConfig() {
        MyOkHttpLoginUtils.postRequest(WebUrlUtils2.config)
                .addParams("group", "common,advance,salesman")
                .build()
                .execute(new OnResultCallBack(this) {
                    @Override
                    public void onSuccess(boolean bool, String result) {
                        System.out.println("______config:" + result);
                        try {
                            // getJSONObject and getString throw when a key is missing; the catch
                            // then skips the remaining writes, so values already written stay, for
                            // example the four config keys stay saved when "member" is absent.
                            org.json.JSONObject object = new org.json.JSONObject(result);
                            org.json.JSONObject data = object.getJSONObject("data");
                            org.json.JSONObject advanceobj = data.getJSONObject("advance");
                            org.json.JSONObject salesmanjsonobj = data.getJSONObject("salesman");
                            SharedPreUtils.putString("config", "share_domain", advanceobj.getString("share_domain"));
                            SharedPreUtils.putString("config", "share_url", advanceobj.getString("share_url"));
                            SharedPreUtils.putString("config", "kf_url", advanceobj.getString("kf_url"));
                            SharedPreUtils.putString("config", "saleman_ranks_rules", salesmanjsonobj.getString("saleman_ranks_rules"));
                            org.json.JSONObject userinfo = data.getJSONObject("member");
                            // Stored through putStringUserInfo rather than the "config" group used
                            // by the lines above.
                            SharedPreUtils.putStringUserInfo("transter_fee", userinfo.getString("transter_fee"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    private void loadBadge() {
        badgeView = new BadgeView(getActivity(), my_r);
        badgeView.setTextColor(Color.WHITE);
        badgeView.setBadgeBackgroundColor(getResources().getColor(R.color.redCC1919));
        badgeView.setTextSize(5);
        badgeView.setText(" ");
        badgeView.setWidth(20);
        badgeView.show();

    }

    /**
     * Compares the server's Android version with the local version name, shows a forced update
     * dialog when they differ, and otherwise goes on to setMsgdialog.
     */
    private void uploadVersion() {
        MyOkHttpLoginUtils.getRequest(WebUrlUtils2.getAppVersion)
                .build()
                .execute(new OnResultCallBack(this) {
                    @Override
                    public void onSuccess(boolean bool, String result) {
                        System.out.println("_____uploadVersion:" + result);
                        try {
                            JSONObject object = new JSONObject(result);
                            JSONObject data = object.getJSONObject("data");
                            JSONObject Android = data.getJSONObject("Android");
                            // Both sides are compared as strings, so any difference, even one in
                            // formatting such as "1.2" against "1.2.0", opens the update dialog;
                            // equal values such as "1.2.0" and "1.2.0" go to setMsgdialog.
                            if (!(Android.get("version") + "").equals(AppConfig.getVersionName() + "")) {
                                // The dialog is forced and cannot be cancelled by touch or back,
                                // and in this branch setMsgdialog is not called.
                                new UpdateDialog.Builder(MainActivity.this)
                                        .setVersionName("v " + Android.get("version"))
                                        .setForceUpdate(true)

                                        .setCanceledOnTouchOutside(false)
                                        .setCancelable(false)
                                        // 更新日志
                                        .setUpdateLog(Android.get("upContent") + "")
                                        // 下载 url
                                        .setDownloadUrl(Android.get("url") + "")
                                        .show();
                            } else {
                                setMsgdialog();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A malformed reply and a failed request (onError below) both fall
                            // through to setMsgdialog, so the notice and permission step still
                            // runs.
                            setMsgdialog();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        setMsgdialog();
                    }
                });
    }

    /**
     * Assigned before show() and read inside its own click listener to dismiss it.
     */
    MsgDialog msgDialog;

    /**
     * A stored flag of 0, the default when the key is missing, means the notice has not been
     * accepted, so the dialog is shown; a flag of 1 skips straight to the location permission
     * check.
     */
    private void setMsgdialog() {
        if (SharedPreUtils.getInt("msgDialog", "msgDialog", 0) == 0) {
            msgDialog = new MsgDialog(MainActivity.this, R.style.dialog, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.btn_cancel_pop:
                            msgDialog.dismiss();

                            // Declining the notice finishes this activity and ends the process
                            // with System.exit(0).
                            finish();
                            System.exit(0);
                            break;
                        case R.id.btn_save_pop:
                            // The flag is saved before the dialog closes, so later starts skip the
                            // dialog.
                            SharedPreUtils.putInt("msgDialog", "msgDialog", 1);
                            msgDialog.dismiss();


                            // Request code 0 with a single coarse-location permission; its result
                            // comes back through onRequestPermissionsResult, which starts
                            // location() when it is granted.
                            if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                                ActivityCompat.requestPermissions(
                                        getActivity(),
                                        new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION},
                                        0);
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
            // Neither touching outside nor pressing back closes the dialog, so it only closes
            // through one of its two buttons.
            msgDialog.setCanceledOnTouchOutside(false);
            msgDialog.setCancelable(false);
            msgDialog.setOnDismissListener(new DialogInterface.OnDismissListener() { //监听dialog消失事件

                @Override
                public void onDismiss(DialogInterface dialog) {
                    Log.i("lzy", "dismiss");
                }
            });
            msgDialog.show();

        } else {
            // Users who have already accepted the notice get only the permission request, and only
            // while coarse location is not granted.
            if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(
                        getActivity(),
                        new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION},
                        0);
            }
        }
    }
}
