/*
 * Runs a two-step flow. sendCode checks the new number, asks the server for a code, and on success
 * stores the code and the number it was sent to. commit only posts once the typed number equals
 * that stored number and the typed code equals the stored code, so sendCode must succeed first. On
 * a 200 reply, commit updates the stored phone and, when it is numeric, the login name. It then
 * refreshes the settings and "me" screens through their static ctx fields and closes.
 */
package com.quaralor.yanlin.health.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.widget.view.CountdownView;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.health.fragment.MeFragment;
import com.quaralor.yanlin.util.CommonUtils;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.MyOkHttpUtils;
import com.quaralor.yanlin.util.SharedPreUtils;
import com.quaralor.yanlin.util.Util;
import com.quaralor.yanlin.util.WebUrlUtils2;

import org.json.JSONObject;

/**
 * Changes the account's phone number: an SMS code is sent to the new number, and once the code
 * typed matches it the number goes to update_profile with the code, which the server checks too.
 * The stored profile (and a numeric login name, which is the old number), the settings screen and
 * the "me" page follow.
 */
public class UpdatePhoneActivity extends MyActivity {

    private EditText mPhoneView;
    private EditText mCodeView;
    private CountdownView mCountdownView;
    /** The code the server sent for the number in mCodePhone. */
    private String mCode = "";
    /**
     * The number the current mCode was sent to. commit refuses when the number field has been
     * edited since then.
     */
    private String mCodePhone = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_update;
    }

    @Override
    protected void initView() {
        mPhoneView = findViewById(R.id.et_phone_new);
        mCodeView = findViewById(R.id.et_phone_code);
        mCountdownView = findViewById(R.id.cv_phone_countdown);
        mCountdownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        findViewById(R.id.tv_phone_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_phone_old))
                .setText("当前手机号：" + SharedPreUtils.getStringUserInfo("phone"));
    }

    private void sendCode() {
        final String phone = mPhoneView.getText().toString().trim();
        if (!Util.isMobileNO(phone)) {
            // Returns the countdown button to its idle state so the user can request a code again.
            mCountdownView.resetState();
            toast(R.string.common_phone_input_error);
            return;
        }
        // The same number as the stored one is refused before any request is made.
        if (phone.equals(SharedPreUtils.getStringUserInfo("phone"))) {
            mCountdownView.resetState();
            toast("新手机号与当前手机号相同");
            return;
        }
        // The new number is not an account yet, so the code is of the register kind.
        MyOkHttpUtils.getRequest(WebUrlUtils2.smscode)
                .addParams("mobile", phone)
                .addParams("type", "register")
                .build()
                .execute(new OnResultCallBack(this, "") {
                    @Override
                    public void onSuccess(boolean success, String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            toast("" + object.get("msg"));
                            if ("200".equals("" + object.get("code"))) {
                                // The code itself comes back in data. Both fields change only on
                                // success, so a failed resend keeps the earlier pair.
                                mCode = "" + object.get("data");
                                mCodePhone = phone;
                            } else {
                                mCountdownView.resetState();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void commit() {
        final String phone = mPhoneView.getText().toString().trim();
        if (!Util.isMobileNO(phone)) {
            toast(R.string.common_phone_input_error);
            return;
        }
        // An empty mCode means no code has arrived yet. A number other than mCodePhone means the
        // field was edited after the code was sent.
        if ("".equals(mCode) || !phone.equals(mCodePhone)) {
            toast("请先获取验证码");
            return;
        }
        if (!mCode.equals(mCodeView.getText().toString().trim())) {
            toast("验证码错误");
            return;
        }
        MyOkHttpLoginUtils.postRequest(WebUrlUtils2.update_profile)
                .addParams("mobile", phone)
                .addParams("mobilecheck", mCodeView.getText().toString().trim())
                .build()
                .execute(new OnResultCallBack(this) {
                    @Override
                    public void onSuccess(boolean success, String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            CommonUtils.showToastShort(UpdatePhoneActivity.this, "" + object.get("msg"));
                            // Any code other than 200 only shows msg. The stored profile stays
                            // unchanged and the screen stays open.
                            if (!"200".equals("" + object.get("code"))) {
                                return;
                            }
                            // Only a login name made entirely of digits is replaced by the new
                            // number. Other login names are left as they are.
                            if (Util.isNumeric(SharedPreUtils.getStringUserInfo("loginName"))) {
                                SharedPreUtils.putStringUserInfo("loginName", phone);
                            }
                            SharedPreUtils.putStringUserInfo("phone", phone);
                            // Each screen refresh sits in its own try. An exception there, for
                            // example when that static ctx is null, is only logged and does not
                            // stop the finish.
                            try {
                                SettingNewActivity.ctx.setPhone(phone);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                MeFragment.ctx.setMsg();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
