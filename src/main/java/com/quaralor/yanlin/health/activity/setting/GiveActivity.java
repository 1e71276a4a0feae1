/*
 * Lets the user give part of a balance to another member by id. initData parses the available
 * balance from the "money" intent extra into num and shows a service-fee percentage taken from
 * stored user info. The save button checks the two inputs against that balance, then either sends
 * the user to set a payment password or asks for it in a dialog. When the dialog completes, it
 * stores the password in payPsw and calls save. save posts the transfer and, on code "200", asks
 * two other screens to reload and closes this one.
 */
package com.quaralor.yanlin.health.activity.setting;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.base.BaseDialog;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.health.fragment.MeFragment;
import com.quaralor.yanlin.ui.dialog.PayPasswordDialog;
import com.quaralor.yanlin.util.CommonUtils;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.SharedPreUtils;
import com.quaralor.yanlin.util.WebUrlUtils2;

import org.json.JSONObject;

public class GiveActivity extends MyActivity {

    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.edit_money)
    EditText edit_money;
    @BindView(R.id.edit_money2)
    EditText edit_money2;
    @BindView(R.id.save)
    RelativeLayout save;
  @BindView(R.id.sxf)
  TextView sxf;

    /**
     * num is the available balance. It stays 0.00 when the extra is missing or not numeric, so any
     * positive amount is then rejected.
     */
    double num = 0.00;
    /**
     * payPsw is filled only by the password dialog, just before save runs. save sends it as
     * secpassword.
     */
    String payPsw = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_give;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        money.setText(intent.getStringExtra("money"));
        try {
            // The value is parsed from the shown text, so an extra of "12.50" gives num = 12.5.
            // Missing or non-numeric text lands in the catch.
            num = Double.parseDouble(money.getText() + "");
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
      // The key falls back to "5" when user info lacks it.
      sxf.setText("每次转出将扣除" + SharedPreUtils.getStringUserInfo("transter_fee", "5") + "%的服务费");
    }

    @OnClick(R.id.save)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save:
                // The checks run in order and stop at the first failure with their own toast:
                // empty amount, then empty member id, then bad number format, then too large.
                if ("".equals(edit_money.getText() + "")) {
                    CommonUtils.showToastShort(this, "转赠数量不能为空");
                    break;
                }
                if ("".equals(edit_money2.getText() + "")) {
                    CommonUtils.showToastShort(this, "转赠ID不能为空");
                    break;
                }
                double amount;
                try {
                    amount = Double.parseDouble(edit_money.getText() + "");
                } catch (NumberFormatException e) {
                    CommonUtils.showToastShort(this, "转赠数量格式不正确");
                    break;
                }
                // An amount equal to the balance passes. With num = 12.5, 12.5 is accepted and
                // 12.51 is rejected.
                if (amount > num) {
                    CommonUtils.showToastShort(this, "转赠数量大于可用金额");
                    break;
                }
								// A stored "0" means no payment password is set, so the user is
								// sent to set one. Any other value opens the dialog.
								if("0".equals(SharedPreUtils.getStringUserInfo("has_pay_pass"))){
									CommonUtils.showToastShort(this,"暂未设置支付密码");
									Intent intent = new Intent(this,UpdatePayPswActivity.class);
									startActivity(intent);
								}else {
									new PayPasswordDialog.Builder(this)
											.setTitle(getString(R.string.pay_title))
											.setMoney("￥ " + edit_money.getText())
											.setListener(new PayPasswordDialog.OnListener() {
													@Override
													public void onCompleted(BaseDialog dialog, String pas) {
														payPsw = pas;
														save();
													}

													@Override
													public void onCancel(BaseDialog dialog) {

													}
											})
											.show();
                }
                break;
        }
    }

	/**
	 * Reads the amount and member id from the inputs again at send time. It also uses whatever
	 * payPsw the dialog last stored.
	 */
	public void save() {
		String url = WebUrlUtils2.accounttransfer;
		MyOkHttpLoginUtils.postRequest(url)
				.addParams("amount", edit_money.getText() + "")
				.addParams("member_id", edit_money2.getText() + "")
				.addParams("secpassword", payPsw)
				.addParams("field", "gpoints")
				.addParams("action", "transout")
				.build().execute(new OnResultCallBack(GiveActivity.this) {
			@Override
			public void onSuccess(boolean b, String s) {
				try {
					JSONObject jsonObject = new JSONObject(s);
					System.out.println("_________tixiansave:" + s);
					// The code is compared as text, so a numeric 200 and the string "200" both
					// count as success.
					String mcode = jsonObject.get("code") + "";
					if ("200".equals(mcode)) {
						CommonUtils.showToastShort(GiveActivity.this, jsonObject.get("msg") + "");
						try {
							// Each refresh of another screen goes through a static ctx in its own
							// try. A screen that is not open and throws therefore does not stop
							// the other refresh or the finish.
							MoneyListJfActivity.ctx.loadMsg();
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							MeFragment.ctx.loadMsg();
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							finish();
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						// On any other code the screen stays open and shows the server's msg.
						CommonUtils.showToastShort(GiveActivity.this, jsonObject.get("msg") + "");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
