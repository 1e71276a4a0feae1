/*
 * Registration screen that collects a phone number, username, two password entries, an SMS code
 * and an agent value, then registers the account with the server. The commit button's state
 * follows a rule checked on every edit: the phone has exactly 11 characters, the first password
 * has at least 6 and both passwords match. Tapping the countdown view checks the phone and
 * username and requests an SMS code with type "register". Commit posts all six fields; a response
 * with a data object has its token and refresh_token saved to the user-info preferences, and the
 * phone, username and password go back to the caller with RESULT_OK before the screen closes.
 */
package com.quaralor.yanlin.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.widget.view.CountdownView;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.helper.InputTextHelper;
import com.quaralor.yanlin.util.MyOkHttpUtils;
import com.quaralor.yanlin.util.SharedPreUtils;
import com.quaralor.yanlin.util.WebUrlUtils2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  注册
 */
public final class RegisterActivity extends MyActivity {

    /**
     * Must be exactly 11 characters, both to enable commit and before an SMS code is requested.
     */
    @BindView(R.id.et_register_phone)
    EditText mPhoneView;
    @BindView(R.id.cv_register_countdown)
    CountdownView mCountdownView;
    @BindView(R.id.et_register_code)
    EditText mCodeView;
    /**
     * Both password fields must hold the same text and the first at least 6 characters for
     * onInputChange to return true.
     */
    @BindView(R.id.et_register_password1)
    EditText mPasswordView1;
    @BindView(R.id.et_register_password2)
    EditText mPasswordView2;
    @BindView(R.id.et_register_username)
    EditText mUsername;
    /**
     * Sent unchanged as the "agent" parameter on commit and not part of any check, so it may be
     * empty.
     */
    @BindView(R.id.agent)
    EditText agent;
    @BindView(R.id.btn_register_commit)
    Button mCommitView;
    @BindView(R.id.login)
    TextView login;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_new;
    }

    /**
     * InputTextHelper watches the five listed fields and re-runs onInputChange on each edit;
     * mCommitView is set as the main view whose state follows that result.
     */
    @Override
    protected void initView() {
        // 给这个 View 设置依赖
        InputTextHelper.with(this)
                .addView(mPhoneView)
                .addView(mCodeView)
                .addView(mPasswordView1)
                .addView(mPasswordView2)
                .addView(mUsername)
                .setMain(mCommitView)
                .setAlpha(true)
                .setListener(new InputTextHelper.OnInputTextListener() {
                    @Override
                    public boolean onInputChange(InputTextHelper helper) {
                        // Example: phone "13800000000" (11 chars) with "abc123" typed in both
                        // password fields gives true; "abc12" gives false for being under 6
                        // characters. Username and code are watched but not checked here; username
                        // length is checked only when a code is requested.
                        return mPhoneView.getText().toString().length() == 11
                                && mPasswordView1.getText().toString().length() >= 6
                                && mPasswordView1.getText().toString().equals(mPasswordView2.getText().toString());
                    }
                })
                .build();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected ImmersionBar statusBarConfig() {
        // keyboardEnable lets ImmersionBar adjust the layout when the soft keyboard opens, so the
        // lower fields and button can stay reachable.
        return super.statusBarConfig()
                .keyboardEnable(true);
    }


    /**
     * Holds the "data" value of the last successful SMS response; starts empty and is overwritten
     * on each request.
     */
    String code = "";

    @OnClick({R.id.cv_register_countdown, R.id.btn_register_commit, R.id.login, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            // Login and back only close the screen; no setResult call is made, so the caller
            // receives the default cancelled result.
            case R.id.login:
                try {
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.back:
                try {
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.c:
                try {
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.cv_register_countdown:
                // 验证手机号是否正确
                if (mPhoneView.getText().toString().length() != 11) {
                    mCountdownView.resetState();
                    toast(R.string.common_phone_input_error);
                    return;
                }

                // Username must be at least 6 characters before a code can be requested, though
                // commit itself does not check it.
                if (mUsername.getText().toString().length() < 6) {
                    mCountdownView.resetState();
                    toast("用户名不足6位");
                    return;
                }


                // Appending "" turns each Editable into its String text for addParams.
                MyOkHttpUtils.getRequest(WebUrlUtils2.smscode)
                        .addParams("mobile", mPhoneView.getText() + "")
                        .addParams("type", "register")
                        .build()
                        .execute(new OnResultCallBack(this) {
                            @Override
                            public void onSuccess(boolean isFromCache, String response) {
                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(response);
                                    // getString throws JSONException if "data" or "msg" is
                                    // missing. Example: {"msg":"too frequent"} with no data jumps
                                    // to the catch, which resets the countdown and shows that msg.
                                    code = jsonObject.getString("data") + "";
                                    toast(jsonObject.getString("msg") + "");


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    mCountdownView.resetState();
                                    // jsonObject is still null when the response itself is not
                                    // valid JSON, so no message is shown in that case.
                                    if (jsonObject != null) {
                                        try {
                                            toast(jsonObject.get("msg") + "");
                                        } catch (Exception e1) {
                                            e1.printStackTrace();
                                        }
                                    }
                                }
                            }
                        });


                break;
            case R.id.btn_register_commit:

                // repassword carries the second field; both must already match for the button to
                // allow this request.
                MyOkHttpUtils.postRequest(WebUrlUtils2.register)
                        .addParams("username", mUsername.getText() + "")
                        .addParams("password", mPasswordView1.getText() + "")
                        .addParams("repassword", mPasswordView2.getText() + "")
                        .addParams("mobile", mPhoneView.getText() + "")
                        .addParams("mobilecheck", mCodeView.getText() + "")
                        .addParams("agent", agent.getText() + "")
                        .build()
                        .execute(new OnResultCallBack(this) {
                            @Override
                            public void onSuccess(boolean isFromCache, String response) {
                                // 保存到 SharedPreferences 中
                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(response);

                                    // A response without a "data" object, or one without token or
                                    // refresh_token, throws here and goes to the catch, so nothing
                                    // is saved and the screen stays open.
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    SharedPreUtils.putStringUserInfo("token", data.get("token") + "");
                                    SharedPreUtils.putStringUserInfo("refresh_token", data.get("refresh_token") + "");
                                    // The typed phone, username and password are returned in the
                                    // result intent so the starting activity can read them after
                                    // finish.
                                    Intent intent = new Intent();
                                    intent.putExtra("phone", mPhoneView.getText().toString());
                                    intent.putExtra("name", mUsername.getText().toString());
                                    intent.putExtra("password", mPasswordView1.getText().toString());
                                    setResult(RESULT_OK, intent);
                                    finish();

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // Failure path: shows the server's "msg" when the body parsed
                                    // as JSON but lacked the expected fields.
                                    if (jsonObject != null) {
                                        try {
                                            toast(jsonObject.get("msg") + "");
                                        } catch (Exception e1) {
                                            e1.printStackTrace();
                                        }
                                    }
                                }

                            }
                        });


                break;
        }
    }
}
