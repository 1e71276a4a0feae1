package com.quaralor.yanlin.health.activity.setting;

import android.view.View;
import android.widget.EditText;

import com.hjq.widget.view.CountdownView;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.util.CommonUtils;
import com.quaralor.yanlin.util.MyOkHttpUtils;
import com.quaralor.yanlin.util.SharedPreUtils;
import com.quaralor.yanlin.util.Util;
import com.quaralor.yanlin.util.WebUrlUtils2;

import org.json.JSONObject;

/**
 * Changes the login password the way a forgotten one is reset (auth/forget): an SMS code to the
 * account's phone, then the new password twice. A remembered password (used to log in again on
 * start) is replaced by the new one.
 */
public class UpdatePswActivity extends MyActivity {

    private EditText mPhoneView;
    private EditText mCodeView;
    private EditText mPassword1View;
    private EditText mPassword2View;
    private CountdownView mCountdownView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password_update;
    }

    @Override
    protected void initView() {
        mPhoneView = findViewById(R.id.et_psw_phone);
        mCodeView = findViewById(R.id.et_psw_code);
        mPassword1View = findViewById(R.id.et_psw_password1);
        mPassword2View = findViewById(R.id.et_psw_password2);
        mCountdownView = findViewById(R.id.cv_psw_countdown);
        mCountdownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        findViewById(R.id.tv_psw_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    @Override
    protected void initData() {
        mPhoneView.setText(SharedPreUtils.getStringUserInfo("phone"));
    }

    private void sendCode() {
        String phone = mPhoneView.getText().toString().trim();
        if (!Util.isMobileNO(phone)) {
            mCountdownView.resetState();
            toast(R.string.common_phone_input_error);
            return;
        }
        MyOkHttpUtils.getRequest(WebUrlUtils2.smscode)
                .addParams("mobile", phone)
                .addParams("type", "forget")
                .build()
                .execute(new OnResultCallBack(this, "") {
                    @Override
                    public void onSuccess(boolean success, String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            toast("" + object.get("msg"));
                            if (!"200".equals("" + object.get("code"))) {
                                mCountdownView.resetState();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void commit() {
        String phone = mPhoneView.getText().toString().trim();
        String code = mCodeView.getText().toString().trim();
        final String password = mPassword1View.getText().toString();
        if (!Util.isMobileNO(phone)) {
            toast(R.string.common_phone_input_error);
            return;
        }
        if ("".equals(code)) {
            toast("请输入验证码");
            return;
        }
        if (password.length() < 6) {
            toast("密码至少6位");
            return;
        }
        if (!password.equals(mPassword2View.getText().toString())) {
            toast("两次输入的密码不一致");
            return;
        }
        MyOkHttpUtils.postRequest(WebUrlUtils2.forgetpasw)
                .addParams("password", password)
                .addParams("rePassword", password)
                .addParams("mobile", phone)
                .addParams("code", code)
                .build()
                .execute(new OnResultCallBack(this) {
                    @Override
                    public void onSuccess(boolean success, String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            CommonUtils.showToastShort(UpdatePswActivity.this, "" + object.get("msg"));
                            if ("200".equals("" + object.get("code"))) {
                                if (!"".equals(SharedPreUtils.getStringUserInfo("password"))) {
                                    SharedPreUtils.putStringUserInfo("password", password);
                                }
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
