/*
 * Lets the user bind or unbind an external account, based on bs_bind_id in the profile. initData
 * calls loadMsg, which fetches the profile, records bs_bind_id in bsid and switches the form. The
 * value "0" shows an editable account field and a password row for binding; any other value shows
 * the bound mobile read-only, with unbind as the action. onClick reads bsid to choose between the
 * gembind and unbind requests, and a reply with code 200 closes the screen. A static ctx exposes
 * the live instance to other classes.
 */
package com.quaralor.yanlin.health.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.bean.UserBean;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.health.fragment.MeFragment;
import com.quaralor.yanlin.helper.InputTextHelper;
import com.quaralor.yanlin.util.CommonUtils;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.WebUrlUtils2;

import org.json.JSONObject;

public class UpdateJifenActivity extends MyActivity {

    @BindView(R.id.save)
    RelativeLayout save;
    @BindView(R.id.save_t)
    TextView save_t;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.psw)
    EditText psw;
    @BindView(R.id.psw_r)
    RelativeLayout psw_r;
    /**
     * Points at the live instance while it exists; it is set in initView and cleared in onDestroy.
     */
    public static UpdateJifenActivity ctx;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_jifen_update;
    }

    @Override
    protected void initView() {
        ctx = this;
        getIntent();
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void onDestroy() {
        // Clears ctx only if it still refers to this instance, so destroying an older screen does
        // not erase a newer one's reference.
        if (ctx == this) {
            ctx = null;
        }
        super.onDestroy();
    }

    /**
     * Holds the profile's bs_bind_id. It stays "" until loadMsg succeeds, and while it is "" a
     * click on save sends nothing because neither branch of onClick matches.
     */
    String bsid = "";
    private void getData() {
        loadMsg();
    }
    /**
     * Results are applied only when the profile parses, has data and reports code 200; otherwise
     * the form keeps its layout defaults and bsid is unchanged.
     */
    public void loadMsg() {

        MyOkHttpLoginUtils.getRequest(WebUrlUtils2.profile).build().execute(new OnResultCallBack(this){

            @Override
            public void onSuccess(boolean succ, String result) {
                System.out.println("_________userlogin:" + result);
                try {
                    UserBean user = new Gson().fromJson(result, UserBean.class);
                    if (user != null && user.getData() != null && user.getCode() == 200) {

                        // A null id from the bean fails the "0" check below, so it shows the bound
                        // layout and later makes onClick send nothing.
                        bsid = user.getData().getBs_bind_id();

                            if ("0".equals(bsid)) {
                                psw_r.setVisibility(View.VISIBLE);
                                save_t.setText("授权并绑定");
                                // Focus is enabled and requested so the account can be typed for
                                // binding; in the bound case both are turned off so the shown
                                // mobile cannot be edited.
                                name.setFocusableInTouchMode(true);
                                name.setFocusable(true);
                                name.requestFocus();
                            } else {
                                psw_r.setVisibility(View.GONE);
                                save_t.setText("授权并解绑");
                                name.setText(user.getData().getBs_bind_mobile());
                                name.setFocusable(false);
                                name.setFocusableInTouchMode(false);
                            }


                        // The password field is watched only when binding, since the unbind
                        // request carries no input.
                        InputTextHelper.Builder mAll = InputTextHelper.with(UpdateJifenActivity.this).addView(name);
                        if ("0".equals(bsid)) {
                            mAll.addView(psw);
                        }
                        // The listener is consulted with save as the main view. When binding it
                        // returns false until psw holds at least 6 characters, e.g. "12345" gives
                        // false and "123456" gives true; when bound it always returns true.
                        mAll.setMain(save).setAlpha(true).setListener(new InputTextHelper.OnInputTextListener() {
                            @Override
                            public boolean onInputChange(InputTextHelper helper) {
                                if ("0".equals(bsid)) {
                                    if (psw.getText().toString().length() < 6) {
                                        return false;
                                    }
                                }
                                return true;
                            }
                        }).build();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        });
    }

    @OnClick({R.id.save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save:
                if("0".equals(bsid)){

                    try {
                        // Sends the typed account and password; the "" + prefix turns each
                        // Editable into its text.
                        MyOkHttpLoginUtils.postRequest(WebUrlUtils2.gembind).addParams("account", "" + name.getText()).addParams("password", "" + psw.getText()).build().execute(new OnResultCallBack(this){
                            @Override
                            public void onSuccess(boolean succ, String result) {
                                System.out.println("______paypassjifen:" + result);
                                try {
                                    JSONObject object = new JSONObject(result);
                                    // Concatenating with "" lets both a numeric 200 and a string
                                    // "200" match.
                                    if("200".equals(""+object.get("code"))){
                                        try {
                                            // Asks MeFragment to reload its profile; its own try
                                            // keeps a null ctx from blocking finish.
                                            MeFragment.ctx.loadMsg();
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        try {
                                            finish();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // The server's msg is shown on success and failure alike, as
                                    // long as the response parses.
                                    CommonUtils.showToastShort(UpdateJifenActivity.this, "" + object.get("msg"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else if (bsid != null && !bsid.isEmpty()) {
                    try {
                        MyOkHttpLoginUtils.postRequest(WebUrlUtils2.unbind).build().execute(new OnResultCallBack(this){
                            @Override
                            public void onSuccess(boolean succ, String result) {
                                System.out.println("______paypassjifenun:" + result);
                                try {
                                    JSONObject object = new JSONObject(result);
                                    if("200".equals(""+object.get("code"))){
                                        try {
                                            finish();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    CommonUtils.showToastShort(UpdateJifenActivity.this, "" + object.get("msg"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }
}
