/*
 * Password reset screen: it requests an SMS code for an 11-digit phone number, then posts the
 * phone, code and the two password entries to the reset endpoint. The server reply's msg is always
 * shown, and the screen closes only when the reply code is 200. The countdown view doubles as the
 * send-code button and is reset whenever a code request is rejected locally or its reply cannot be
 * read.
 */
package com.quaralor.yanlin.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.widget.view.CountdownView;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.helper.InputTextHelper;
import com.quaralor.yanlin.util.CommonUtils;
import com.quaralor.yanlin.util.MyOkHttpUtils;
import com.quaralor.yanlin.util.WebUrlUtils2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *    desc   : 忘记密码界面
 */
public final class PasswordForgetActivity extends MyActivity {

    @BindView(R.id.et_password_forget_phone)
    EditText mPhoneView;
    @BindView(R.id.cv_password_forget_countdown)
    CountdownView mCountdownView;
    @BindView(R.id.et_password_forget_code)
    EditText mCodeView;
    @BindView(R.id.et_register_password1)
    EditText mPassword1;
    @BindView(R.id.et_register_password2)
    EditText mPassword2;
    @BindView(R.id.btn_password_forget_commit)
    Button mCommitView;
    String code="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password_new;
    }

    @Override
    protected void initView() {
        // The helper watches all four fields, but the listener below checks only the phone, so the
        // commit button enables as soon as the phone has 11 characters even if the code or
        // password fields are empty.
        InputTextHelper.with(this)
                .addView(mPhoneView)
                .addView(mCodeView)
                .addView(mPassword1)
                .addView(mPassword2)
                .setAlpha(true)
                .setMain(mCommitView)
                .setListener(new InputTextHelper.OnInputTextListener() {

                    @Override
                    public boolean onInputChange(InputTextHelper helper) {
                        // Only the length is checked, so any 11 characters, digits or not, count
                        // as valid.
                        return mPhoneView.getText().toString().length() == 11 ;
                    }
                })
                .build();
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.back,R.id.cv_password_forget_countdown, R.id.btn_password_forget_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_password_forget_commit:

                System.out.println("__________mobilecheck:" + mCodeView.getText());
                // The two passwords are sent separately as password and rePassword, with no local
                // comparison, so any mismatch is reported by the server.
                MyOkHttpUtils.postRequest(WebUrlUtils2.forgetpasw)
                        .addParams("password", "" + mPassword1.getText())
                        .addParams("rePassword", "" + mPassword2.getText())
                        .addParams("mobile", "" + mPhoneView.getText())
                        .addParams("code", ""+mCodeView.getText())
                        .build()
                        .execute(new OnResultCallBack(PasswordForgetActivity.this) {
                            @Override
                            public void onSuccess(boolean isSucceed, String response) {
                                System.out.println("________forgetpswjson:" + response);
                                JSONObject jsonJsonObject = null;
                                try {
                                    jsonJsonObject = new JSONObject(response);
                                    CommonUtils.showToastShort(PasswordForgetActivity.this, "" + jsonJsonObject.get("msg"));
                                    // Like the login check, the code is compared as text, so a
                                    // numeric 200 and a string "200" both close the screen after
                                    // the message toast.
                                    if ("200".equals("" + jsonJsonObject.get("code"))) {
                                        finish();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // Reached with a non-null object only when parsing succeeded
                                    // but a key lookup failed; the retry of get("msg") can throw
                                    // again, and that second failure is caught and ignored.
                                    if (jsonJsonObject != null) {
                                        try {
                                            toast("" + jsonJsonObject.get("msg"));
                                        } catch (Exception e1) {
                                            e1.printStackTrace();
                                        }
                                    }
                                }

                            }
                        });
                break;
            case R.id.cv_password_forget_countdown:
                // An invalid phone resets the countdown so the button can be pressed again without
                // waiting, and no request is sent.
                if (mPhoneView.getText().toString().length() != 11) {
                    mCountdownView.resetState();
                    toast(R.string.common_phone_input_error);
                } else {

                    // The type parameter "forget" asks for a code for the reset flow rather than
                    // another purpose.
                    MyOkHttpUtils.getRequest(WebUrlUtils2.smscode)
                            .addParams("mobile", "" + mPhoneView.getText())
                            .addParams("type", "forget")
                            .build()
                            .execute(new OnResultCallBack(PasswordForgetActivity.this, "") {

                                @Override
                                public void onSuccess(boolean isSucceed, String response) {
                                    JSONObject jsonJsonObject = null;
                                    try {
                                        jsonJsonObject = new JSONObject(response);
                                        // getString throws if the reply has no data key; msg is
                                        // then not toasted here, and control moves to the catch
                                        // below.
                                        code = "" + jsonJsonObject.getString("data");
                                        toast("" + jsonJsonObject.getString("msg"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        // A reply that cannot be read re-enables the countdown
                                        // button immediately, so the user can request a new code.
                                        mCountdownView.resetState();
                                        if (jsonJsonObject != null) {
                                            // optString returns an empty string when msg is
                                            // absent, so this fallback toast cannot throw.
                                            toast(jsonJsonObject.optString("msg"));
                                        }

                                    }
                                }
                            });
                }
                break;
            case R.id.back:
                // The back view only closes this screen, and any exception from finish is printed
                // instead of being passed on.
                try {
                    finish();
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}
