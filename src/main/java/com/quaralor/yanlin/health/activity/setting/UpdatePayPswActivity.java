/*
 * Sets the payment password: the user enters the phone number, an SMS code and the new password
 * twice. getData prefills the phone from cached user info and ties the save button to an input
 * check. onClick either requests an SMS code or posts the new password, and a reply with code 200
 * sets has_pay_pass to "1" in the cache and closes the screen. A static ctx exposes the live
 * instance and is cleared on destroy only if it still points here.
 */
package com.quaralor.yanlin.health.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.widget.view.CountdownView;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.helper.InputTextHelper;
import com.quaralor.yanlin.util.CommonUtils;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.MyOkHttpUtils;
import com.quaralor.yanlin.util.SharedPreUtils;
import com.quaralor.yanlin.util.WebUrlUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePayPswActivity extends MyActivity {

    @BindView(R.id.save)
    RelativeLayout save;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.code_btn)
    CountdownView code_btn;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.password2)
    EditText password2;
    public static UpdatePayPswActivity ctx;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_paypassword_update;
    }

    String id = "";
    String type = "";
    String code_str = "";
    @Override
    protected void initView() {
        ctx = this;
        getIntent();
        // Cached has_pay_pass value at open time; the save path stores "1" under the same key on
        // success.
        type = SharedPreUtils.getStringUserInfo("has_pay_pass");
    }

    @Override
    protected void onDestroy() {
        if (ctx == this) {
            ctx = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {

        phone.setText(SharedPreUtils.getStringUserInfo("phone"));
        // password2, password and code are watched, but the listener below checks only phone and
        // the two passwords.
        InputTextHelper.Builder mAll = InputTextHelper.with(this).addView(password2).addView(password);
        mAll.addView(code);
        mAll.setMain(save).setAlpha(true).setListener(new InputTextHelper.OnInputTextListener() {
            @Override
            public boolean onInputChange(InputTextHelper helper) {
                // Returns true only for an 11-character phone and a password of exactly 6
                // characters that equals its repeat; e.g. "123456" twice passes, while "1234567"
                // or a mismatched repeat fails.
                if(phone.getText().toString().length() == 11
                        && password.getText().toString().length() == 6
                        && password.getText().toString().equals(password2.getText().toString())
                        ){
                    return true;
                }else {
                    return false;
                }
            }
        }).build();
    }

    @OnClick({R.id.save, R.id.code_btn})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.save:
                try {
                    // Posts the new password together with the phone and the typed SMS code, each
                    // read as text through the "" + prefix.
                    MyOkHttpLoginUtils.postRequest(WebUrlUtils2.sec_password).addParams("newpassword", "" + password.getText()).addParams("mobile", "" + phone.getText()).addParams("mobileCode", "" + code.getText()).build().execute(new OnResultCallBack(this){
                        @Override
                        public void onSuccess(boolean succ, String result) {
                            System.out.println("______paypass:" + result);
                            try {
                                JSONObject object = new JSONObject(result);
                                if("200".equals(""+object.get("code"))){
                                    // Recording the flag in the cache means later reads of
                                    // has_pay_pass see the password as set.
                                    SharedPreUtils.putStringUserInfo("has_pay_pass", "1");
                                    try {
                                        finish();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // The server's msg is shown whether or not the code is 200, as
                                // long as the reply parses.
                                CommonUtils.showToastShort(UpdatePayPswActivity.this, "" + object.get("msg"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.code_btn:
                // A phone that is not exactly 11 characters, such as a 10-digit entry, gets an
                // error toast and no request, and the countdown is reset.
                if (phone.getText().toString().length() != 11) {
                    code_btn.resetState();
                    toast(R.string.common_phone_input_error);
                    return;
                }else {

                    // Code requests go through MyOkHttpUtils rather than the login variant and
                    // always send type "forget".
                    MyOkHttpUtils.getRequest(WebUrlUtils2.smscode).addParams("mobile", ""+phone.getText()).addParams("type", "forget").build().execute(new OnResultCallBack(this) {
                        @Override
                        public void onSuccess(boolean succ, String result) {
                            System.out.println("________codejson:" + result);
                            JSONObject object = null;
                            try {
                                object = new JSONObject(result);
                                // Keeps the returned data value in code_str.
                                code_str = ""+object.getString("data");
                                toast(""+object.getString("msg"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                code_btn.resetState();
                                try {
                                    if(object != null)
                                    toast(""+object.get("msg"));
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }

                    });

                }
                break;
        }
    }
}
