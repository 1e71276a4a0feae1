/*
 * Reads the current password and the new one twice, checks locally that the new one has at least
 * six characters and that both entries match, then posts all three. The current password is not
 * checked here and is left to the server. When the callback reports success, the screen closes and
 * any remembered password is replaced with the new one.
 */
package com.quaralor.yanlin.health.activity.setting;

import android.view.View;
import android.widget.EditText;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.SharedPreUtils;
import com.quaralor.yanlin.util.WebUrlUtils2;

import org.json.JSONObject;

/**
 * Changes the login password (member/change_password): the current one, then the new one
 * twice. A remembered password (used to log in again on start) is replaced by the new one.
 */
public class UpdatePswActivity extends MyActivity {

    private EditText mOldView;
    private EditText mPassword1View;
    private EditText mPassword2View;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password_update;
    }

    @Override
    protected void initView() {
        mOldView = findViewById(R.id.et_psw_old);
        mPassword1View = findViewById(R.id.et_psw_password1);
        mPassword2View = findViewById(R.id.et_psw_password2);
        findViewById(R.id.tv_psw_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    @Override
    protected void initData() {
    }

    private void commit() {
        // Not trimmed, so spaces count toward the six-character minimum and must match exactly in
        // the second field.
        final String password = mPassword1View.getText().toString();
        if (password.length() < 6) {
            toast("密码至少6位");
            return;
        }
        if (!password.equals(mPassword2View.getText().toString())) {
            toast("两次输入的密码不一致");
            return;
        }
        MyOkHttpLoginUtils.postRequest(WebUrlUtils2.change_password)
                .addParams("oldpassword", mOldView.getText().toString())
                .addParams("password", password)
                .addParams("repassword", password)
                .build()
                .execute(new OnResultCallBack(this) {
                    @Override
                    public void onSuccess(boolean success, String response) {
                        try {
                            toast("" + new JSONObject(response).get("msg"));
                            // Relies on the success flag passed by OnResultCallBack rather than
                            // reading code from the response. msg is shown in either case.
                            if (success) {
                                // An empty stored value means no password is remembered, and it
                                // stays empty. Only a remembered password is overwritten, so that
                                // later login uses the new one.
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
