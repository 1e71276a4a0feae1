/*
 * Application subclass that sets up the app's libraries once at process start and holds static
 * state that the rest of the app reads. onCreate stores the application context first, because
 * initSDK and the database managers depend on it. It then sets up toasts, image loading, EventBus,
 * shared preferences and the HTTP helpers, restores the saved theme code, and initializes the
 * local databases, JPush, WeChat registration and the X5 web core. Static members also expose
 * Glide placeholder options, a home position index, theme style lookups and a WeChat webpage share
 * helper.
 */
package com.quaralor.yanlin.common;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.request.RequestOptions;
import com.hjq.image.ImageLoader;
import com.hjq.toast.ToastInterceptor;
import com.hjq.toast.ToastUtils;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.database.manager.SearchHistoryDBManager;
import com.quaralor.yanlin.database.manager.SearchHistoryFriendDBManager;
import com.quaralor.yanlin.database.manager.SearchHistoryShopDBManager;
import com.quaralor.yanlin.database.manager.ShopSortDBManager;
import com.quaralor.yanlin.database.manager.UserDBManager;
import com.quaralor.yanlin.other.EventBusManager;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.MyOkHttpUtils;
import com.quaralor.yanlin.util.SharedPreUtils;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;

import csii.cjs.demo.com.superboy.base.ContextUtil;

import net.sourceforge.simcpux.Util;

public final class MyApplication extends Application {
    /**
     * Null until onCreate runs, so weixinApiShare and initSDK must not be called before then.
     */
    private static Context mContext;
    public static int REQUEST_SELECT_IMAGES_CODE = 999;
    public static String WeiX = "";
    public static String wxOrderId = "";
    private static IWXAPI api;
    /**
     * The same id is used to create the WeChat API object and to register the app with it.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Glide options that show one placeholder image both while loading and when loading fails;
     * options2 does the same with a second image.
     */
    public static RequestOptions options = new RequestOptions()
            .placeholder(R.mipmap.zhanweitu).error(R.mipmap.zhanweitu);

    public static RequestOptions options2 = new RequestOptions()
            .placeholder(R.mipmap.zhanweitu_2).error(R.mipmap.zhanweitu_2);

    private static int itemCounter = 1;


    public static RequestOptions getOptions() {

        return options;
    }

    public static RequestOptions getOptions2() {

        return options2;
    }


    public static int getHomePosi() {
        return homePosi;
    }

    public static void setHomePosi(int homePosi) {
        MyApplication.homePosi = homePosi;
    }

    /**
     * Starts at 0 and is changed only through setHomePosi.
     */
    private static int homePosi = 0;


    /**
     * Creates the API bound to the application and registers a receiver that registers the app
     * again whenever WeChat broadcasts its refresh action; the receiver is registered on the
     * application, so it stays for the life of the process.
     */
    private void regToWx() {
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                api.registerApp(APP_ID);
                System.out.println("______weixin");
            }
        };
        registerReceiver(broadcastReceiver,
                new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    /**
     * Returns null until regToWx has run; each weixinApiShare call replaces the instance returned
     * here.
     */
    public static IWXAPI getIWXApi() {
        return api;
    }

    /**
     * Builds a webpage share message with the given url, title and description plus a thumbnail
     * decoded from a launcher icon resource; isScene is passed straight to req.scene, so the
     * caller picks the target scene.
     */
    public static void weixinApiShare(String url, String title, String content, int isScene) {
        api = WXAPIFactory.createWXAPI(getmContext(), APP_ID, true);
        api.registerApp(APP_ID);

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        Bitmap thumb = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher222);
        msg.thumbData = Util.bmpToByteArray(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;

        //分享场景：SendMessageToWX.Req.WXSceneSession 微信好友，SendMessageToWX.Req.WXSceneTimeline 朋友圈
        req.scene = isScene;
        api.sendReq(req);
    }

    /**
     * Makes a request id by appending the current milliseconds to the type, e.g. "webpage" becomes
     * "webpage" followed by the time in milliseconds; a null type yields the milliseconds alone.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before initSDK, which passes mContext to SharedPreUtils and both HTTP helpers.
        mContext = getApplicationContext();
        initSDK(this);
        ContextUtil.init(getApplicationContext());

        // Each database manager gets the application context stored just above.
        UserDBManager.getInstance(getmContext()).init();
        SearchHistoryDBManager.getInstance(getmContext()).init();
        SearchHistoryShopDBManager.getInstance(getmContext()).init();
        SearchHistoryFriendDBManager.getInstance(getmContext()).init();
        ShopSortDBManager.getInstance(getmContext()).init();
        //极光
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        regToWx();



        //x5内核初始化接口
        QbSdk.initX5Environment(this,  new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean b) {
                Log.e("@@","加载内核是否成功:"+b);
            }
        });

    }


    /**
     * In the LeakCanary analyzer process it returns at once, so nothing below runs there and
     * theme_type keeps its default "0".
     */
    public static void initSDK(Application application) {
        if (LeakCanary.isInAnalyzerProcess(application)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }
        // 设置 Toast 拦截器
        ToastUtils.setToastInterceptor(new ToastInterceptor() {
            @Override
            public boolean intercept(Toast toast, CharSequence text) {
                // Defers to the default check; a true result suppresses the toast and logs it as
                // empty, otherwise the text is logged and the toast is shown.
                boolean intercept = super.intercept(toast, text);
                if (intercept) {
                    Log.e("Toast", "空 Toast");
                } else {
                    Log.i("Toast", text.toString());
                }
                return intercept;
            }
        });
        // 吐司工具类
        ToastUtils.init(application);


        // 图片加载框架
        ImageLoader.init(application);

        // EventBus 框架初始化
        EventBusManager.init();
        // SharedPreUtils has to be set up here, before the getString call below.
        SharedPreUtils.init(mContext);
        MyOkHttpUtils.initUtils(mContext);
        MyOkHttpLoginUtils.initUtils(mContext);
        // Restores the theme code saved under "theme" in "userInfo", using "1" when none is
        // stored.
        setTheme_type(SharedPreUtils.getString("userInfo", "theme", "1"));
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }


    /**
     * Theme code as a string; "0" until initSDK loads the stored value.
     */
    private static String theme_type = "0";

    /**
     * Maps "0" to blue, "1" to red, "2" to green, "3" to purple and "4" to yellow; any other
     * value, null included, falls back to blue.
     */
    public static int getTheme_type_old() {
        return "0".equals(theme_type) ? R.style.Theme_blue : "1".equals(theme_type) ? R.style.Theme_red : "2".equals(theme_type) ? R.style.Theme_green : "3".equals(theme_type) ? R.style.Theme_purple : "4".equals(theme_type) ? R.style.Theme_yellow : R.style.Theme_blue;
    }

    public static void setTheme_type(String theme_typi) {
        theme_type = theme_typi;
    }


    public static Context getmContext() {
        return mContext;
    }

    /**
     * Replaces the context used by every static helper that calls getmContext.
     */
    public static void setmContext(Context mContext) {
        MyApplication.mContext = mContext;
    }

    /**
     * Returns Theme_green_h whatever theme_type holds.
     */
    public static int getTheme_type() {
        return R.style.Theme_green_h;
    }
}
