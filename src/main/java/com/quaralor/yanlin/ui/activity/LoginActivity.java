/*
 * Login screen: it checks the phone and password fields, posts them to the login endpoint, and on
 * a 200 reply stores the returned tokens and the credentials, then loads the user profile and
 * opens MainActivity. A successful login also starts a category request whose results replace the
 * local ShopSortDBManager table. Returning from RegisterActivity with a phone and password fills
 * both fields and triggers the same login. When the layout leaves room, a KeyboardWatcher slides
 * the form up while the soft keyboard is open and back down when it closes. A double back press
 * sends the task to the background and then finishes every activity.
 */
package com.quaralor.yanlin.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hjq.base.BaseActivity;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.bean.AddAuntLeftBean;
import com.quaralor.yanlin.bean.SortBean;
import com.quaralor.yanlin.bean.UserBean;
import com.quaralor.yanlin.bean.UserTokenBean;
import com.quaralor.yanlin.bean.json.AuntServiceJson;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.common.MyApplication;
import com.quaralor.yanlin.database.bean.ShopSortBean;
import com.quaralor.yanlin.database.manager.ShopSortDBManager;
import com.quaralor.yanlin.health.activity.home.MainActivity;
import com.quaralor.yanlin.helper.ActivityStackManager;
import com.quaralor.yanlin.helper.DoubleClickHelper;
import com.quaralor.yanlin.helper.InputTextHelper;
import com.quaralor.yanlin.other.KeyboardWatcher;
import com.quaralor.yanlin.util.DataUtils;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.MyOkHttpUtils;
import com.quaralor.yanlin.util.SharedPreUtils;
import com.quaralor.yanlin.util.Util;
import com.quaralor.yanlin.util.WebUrlUtils;
import com.quaralor.yanlin.util.WebUrlUtils2;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *    desc   : 登录界面
 */
public final class LoginActivity extends MyActivity
        implements KeyboardWatcher.SoftKeyboardStateListener {

    @BindView(R.id.c)
    ImageView back_icon;
    @BindView(R.id.ll_login_body)
    LinearLayout mBodyLayout;
    @BindView(R.id.et_login_phone)
    EditText mPhoneView;
    @BindView(R.id.et_login_password)
    EditText mPasswordView;
    @BindView(R.id.btn_login_commit)
    Button mCommitView;
    @BindView(R.id.v_login_blank)
    View mBlankView;
    @BindView(R.id.ll_login_other)
    View mOtherView;
    @BindView(R.id.iv_login_qq)
    View mQQView;
    @BindView(R.id.iv_login_wx)
    View mWeChatView;

    /** logo 缩放比例 */
    private final float mLogoScale = 0.8f;
    /** 动画时间 */
    private final int mAnimTime = 300;
    /**
     * Assigned in initData and used by getSort to rewrite the category table, so getSort must not
     * run before initData.
     */
    ShopSortDBManager shopSortDBManager;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // The commit button is enabled only while the listener below returns true, and it is
        // dimmed otherwise because setAlpha is true; the helper re-evaluates on each text change
        // in the two fields.
        InputTextHelper.with(this)
                .addView(mPhoneView)
                .addView(mPasswordView)
                .setMain(mCommitView)
                .setAlpha(true)

                .setListener(new InputTextHelper.OnInputTextListener() {

                    @Override
                    public boolean onInputChange(InputTextHelper helper) {
                        // The phone needs at least 2 characters and the password at least 6, so
                        // "ab" with "123456" enables login while "ab" with "12345" does not; the
                        // phone length is not checked for 11 digits here.
                        return mPhoneView.getText().toString().length() >= 2 &&
                                mPasswordView.getText().toString().length() >= 6;
                    }
                })
                .build();

        // Deferred until after layout so that getHeight on both views returns measured sizes
        // instead of 0.
        post(new Runnable() {

            @Override
            public void run() {
                // The keyboard listener is registered only when the blank area is taller than the
                // form body; otherwise onSoftKeyboardOpened and onSoftKeyboardClosed are never
                // called.
                if (mBlankView.getHeight() > mBodyLayout.getHeight()) {
                    KeyboardWatcher.with(LoginActivity.this)
                            .setListener(LoginActivity.this);
                }
            }
        });
    }

    @Override
    protected void initData() {

        // Fetches the shared database manager that the category download in getSort writes into.
        shopSortDBManager = ShopSortDBManager.getInstance(this);
    }

    @Override
    public void onRightClick(View view) {
        // When registration returns RESULT_OK with data, the registered phone and password are
        // copied into the fields and the commit click is replayed, so login runs with the new
        // account.
        startActivityForResult(RegisterActivity.class, new BaseActivity.ActivityCallback() {

            @Override
            public void onActivityResult(int resultCode, @Nullable Intent data) {
                // A cancelled registration or a null intent leaves the fields unchanged and skips
                // auto-login.
                if (resultCode == RESULT_OK && data != null) {
                    mPhoneView.setText(data.getStringExtra("phone"));
                    mPasswordView.setText(data.getStringExtra("password"));
                    // 自动登录
                    onClick(mCommitView);
                }
            }
        });
    }

    /**
     * The QQ and WeChat icons are bound to this handler but have no case, so their clicks reach
     * default and do nothing.
     */
    @OnClick({R.id.tv_login_forget, R.id.btn_login_commit, R.id.tv_login_reg, R.id.iv_login_qq, R.id.iv_login_wx})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login_commit:
                tologin();
                break;
            case R.id.tv_login_forget:
                startActivity(PasswordForgetActivity.class);
                break;
            case R.id.tv_login_reg:
                // Same flow as onRightClick: a successful registration fills both fields and
                // replays the commit click.
                startActivityForResult(RegisterActivity.class, new BaseActivity.ActivityCallback() {

                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        if (resultCode == RESULT_OK && data != null) {
                            mPhoneView.setText(data.getStringExtra("phone"));
                            mPasswordView.setText(data.getStringExtra("password"));
                            // 自动登录
                            onClick(mCommitView);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }


    /**
     * Login runs in two asynchronous stages: the credentials request returns tokens, and only a
     * valid token reply starts the profile request that finishes the login. Any parse failure in
     * the first stage shows a failure toast and then either retries or restarts this screen.
     */
    private void tologin() {
        MyOkHttpUtils.postRequest(WebUrlUtils2.login)
                .addParams("username", "" + mPhoneView.getText())
                .addParams("password", "" + mPasswordView.getText())
                .build()
                .execute(new OnResultCallBack(this) {

                    @Override
                    public void onSuccess(boolean isSucceed, String response) {
                        try {
                            JSONObject jsonJsonObject = new JSONObject(response);
                            // The code is compared as text, so a numeric 200 and a string "200"
                            // both pass; any other code shows the server's msg instead.
                            if ("200".equals("" + jsonJsonObject.get("code")))
                            {


                                // The same response is parsed again into UserTokenBean, and the
                                // code, the token data and the bean must all be valid before
                                // anything is stored.
                                UserTokenBean userBean = new Gson().fromJson(response, UserTokenBean.class);

                                if (userBean != null && userBean.getData() != null && userBean.getCode() == 200) {
                                    // Tokens, expiry and the typed login name and password are
                                    // written before the profile request, which is sent through
                                    // MyOkHttpLoginUtils.
                                    SharedPreUtils.putStringUserInfo("userId", userBean.getData().getUserId());
                                    SharedPreUtils.putStringUserInfo("token", userBean.getData().getToken());
                                    SharedPreUtils.putStringUserInfo("refresh_token", userBean.getData().getRefresh_token());
                                    SharedPreUtils.putStringUserInfo("expire_in", userBean.getData().getExpire_in());
                                    SharedPreUtils.putStringUserInfo("loginName", "" + mPhoneView.getText());
                                    SharedPreUtils.putStringUserInfo("password", "" + mPasswordView.getText());
                                    // Starts in parallel with the profile request below, and
                                    // neither waits for the other.
                                    getSort();


                                    MyOkHttpLoginUtils.postRequest(WebUrlUtils2.profile)
                                            .build()
                                            .execute(new OnResultCallBack(LoginActivity.this) {

                                                @Override
                                                public void onSuccess(boolean isSucceed, String response) {

                                                    System.out.println("_________userlogin:" + response);
                                                    try {

                                                        UserBean userBean = new Gson().fromJson(response, UserBean.class);

                                                        // A profile reply without data or with a code other
                                                        // than 200 stores nothing and stays on this screen
                                                        // without showing a message.
                                                        if (userBean != null && userBean.getData() != null && userBean.getCode() == 200) {

                                                            SharedPreUtils.putStringUserInfo("name", userBean.getData().getName());
                                                            SharedPreUtils.putStringUserInfo("head", userBean.getData().getHead());
                                                            SharedPreUtils.putStringUserInfo("phone", userBean.getData().getPhone());
                                                            SharedPreUtils.putStringUserInfo("nickname", userBean.getData().getNickname());
                                                            SharedPreUtils.putStringUserInfo("is_agent", userBean.getData().getIs_agent());
                                                            SharedPreUtils.putStringUserInfo("realname", userBean.getData().getRealname());
                                                            // The level object may be absent, and then an empty
                                                            // level name is stored.
                                                            SharedPreUtils.putStringUserInfo("level_name", userBean.getData().getLevel() != null ? userBean.getData().getLevel().getLevel_name() : "");
                                                            SharedPreUtils.putStringUserInfo("alipay", Util.isNullString(userBean.getData().getAlipay()));
                                                            SharedPreUtils.putStringUserInfo("agentcode", userBean.getData().getAgentcode());
                                                            SharedPreUtils.putStringUserInfo("rebate_province", userBean.getData().getRebate_province());
                                                            SharedPreUtils.putStringUserInfo("rebate_city", userBean.getData().getRebate_city());
                                                            SharedPreUtils.putStringUserInfo("has_pay_pass", userBean.getData().getHas_pay_pass());
                                                            SharedPreUtils.putStringUserInfo("rebate_area", userBean.getData().getRebate_area());
                                                            SharedPreUtils.putStringUserInfo("store", userBean.getData().getStore());
                                                            SharedPreUtils.putStringUserInfo("is_apply_store", userBean.getData().getIs_apply_store());
                                                            SharedPreUtils.putStringUserInfo("team_count", userBean.getData().getTeam_count());
                                                            SharedPreUtils.putStringUserInfo("money", "" + userBean.getData().getMoney());
                                                            SharedPreUtils.putStringUserInfo("is_salesman", "" + userBean.getData().getIs_salesman());
                                                            // The theme comes from the reply's msg field. It is
                                                            // set on MyApplication before MainActivity is
                                                            // started and saved to preferences only afterwards.
                                                            MyApplication.setTheme_type(userBean.getMsg());
                                                            startActivityFinish(MainActivity.class);
                                                            SharedPreUtils.putStringUserInfo("theme", userBean.getMsg());

                                                        }

                                                    } catch (Exception e) {
                                                        Util.showToastShort(LoginActivity.this, "登录失败！");
                                                        e.printStackTrace();
                                                    }


                                                }

                                                @Override
                                                public void onError(Call call, Exception e, int id) {
                                                    super.onError(call, e, id);
                                                }
                                            });

                                } else {
                                    // The outer code was 200 but the token bean was unusable, so
                                    // the bean's own msg is shown when it parsed and a generic
                                    // failure text when it did not.
                                    if (userBean != null) {

                                        toast(userBean.getMsg());
                                    }
                                    else
                                    {

                                        toast("登录失败！");
                                    }
                                }

                            }
                            else
                            {
                                // A non-200 reply shows its msg field, which appears as "null"
                                // text if the server sends a JSON null.
                                Util.showToastShort(LoginActivity.this, "" + jsonJsonObject.get("msg"));
                            }

                        } catch (Exception e) {
                            // Any exception in the success path lands here, including a response
                            // that is not JSON or that has no code or msg key.
                            Util.showToastShort(LoginActivity.this, "登录失败！");
                            e.printStackTrace();

                            try {
                                JSONObject ss=new JSONObject(response);
                                // get returns the raw value, so only a string code "403.1"
                                // matches; that case calls tologin again after 1500 ms with the
                                // same field contents.
                                if ("403.1".equals(ss.get("code"))) {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            tologin();
                                        }
                                    }, 1500);
                                }
                                else
                                {
                                    // Any other parsable reply restarts this activity through
                                    // startActivityFinish; an unparsable one reaches the
                                    // JSONException catch and the screen stays as it is.
                                    startActivityFinish(LoginActivity.this.getClass());
                                }
                            } catch (JSONException jsonException) {
                                jsonException.printStackTrace();
                            }
                        }


                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);

                    }

                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * {@link KeyboardWatcher.SoftKeyboardStateListener}
     */

    @Override
    public void onSoftKeyboardOpened(int keyboardHeight) {
        // The form's bottom edge in screen coordinates is its top y plus its height, and the space
        // below that edge is compared with the keyboard height.
        int[] location = new int[2];
        mBodyLayout.getLocationOnScreen(location);
        int bodyBottom = location[1] + mBodyLayout.getHeight();
        int visibleHeight = getResources().getDisplayMetrics().heightPixels - bodyBottom;
        // Example: with a 1920 px display height and the body bottom at 1500, 420 px are free, so
        // a 700 px keyboard moves the body up by 280 px over 300 ms; a keyboard of 420 px or less
        // leaves it in place.
        if (keyboardHeight > visibleHeight) {

            // 执行一个向上偏移的属性动画
            ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(mBodyLayout,
                    "translationY", 0f, -(float) (keyboardHeight - visibleHeight));
            translateAnimator.setDuration(mAnimTime);
            translateAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            translateAnimator.start();
        }
    }

    /**
     * Animates from the current offset back to 0, so it also works if the keyboard closes while
     * the upward animation is still running.
     */
    @Override
    public void onSoftKeyboardClosed() {
        // 执行一个下降的偏移动画
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(mBodyLayout,
                "translationY", mBodyLayout.getTranslationY(), 0f);
        translateAnimator.setDuration(mAnimTime);
        translateAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        translateAnimator.start();
    }

    @Override
    public void onBackPressed() {
        // The first press only shows the exit hint, and a second press that DoubleClickHelper
        // counts as a double click exits.
        if (DoubleClickHelper.isOnDoubleClick()) {
            moveTaskToBack(false);
            // The task is moved to the background first, and all activities are finished 1000 ms
            // later.
            postDelayed(new Runnable() {

                @Override
                public void run() {
                    ActivityStackManager.getInstance().finishAllActivities();
                }
            }, 1000);

        } else {
            Util.showToastShort(this, String.valueOf(getResources().getText(R.string.home_exit_hint)));
        }
    }

    private void getType() {
        MyOkHttpUtils.getRequest(WebUrlUtils.getServiceType)
                .build()
                .execute(new OnResultCallBack(LoginActivity.this, "") {

                    @Override
                    public void onSuccess(boolean isSucceed, String response) {
                        AuntServiceJson auntServiceJson = null;
                        try {
                            Gson gson = new Gson();
                            auntServiceJson = gson.fromJson(response, AuntServiceJson.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        if (auntServiceJson != null) {
                            if (auntServiceJson.getCode() == 0) {
                                if (auntServiceJson.getData() != null) {
                                    List<AddAuntLeftBean> addAuntLeftBeanList = DataUtils.getTypeList();
                                    for (AuntServiceJson.Data data : auntServiceJson.getData()) {
                                        AddAuntLeftBean leftBean = new AddAuntLeftBean(data.getName(), data.getId());
                                        addAuntLeftBeanList.add(leftBean);
                                    }
                                    DataUtils.setTypeList(addAuntLeftBeanList);
                                    DataUtils.setAuntServiceJson(auntServiceJson);
                                }
                            }
                        }

                    }
                });
    }
    private void getSheng() {
        MyOkHttpUtils.postRequest(WebUrlUtils.getProvince)
                .build()
                .execute(new OnResultCallBack(LoginActivity.this, "") {

                    @Override
                    public void onSuccess(boolean isSucceed, String response) {
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            DataUtils.initProvince(jsonArray);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });
    }


    /**
     * Downloads the category list and replaces every stored ShopSortBean with its entries, keeping
     * the server order.
     */
    private void getSort() {
        MyOkHttpLoginUtils.postRequest(WebUrlUtils2.getCates)
                .build()
                .execute(new OnResultCallBack(LoginActivity.this, "") {

                    @Override
                    public void onSuccess(boolean isSucceed, String response) {
                        System.out.println("_________sort:" + response);
                        try {

                            SortBean sortBean = new Gson().fromJson(response, SortBean.class);
                            // A missing or empty reply returns before the delete, so the old
                            // categories stay stored.
                            if (sortBean == null || sortBean.getData() == null) {
                                return;
                            }
                            // Existing rows are deleted first so that a repeated login does not
                            // duplicate categories; an exception during the insert loop is caught
                            // below and leaves only the rows inserted so far.
                            shopSortDBManager.deleteTopicMo();

                            for (int i = 0; i < sortBean.getData().size(); i++) {
                                ShopSortBean d = new ShopSortBean();
                                d.setTitle(sortBean.getData().get(i).getTitle());
                                d.setSortId(sortBean.getData().get(i).getId());
                                shopSortDBManager.insertTopicMo(d);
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
}
