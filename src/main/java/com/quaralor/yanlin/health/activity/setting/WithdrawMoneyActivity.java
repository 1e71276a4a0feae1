/*
 * Lets the user request a cash withdrawal from an amount passed in through the launching Intent.
 * initData reads the available amount and the cashfield extra, sets the labels, and calls getData,
 * which posts to the cash configuration endpoint and stores its limit and max into min and max.
 * onClick switches between the two payout rows, or, for the save row, checks the entered amount
 * against min, max and num before calling save. save posts the amount, payout type, cashfield and
 * stored account details, asks two other screens to reload on code 200, shows the server message
 * and closes.
 */
package com.quaralor.yanlin.health.activity.setting;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.health.fragment.MeFragment;
import com.quaralor.yanlin.util.CommonUtils;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.SharedPreUtils;
import com.quaralor.yanlin.util.WebUrlUtils2;

import org.json.JSONObject;

public class WithdrawMoneyActivity extends MyActivity {

    @BindView(R.id.save)
    RelativeLayout save;
    @BindView(R.id.edit_money)
    EditText edit_money;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.fwf)
    TextView fwf;
    @BindView(R.id.zhifubao_r)
    RelativeLayout zhifubao_r;
    @BindView(R.id.zhifubao_img)
    ImageView zhifubao_img;
    @BindView(R.id.yue_r)
    RelativeLayout yue_r;
    @BindView(R.id.yue_img)
    ImageView yue_img;
    /**
     * Set only by the two option clicks; save maps 0 to "alipay" and any other value to "money".
     */
    int type = 0;//0 = Alipay, 1 = account balance
    int from = 0;
    /**
     * Available amount parsed from the money extra in initData; it stays 0 when that text is not a
     * number, so any positive entry then fails the num check.
     */
    double num = 0;
    /**
     * Overwritten by save on every submit, so this initial value is only seen before the first
     * save.
     */
    String cashtype = "alipay";
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.t3)
    TextView t3;
    @BindView(R.id.t6)
    TextView t6;

    /**
     * The binding class routes clicks on the save row and both option rows here; initData also
     * calls it directly with yue_r to preselect the second option.
     */
    @OnClick({R.id.save, R.id.zhifubao_r, R.id.yue_r})
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.save:
                // Appending "" turns the Editable into a String; only a fully empty field is
                // caught here, while other non-numeric text reaches the parse below.
                if("".equals(edit_money.getText()+"")){
                    CommonUtils.showToastShort(this, "提现金额不能为空");
                }else {
                    if(type==0){
                        try {
                            // Each check re-parses the text, and unparsable text throws into the
                            // catch, which shows a failure toast and closes the screen. Example
                            // with min 10, max 500, num 120: 5 fails the first check, 600 the
                            // second, 200 the third, and 100 passes.
                            if(Double.parseDouble(edit_money.getText()+"")<min){
                                CommonUtils.showToastShort(this, "提现不能低于最低金额");
                                return;
                            }
                            if(Double.parseDouble(edit_money.getText()+"")>max){
                                CommonUtils.showToastShort(this, "超出最大可提现金额");
                                return;
                            }
                            if(Double.parseDouble(edit_money.getText()+"")>num){
                                CommonUtils.showToastShort(this, "超出最大可提现金额");
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            CommonUtils.showToastShort(this, "提现失败");
                            finish();
                            return;
                        }
                        // Only type 0 needs the stored account and real name; if either is empty
                        // the user is sent to the settings screen and nothing is submitted.
                        if("".equals(SharedPreUtils.getStringUserInfo("alipay"))){
                            CommonUtils.showToastShort(this, "暂未填写支付宝账号");
                            startActivity(new Intent(this, SettingNewActivity.class));
                            return;
                        }
                        if("".equals(SharedPreUtils.getStringUserInfo("realname"))){
                            CommonUtils.showToastShort(this, "暂未填写真实姓名");
                            startActivity(new Intent(this, SettingNewActivity.class));
                            return;
                        }
                    }else {
                        try {
                            if(Double.parseDouble(edit_money.getText()+"")<min){
                                CommonUtils.showToastShort(this, "提现不能低于最低金额");
                                return;
                            }
                            if(Double.parseDouble(edit_money.getText()+"")>max){
                                CommonUtils.showToastShort(this, "超出最大可提现金额");
                                return;
                            }
                            if(Double.parseDouble(edit_money.getText()+"")>num){
                                CommonUtils.showToastShort(this, "超出最大可提现金额");
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            CommonUtils.showToastShort(this, "提现失败");
                            finish();
                            return;
                        }
                    }
                    // Reached only after every check for the chosen type has passed.
                    save();
                }
                break;
            case R.id.zhifubao_r:
                type = 0;
                // The chosen row gets the green background with its image shown, and the other row
                // gets the grey background with its image hidden; INVISIBLE keeps its layout
                // space.
                zhifubao_r.setBackground(getResources().getDrawable(R.drawable.bg_w_green_c_10));
                zhifubao_img.setVisibility(View.VISIBLE);
                yue_r.setBackground(getResources().getDrawable(R.drawable.bg_w_f4_c_10));
                yue_img.setVisibility(View.INVISIBLE);
                break;
            case R.id.yue_r:
                type = 1;
                zhifubao_r.setBackground(getResources().getDrawable(R.drawable.bg_w_f4_c_10));
                zhifubao_img.setVisibility(View.INVISIBLE);
                yue_r.setBackground(getResources().getDrawable(R.drawable.bg_w_green_c_10));
                yue_img.setVisibility(View.VISIBLE);
                break;
        }
    }
    /**
     * Taken from the launching Intent, it selects the labels in initData and is sent unchanged
     * with each withdrawal request.
     */
    String cashfield = "";

    @Override
    protected void initData() {
        Intent data = getIntent();
        // If the extra is absent, the text ends up empty and the parse below throws, which leaves
        // num at 0.
        money.setText(data.getStringExtra("money"));
        cashfield = data.getStringExtra("cashfield");
        try {
            num = Double.parseDouble(money.getText() + "");
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Only the "reward" field shows the second payout row; for any other value yue_r is
        // hidden, so type stays 0.
        if("reward".equals(cashfield)){
            t1.setText("提现佣金");
            edit_money.setHint("请输入您的提现佣金");
            t3.setText("可提现佣金");
            yue_r.setVisibility(View.VISIBLE);
            // Preselecting through the click handler keeps type and the row styling in step.
            if ("money".equals(data.getStringExtra("cashtype"))) {
                onClick(yue_r);
            }
        }else {
            t1.setText("提现余额");
            edit_money.setHint("请输入您的提现余额");
            t3.setText("可提现余额");
            yue_r.setVisibility(View.INVISIBLE);
        }
        // Runs after the labels are set; min and max stay 0 until the response arrives.
        getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tixian;
    }

    @Override
    protected void initView() {

    }

    /**
     * Read with getInt from the config keys limit and max.
     */
    int min = 0;
    int max = 0;
    private void getData() {
        MyOkHttpLoginUtils.postRequest(WebUrlUtils2.cash_config).build().execute(new OnResultCallBack(this, "") {
            @Override
            public void onSuccess(boolean isSuccess, String response) {
                System.out.println("_________tixian:"+response);
                JSONObject jsonObject = null;
                try {
                    // A missing key or malformed JSON throws, is logged, and leaves min and max
                    // unchanged because they are assigned last.
                    jsonObject = new JSONObject(response).getJSONObject("data");
                    fwf.setText("提现最少金额:￥" + jsonObject.get("limit") + "最大金额:￥" + jsonObject.get("max"));
                    // fee is compared as text: "0" skips the fee line, and this is the only place
                    // t6 is made visible. Example: a fee of 2 shows a notice for 2% per
                    // withdrawal.
                    if(!"0".equals(jsonObject.get("fee")+"")){
                        fwf.append("   服务费最少金额:￥" + jsonObject.get("fee_min") + "  最多金额:￥" + jsonObject.get("fee_max"));
                        t6.setVisibility(View.VISIBLE);
                        t6.setText("每笔提现将扣除" + jsonObject.get("fee") + "%的服务费");
                    }
                    min = jsonObject.getInt("limit");
                    max = jsonObject.getInt("max");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    public void save(){
        if(type==0){
            cashtype = "alipay";
        }else {
            cashtype = "money";
        }
        // The amount is sent as the raw entered text, not the parsed double.
        MyOkHttpLoginUtils.postRequest(WebUrlUtils2.cash).addParams("amount",edit_money.getText()+"")
                .addParams("cashtype",cashtype)
                .addParams("cashfield",cashfield)
                .addParams("alipay", SharedPreUtils.getStringUserInfo("alipay"))
                .addParams("alipay_user", SharedPreUtils.getStringUserInfo("realname")).build().execute(new OnResultCallBack(this,""){
            @Override
            public void onSuccess(boolean isSuccess, String response) {
                try {
                    JSONObject jo = new JSONObject(response);
                    System.out.println("_________tixiansave:"+response);
                    // code is compared as text, so both a numeric 200 and the string "200" match.
                    if ("200".equals(jo.get("code")+"")) {
                        // The static ctx references may be unset, so any exception from reloading
                        // them is caught and the toast and finish below still run.
                        try {
                            MoneyListNewActivity.ctx.loadMsg();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            MeFragment.ctx.loadMsg();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The message is shown and the screen closed whatever the code, so a rejected
                    // request also ends the screen.
                    CommonUtils.showToastShort(WithdrawMoneyActivity.this, jo.get("msg")+"");
                    try {
                        WithdrawMoneyActivity.this.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
