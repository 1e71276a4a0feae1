/*
 * Shows two money amounts read from the profile endpoint and opens the withdrawal, recharge and
 * history screens from its rows. initData uses the "type" extra to pick which of two panels is
 * visible, then starts loadMsg. The response callback fills money_str and money_str_ye, and
 * onClick later passes them on as the "money" extra. Until a successful response arrives, both
 * strings stay "0", so a row tapped early forwards "0".
 */
package com.quaralor.yanlin.health.activity.setting;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.bean.UserBean;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.Util;
import com.quaralor.yanlin.util.WebUrlUtils2;

public class MoneyListNewActivity extends MyActivity {
    /**
     * Set to the newest instance in initData so other code can reach this screen.
     */
    public static MoneyListNewActivity ctx;
    @BindView(R.id.yj_money)
    TextView yj_money;
    @BindView(R.id.yj_tx)
    RelativeLayout yj_tx;
    @BindView(R.id.yj_to_ye)
    RelativeLayout yj_to_ye;
    @BindView(R.id.yj_list)
    RelativeLayout yj_list;
    @BindView(R.id.tx_list)
    RelativeLayout tx_list;
    @BindView(R.id.ye_money)
    TextView ye_money;
    @BindView(R.id.ye_tx)
    RelativeLayout ye_tx;
    @BindView(R.id.ye_pay)
    RelativeLayout ye_pay;
    @BindView(R.id.pay_list)
    RelativeLayout pay_list;
    @BindView(R.id.ye_list)
    RelativeLayout ye_list;
    /**
     * Holds the reward figure as text for the withdrawal extras, and money_str_ye below holds the
     * money figure. Both start at "0" and change only in loadMsg's success path.
     */
    String money_str = "0";
    String money_str_ye = "0";
    @BindView(R.id.yongjin_r)
    RelativeLayout yongjin_r;
    @BindView(R.id.yue_r)
    RelativeLayout yue_r;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_money_list_new;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        ctx = this;
        String type = getIntent().getStringExtra("type");
        // The comparison is null-safe, so a missing extra is treated like any value other than
        // "yongjin": it shows yue_r and hides yongjin_r.
        if ("yongjin".equals(type)) {
            yongjin_r.setVisibility(View.VISIBLE);
            yue_r.setVisibility(View.GONE);
        } else {
            yongjin_r.setVisibility(View.GONE);
            yue_r.setVisibility(View.VISIBLE);
        }
        loadMsg();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.yj_tx, R.id.yj_to_ye, R.id.yj_list,R.id.ye_list, R.id.tx_list, R.id.ye_pay, R.id.pay_list, R.id.ye_tx})
    public void onClick(View view) {
        // Each case matches an id listed in @OnClick, and ids not in that list never reach this
        // method.
        switch (view.getId()) {
            case R.id.yj_tx:
                // Sends the reward figure with cashfield "reward" and no cashtype extra. Leaving
                // out cashtype is what separates this row from yj_to_ye below.
                startActivity(new Intent(this, WithdrawMoneyActivity.class)
                        .putExtra("money", money_str)
                        .putExtra("cashfield", "reward"));
                break;
            // Commission to balance is the commission withdrawal with the balance as its target.
            case R.id.yj_to_ye:
                startActivity(new Intent(this, WithdrawMoneyActivity.class)
                        .putExtra("money", money_str)
                        .putExtra("cashfield", "reward")
                        .putExtra("cashtype", "money"));
                break;
            // The money figure goes out with cashfield "money". The same withdrawal screen serves
            // both amounts, told apart only by these extras.
            case R.id.ye_tx:
                startActivity(new Intent(this, WithdrawMoneyActivity.class)
                        .putExtra("money", money_str_ye)
                        .putExtra("cashfield", "money"));
                break;
            case R.id.ye_pay:
                startActivity(new Intent(this, RechargeActivity.class).putExtra("money", money_str_ye));
                break;
            // The history rows pass a type key that the next screen reads. "yemx" and "yjmx" share
            // MoneyTypeListActivity, while "txmx" and "czmx" go to their own screens.
            case R.id.ye_list:
                startActivity(new Intent(this, MoneyTypeListActivity.class).putExtra("type", "yemx"));
                break;
            case R.id.yj_list:
                 startActivity(new Intent(this, MoneyTypeListActivity.class).putExtra("type", "yjmx"));
                break;
            case R.id.tx_list:
                startActivity(new Intent(this, MoneyTxListActivity.class).putExtra("type", "txmx"));
                break;
            case R.id.pay_list:
                startActivity(new Intent(this, MoneyCzListActivity.class).putExtra("type", "czmx"));
                break;
        }
    }

    public void loadMsg() {
        MyOkHttpLoginUtils.getRequest(WebUrlUtils2.profile).build().execute(new OnResultCallBack(this, "") {
            @Override
            public void onSuccess(boolean bool, String body) {
                System.out.println("_________userlogin:" + body);
                try {
                    Gson gson = new Gson();
                    final UserBean bean = gson.fromJson(body, UserBean.class);
                    // Values are applied only when the body parsed, carries data and reports code
                    // 200. Otherwise the stored amounts and the labels keep their previous
                    // contents.
                    if (bean != null) if (bean.getData() != null) if (bean.getCode() == 200) {
                        // Each amount goes through Util.getString and then Util.isNullString with
                        // "0" as the second argument. The same result is stored for onClick and
                        // shown after a ￥ sign, so a reward that yields "12.5" displays as ￥12.5.
                        money_str = Util.isNullString(Util.getString(bean.getData().getReward()), "0");
                        yj_money.setText("￥" + Util.isNullString(Util.getString(bean.getData().getReward()), "0"));
                        money_str_ye = Util.isNullString(Util.getString(bean.getData().getMoney()), "0");
                        ye_money.setText("￥" + Util.isNullString(Util.getString(bean.getData().getMoney()), "0"));
                    }
                } catch (Exception e) {
                    // A malformed body, or any failure while setting the labels, is only printed.
                    // Nothing is retried and the old values stay.
                    e.printStackTrace();
                }
            }
        });
    }
}
