/*
 * Shows the activity sign-up form and submits it to the server. The activity id arrives as an
 * Intent extra, and InputTextHelper keeps the save button active only while the phone field holds
 * 11 characters. On save, a name longer than six characters is rejected locally; otherwise the
 * name, phone and head count are posted. A success, or the server's "already signed up" message,
 * updates the detail screen and the list screen through their static ctx fields, then returns
 * RESULT_OK and closes. The server's msg is shown as a toast in every response that parses.
 */
package com.quaralor.yanlin.health.activity.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.helper.InputTextHelper;
import com.quaralor.yanlin.util.CommonUtils;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.WebUrlUtils2;

import org.json.JSONObject;

public class ActivityApplyActivity extends MyActivity {

    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.right)
    LinearLayout right;
    @BindView(R.id.save)
    RelativeLayout save;
    /**
     * Static handle to the live instance so other screens can reach it; it is set in initView and
     * cleared in onDestroy.
     */
    public static ActivityApplyActivity ctx;
    String id="";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_activity_add;
    }

    @Override
    protected void initView() {
        ctx=this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the handle only when it still points to this instance, so destroying an older
        // screen never wipes the handle of a newer one.
        if (ctx == this) {
            ctx = null;
        }
    }

    @Override
    protected void initData() {
        getData();
    }
    private void getData() {
        Intent intent=getIntent();
        // Stays null when the caller passed no "id" extra.
        id=intent.getStringExtra("id");
        // 手机号为11位时保存按钮才可用
        InputTextHelper.with(this)
                .addView(name)
                .addView(phone)
                .addView(number)
                .setMain(save)
                .setAlpha(true)
                .setListener(new InputTextHelper.OnInputTextListener() {
                    @Override
                    public boolean onInputChange(InputTextHelper helper) {
                        // Returns true only when the phone text has exactly 11 characters, for
                        // example "13800000000"; a 10-character entry keeps save disabled.
                        if (phone.getText().toString().length()==11){
                            return true;
                        }else return  false;
                    }
                })
                .build();
    }
    @OnClick(R.id.save)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save:
                try {
                    // Counts characters, so a seven-character name stops here with a toast and
                    // nothing is sent.
                    if(name.getText().toString().length()>6){
                        CommonUtils.showToastShort(this,"姓名不能大于6位数");
                        return;
                    }
                    MyOkHttpLoginUtils.postRequest(WebUrlUtils2.joinActivity)
                            .addParams("id", id)
                            .addParams("name", name.getText() + "")
                            .addParams("mobile", phone.getText() + "")
                            .addParams("people_num", number.getText() + "")
                            .build()
                            .execute(new OnResultCallBack(this) {
                                @Override
                                public void onSuccess(boolean isSuccess, String response) {
                                    System.out.println("______addac:" + response);
                                    try {
                                        JSONObject object=new JSONObject(response);
                                        // Appending "" turns the code into text, so both the
                                        // number 200 and the string "200" match.
                                        if ("200".equals(object.get("code")+"")){
                                            try {
                                                // ActivityDetailActivity.ctx may be null if that
                                                // screen is gone; the catch keeps the rest of the
                                                // success path running.
                                                ActivityDetailActivity.ctx.setNun(number.getText() + "");
                                                ActivityDetailActivity.ctx.setBm("已报名");
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            try {
                                                // The list screen may also be closed, so its refresh
                                                // is guarded the same way.
                                                ActivityListActivity.ctx.refresh();
                                            } catch (Exception e){
                                                e.printStackTrace();
                                            }
                                            Intent i=new Intent();
                                            setResult(RESULT_OK,i);
                                            finish();
                                        }else if ("您已经报名过此活动了".equals(object.get("msg")+"")){
                                            Intent i=new Intent();
                                            setResult(RESULT_OK,i);
                                            finish();
                                        }
                                        // Runs after finish as well, so the server's message is
                                        // shown for success, duplicate and failure alike.
                                        CommonUtils.showToastShort(ActivityApplyActivity.this,object.get("msg")+"");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                } catch (Exception t) {
                    t.printStackTrace();
                }
                break;
        }
    }

}
