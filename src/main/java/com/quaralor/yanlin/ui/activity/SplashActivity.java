/*
 * Splash screen that shows a 2-second fade-in and meanwhile tries to log in again with a stored
 * username and password. Re-login saves the returned tokens, then requests the profile, stores its
 * fields in user-info preferences and refreshes the local category table. When the fade ends, or
 * the activity restarts, hasPermission waits out whatever remains of the countdown held in time
 * and then calls next on the main thread. next opens MainActivity when a userId is stored and
 * LoginActivity otherwise; failed login or profile requests open LoginActivity directly.
 */
package com.quaralor.yanlin.ui.activity;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.gyf.immersionbar.BarHide;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.bean.SortBean;
import com.quaralor.yanlin.bean.UserBean;
import com.quaralor.yanlin.bean.UserTokenBean;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.database.bean.ShopSortBean;
import com.quaralor.yanlin.database.manager.ShopSortDBManager;
import com.quaralor.yanlin.health.activity.home.MainActivity;
import com.quaralor.yanlin.other.AppConfig;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.MyOkHttpUtils;
import com.quaralor.yanlin.util.SharedPreUtils;
import com.quaralor.yanlin.util.StringUtils;
import com.quaralor.yanlin.util.Util;
import com.quaralor.yanlin.util.WebUrlUtils2;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  闪屏页
 */
public final class SplashActivity extends MyActivity implements OnPermission, Animation.AnimationListener {

    /**
     * In milliseconds; the fade uses twice this, 2000 ms.
     */
    private static final int ANIM_TIME = 1000;

    @BindView(R.id.iv_splash_bg)
    View mImageView;
    @BindView(R.id.iv_splash_icon)
    ImageView mIconView;
    @BindView(R.id.iv_splash_name)
    View mNameView;
    @BindView(R.id.tv_splash_debug)
    View mDebugView;

    ShopSortDBManager shopSortDBManager;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    /**
     * Set to null once cancelled in hasPermission.
     */
    CountDownTimer timer;

    /**
     * Seconds hasPermission still waits before leaving; the timer lowers it and clamps it at zero.
     */
    int time = 2;

    @Override
    protected void initView() {
        // 使用渐变动画
        AlphaAnimation animation = new AlphaAnimation(0.4f, 1f);
        animation.setDuration(ANIM_TIME * 2);
        animation.setAnimationListener(this);
        mImageView.startAnimation(animation);

        // One-second timer with a one-second interval; onTick and onFinish each take one from time
        // and floor it at 0.
        timer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long l) {
                time--;
                time = time <= 0 ? 0 : time;
                System.out.println("_____time:" + time);
            }

            @Override
            public void onFinish() {
                time--;
                time = time <= 0 ? 0 : time;
                System.out.println("_____timef:" + time);
            }
        };
        timer.start();

        getStatusBarConfig()
                .fullScreen(true)
                // 隐藏状态栏
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .transparentNavigationBar()
                .init();
        // Obtained before toLogin because getSort, reached from the profile callback, writes
        // through this manager.
        shopSortDBManager = ShopSortDBManager.getInstance(SplashActivity.this);

        // Runs alongside the fade; next reads userId from preferences, so the destination depends
        // on what has been stored by the time next runs.
        toLogin();

    }

    @Override
    protected void initData() {
        // The debug marker is visible only when AppConfig reports a debug build.
        if (AppConfig.isDebug()) {
            mDebugView.setVisibility(View.VISIBLE);
        } else {
            mDebugView.setVisibility(View.INVISIBLE);
        }
    }

    private void requestPermission() {
        XXPermissions.with(this)
                .permission(Permission.Group.STORAGE)
                .request(this);
    }

    @Override
    public void hasPermission(List<String> granted, boolean isAll) {

        // timer is null after the first call, so a later call (from onRestart) throws
        // NullPointerException here; the catch absorbs it and the waiting logic below still runs.
        try {
            timer.cancel();
            timer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Example: time 1 means a background thread sleeps 1000 ms and then sends an empty
            // message, whose handler calls next on the main thread; time 0 moves on at once.
            if (time <= 0) {
                next();
            } else {

                // 创建子线程
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // 等待剩余的秒数
                            Thread.sleep(time * 1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        //向handler发送一个空消息
                        Message msg = new Message();
                        handler.sendMessage(msg);
                    }
                }).start();
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure starting the wait falls back to moving on immediately.
            next();
        }
    }

    private void next() {
        // 跳转之后需要销毁这个页面
        System.out.println("_________;" + Util.sHA1(SplashActivity.this));

        // A stored userId, written by a successful re-login or an earlier session, is what selects
        // MainActivity.
        if (StringUtils.isEmpty(SharedPreUtils.getStringUserInfo("userId"))) {


            startActivityFinish(LoginActivity.class);
        } else {
            startActivityFinish(MainActivity.class);
        }

    }


    @Override
    public void noPermission(List<String> denied, boolean quick) {
        // quick marks a permanent denial, which opens the app's permission settings; otherwise a
        // hint is shown and the request repeats after 1000 ms.
        if (quick) {
            toast(R.string.common_permission_fail);
            // 如果是被永久拒绝就跳转到应用权限系统设置页面
            XXPermissions.gotoPermissionSettings(this, true);
        } else {
            toast(R.string.common_permission_hint);
            postDelayed(this::requestPermission, 1000);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to the foreground after being stopped runs the same wait-then-navigate path
        // as the end of the fade.
        hasPermission(null, true);
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        hasPermission(null, true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * Left empty so the back key cannot close the splash.
     */
    @Override
    public void onBackPressed() {

    }


    /**
     * Does nothing when no loginName is stored, leaving navigation to next.
     */
    private void toLogin() {

        if (!StringUtils.isEmpty(SharedPreUtils.getStringUserInfo("loginName"))) {
            MyOkHttpUtils.postRequest(WebUrlUtils2.login)

                    .addParams("username", SharedPreUtils.getStringUserInfo("loginName"))
                    .addParams("password", SharedPreUtils.getStringUserInfo("password"))
                    .build()
                    .execute(new OnResultCallBack(this, "") {

                        @Override
                        public void onSuccess(boolean isFromCache, String result) {
                            try {
                                UserTokenBean userTokenBean = new Gson().fromJson(result, UserTokenBean.class);
                                // A null body, null data or code other than 200 sends the user to
                                // LoginActivity and stops here.
                                if (userTokenBean == null || userTokenBean.getData() == null || userTokenBean.getCode() != 200) {
                                    startActivityFinish(LoginActivity.class);
                                    return;
                                }
                                if (userTokenBean != null) {
                                    if (userTokenBean.getData() != null) {
                                        if (userTokenBean.getCode() == 200) {
                                            // 保存到 SharedPreferences 中
                                            SharedPreUtils.putStringUserInfo("userId", userTokenBean.getData().getUserId());
                                            SharedPreUtils.putStringUserInfo("token", userTokenBean.getData().getToken());
                                            SharedPreUtils.putStringUserInfo("refresh_token", userTokenBean.getData().getRefresh_token());
                                            SharedPreUtils.putStringUserInfo("expire_in", userTokenBean.getData().getExpire_in());

                                            // The profile request is made only after the new
                                            // tokens are saved.
                                            MyOkHttpLoginUtils.postRequest(WebUrlUtils2.profile)
                                                    .build()
                                                    .execute(new OnResultCallBack(SplashActivity.this, "") {

                                                        @Override
                                                        public void onSuccess(boolean isFromCache, String result) {

                                                            System.out.println("_________userlogin:" + result);


                                                            try {
                                                                // Categories are requested before the profile is
                                                                // parsed, so they refresh even when parsing the
                                                                // profile fails.
                                                                getSort();

                                                                UserBean userBean = new Gson().fromJson(result, UserBean.class);
                                                                if (userBean != null) {
                                                                    if (userBean.getData() != null) {
                                                                        if (userBean.getCode() == 200) {
                                                                            SharedPreUtils.putStringUserInfo("name", userBean.getData().getName());
                                                                            SharedPreUtils.putStringUserInfo("head", userBean.getData().getHead());
                                                                            SharedPreUtils.putStringUserInfo("phone", userBean.getData().getPhone());
                                                                            SharedPreUtils.putStringUserInfo("nickname", userBean.getData().getNickname());
                                                                            SharedPreUtils.putStringUserInfo("realname", userBean.getData().getRealname());
                                                                            SharedPreUtils.putStringUserInfo("is_agent", userBean.getData().getIs_agent());
                                                                            // level may be absent; an empty string is stored
                                                                            // then.
                                                                            SharedPreUtils.putStringUserInfo("level_name", userBean.getData().getLevel() != null ? userBean.getData().getLevel().getLevel_name() : "");
                                                                            SharedPreUtils.putStringUserInfo("alipay", Util.isNullString(userBean.getData().getAlipay()));

                                                                            SharedPreUtils.putStringUserInfo("rebate_area", userBean.getData().getRebate_area());
                                                                            SharedPreUtils.putStringUserInfo("rebate_province", userBean.getData().getRebate_province());
                                                                            SharedPreUtils.putStringUserInfo("rebate_city", userBean.getData().getRebate_city());
                                                                            SharedPreUtils.putStringUserInfo("rebate_area", userBean.getData().getRebate_area());
                                                                            SharedPreUtils.putStringUserInfo("has_pay_pass", userBean.getData().getHas_pay_pass());
                                                                            SharedPreUtils.putStringUserInfo("store", userBean.getData().getStore());

                                                                            SharedPreUtils.putStringUserInfo("is_apply_store", userBean.getData().getIs_apply_store());
                                                                            SharedPreUtils.putStringUserInfo("team_count", userBean.getData().getTeam_count());
                                                                            SharedPreUtils.putStringUserInfo("money", userBean.getData().getMoney() + "");
                                                                            SharedPreUtils.putStringUserInfo("is_salesman", userBean.getData().getIs_salesman() + "");


                                                                            System.out.println("_________name:" + SharedPreUtils.getStringUserInfo("name"));
                                                                        }
                                                                    }

                                                                }
                                                            } catch (Exception e) {
                                                                e.printStackTrace();

                                                            }

                                                        }

                                                        // A profile request failure sends the user to
                                                        // LoginActivity even though the tokens were already
                                                        // saved.
                                                        @Override
                                                        public void onError(Call call, Exception e, int id) {
                                                            super.onError(call, e, id);
                                                            startActivityFinish(LoginActivity.class);
                                                        }
                                                    });


                                        }

                                    }
                                }
                            } catch (Exception e) {
                                // Reached when parsing or storing the login response throws; the
                                // raw result is read again as JSON to decide between retrying and
                                // LoginActivity.
                                e.printStackTrace();
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // equals matches only when "code" is the JSON string "403.1";
                                    // a numeric value would be a Double and go to LoginActivity. A
                                    // match retries toLogin after 1500 ms.
                                    if ("403.1".equals(jsonObject.get("code"))) {
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                toLogin();
                                            }
                                        }, 1500);

                                    } else {
                                        startActivityFinish(LoginActivity.class);
                                    }
                                } catch (JSONException jsonException) {
                                    // A result that is not JSON ends here without navigating.
                                    jsonException.printStackTrace();
                                }


                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                            startActivityFinish(LoginActivity.class);
                        }
                    });

        }
    }

    /**
     * Replaces the local category table with the server list: every row is deleted, then one row
     * with title and id is inserted per returned item. A null body or null data returns before the
     * delete, keeping the old rows; an exception in the loop keeps only the rows inserted before
     * it.
     */
    private void getSort() {
        MyOkHttpLoginUtils.postRequest(WebUrlUtils2.getCates)
                .build()
                .execute(new OnResultCallBack(SplashActivity.this, "") {

                    @Override
                    public void onSuccess(boolean isFromCache, String response) {
                        System.out.println("_________sort:" + response);

                        try {
                            SortBean sortBean = new Gson().fromJson(response, SortBean.class);


                            if (sortBean == null || sortBean.getData() == null) {
                                return;
                            }

                            shopSortDBManager.deleteTopicMo();

                            for (int i = 0; i < sortBean.getData().size(); i++) {
                                ShopSortBean shopSortBean = new ShopSortBean();

                                shopSortBean.setTitle(sortBean.getData().get(i).getTitle());
                                shopSortBean.setSortId(sortBean.getData().get(i).getId());

                                shopSortDBManager.insertTopicMo(shopSortBean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                });
    }

    /**
     * Created during construction on the main thread, so handleMessage, and thus next, runs there
     * even when the message comes from the sleeping thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            next();
        }
    };


}
