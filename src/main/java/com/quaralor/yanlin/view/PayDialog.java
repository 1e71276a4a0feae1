/*
 * Bottom-anchored payment dialog. It shows an amount and the stored balance, and lets the user
 * tick one of four rows (zfb, wx, yue, xx). On confirm it sends a server code to getPayUrl(). The
 * row listeners only set type and swap tick images. The save listener turns type into a code and
 * then does one of four things: opens password setup, asks for a pay password, calls pay()
 * directly, or opens the image upload screen. pay() reads the JSON reply and either sends a WeChat
 * request, or runs an Alipay task on a worker thread that reports through mHandler, or, for
 * balance, opens a follow-up screen and closes other screens through their static ctx fields.
 */
package com.quaralor.yanlin.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.hjq.base.BaseDialog;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.builder.MyPostFormBuilder;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.common.MyApplication;
import com.quaralor.yanlin.health.activity.setting.ContractActivity;
import com.quaralor.yanlin.health.activity.setting.ContractYwyActivity;
import com.quaralor.yanlin.health.activity.setting.ExamineActivity;
import com.quaralor.yanlin.health.activity.setting.ExamineSimpleActivity;
import com.quaralor.yanlin.health.activity.setting.UpdatePayPswActivity;
import com.quaralor.yanlin.health.activity.setting.UploadImgHtActivity;
import com.quaralor.yanlin.health.fragment.MeFragment;
import com.quaralor.yanlin.ui.dialog.PayPasswordDialog;
import com.quaralor.yanlin.util.AuthResult;
import com.quaralor.yanlin.util.CommonUtils;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.SharedPreUtils;
import com.quaralor.yanlin.util.WebUrlUtils2;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayDialog extends Dialog {


    private RelativeLayout back;
    private RelativeLayout save;
    private ImageView zfb_g;
    private ImageView wx_g;
    private ImageView yue_g;
    private ImageView xx_g;
    /**
     * Index of the ticked row: 1 zfb, 2 wx, 3 yue, 4 xx. It starts at 1, so confirming without
     * tapping a row uses the zfb row. This is a UI index, not the code sent to the server; the
     * save listener maps one to the other.
     */
    int type = 1;
    /**
     * Shown in the money view and, prefixed with a currency sign, in the pay password dialog.
     */
    String moneyValue = "";
    /**
     * After a balance payment, picks the follow-up screen: "1", "0" or "2". Any other value opens
     * no screen, but the refresh and close steps still run.
     */
    String from = "";
    private View.OnClickListener mClickListener;
    private RelativeLayout zfb;
    private RelativeLayout wx;
    private RelativeLayout yue;
    private RelativeLayout xx;
    /**
     * Starts every follow-up activity and hosts the Alipay PayTask.
     */
    MyActivity context;
    TextView money;
    TextView money_yue;

    /**
     * Leaves moneyValue and from empty, so the amount text is blank and a balance payment opens no
     * follow-up screen.
     */
    public PayDialog(MyActivity context) {
        super(context);
        this.context = context;
    }


    /**
     * themeResId goes to Dialog. This is the only constructor that fills moneyValue, from and
     * mClickListener.
     */
    public PayDialog(MyActivity context, int themeResId, String moneyValue, String from, View.OnClickListener onClickListener) {
        super(context, themeResId);
        this.context = context;
        this.moneyValue = moneyValue;
        this.from = from;
        this.mClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before the findViewById calls below, which search this layout.
        this.setContentView(R.layout.dialog_ht_pay);

        back = (RelativeLayout) this.findViewById(R.id.back);
        money = (TextView) this.findViewById(R.id.money);
        save = (RelativeLayout) this.findViewById(R.id.save);
        zfb = (RelativeLayout) this.findViewById(R.id.zfb);
        wx = (RelativeLayout) this.findViewById(R.id.wx);
        yue = (RelativeLayout) this.findViewById(R.id.yue);
        xx = (RelativeLayout) this.findViewById(R.id.xx);
        zfb_g = (ImageView) this.findViewById(R.id.zfb_g);
        wx_g = (ImageView) this.findViewById(R.id.wx_g);
        yue_g = (ImageView) this.findViewById(R.id.yue_g);
        xx_g = (ImageView) this.findViewById(R.id.xx_g);
        money_yue = (TextView) this.findViewById(R.id.money_yue);

        money.setText(moneyValue);
        // The balance is read from stored user info under "money" each time the dialog is created,
        // so it reflects the last saved value, not a live query.
        money_yue.setText("(剩余￥" + SharedPreUtils.getStringUserInfo("money") + ")");
        // Makes the dialog full width, content height and pinned to the bottom of the screen.
        changeDialogStyle();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayDialog.this.dismiss();
            }
        });


        // Each row listener sets type and shows only its own tick, so after any tap exactly one of
        // the four ticks is visible.
        zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;
                zfb_g.setVisibility(View.VISIBLE);
                wx_g.setVisibility(View.GONE);
                yue_g.setVisibility(View.GONE);
                xx_g.setVisibility(View.GONE);
            }
        });


        wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 2;
                zfb_g.setVisibility(View.GONE);
                wx_g.setVisibility(View.VISIBLE);
                yue_g.setVisibility(View.GONE);
                xx_g.setVisibility(View.GONE);
            }
        });

        yue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 3;
                zfb_g.setVisibility(View.GONE);
                wx_g.setVisibility(View.GONE);
                yue_g.setVisibility(View.VISIBLE);
                xx_g.setVisibility(View.GONE);
            }
        });

        xx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 4;
                zfb_g.setVisibility(View.GONE);
                wx_g.setVisibility(View.GONE);
                yue_g.setVisibility(View.GONE);
                xx_g.setVisibility(View.VISIBLE);
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Maps row index to server code: 1→"2", 2→"1", 3→"4", 4→"3". For example, tapping
                // wx sets type 2, sent as "1", which pay() routes to WeChat. type only ever holds
                // 1–4 here, so the default branch is not reached from the shown listeners.
                String type_id = "";
                switch (type) {
                    case 1:
                        type_id = "2";

                        break;
                    case 2:
                        type_id = "1";

                        break;
                    case 3:
                        type_id = "4";

                        break;
                    case 4:
                        type_id = "3";

                        break;
                    default:
                        break;
                }


                // A stored has_pay_pass of "0" sends the user to set a password first. PayDialog
                // stays open, so they can confirm again on return.
                if ("4".equals(type_id) && "0".equals(SharedPreUtils.getStringUserInfo("has_pay_pass"))) {

                    CommonUtils.showToastShort(context, "暂未设置支付密码");

                    context.startActivity(new Intent(context, UpdatePayPswActivity.class));


                } else if ("4".equals(type_id)) {

                    // A final copy is needed because the anonymous listener below captures it.
                    final String finalTypeId = type_id;

                    new PayPasswordDialog.Builder(context)
                            .setTitle(context.getString(R.string.pay_title))
                            .setMoney("￥ " + moneyValue)
                            .setListener(new PayPasswordDialog.OnListener() {

                                @Override
                                public void onCompleted(BaseDialog dialog, String password) {

                                    // The password is passed as typed. onCancel does nothing, so
                                    // PayDialog stays open for another choice.
                                    pay(finalTypeId, password);

                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {

                                }
                            })
                            .show();

                } else if ("1".equals(type_id) || "2".equals(type_id)) {

                    // The SDK paths send no password; pay() adds secpassword only for code "4".
                    pay(type_id, "");

                } else {
                    // Code "3" (xx row) never contacts the pay address. It opens
                    // UploadImgHtActivity with an empty id extra instead.
                    context.startActivity(new Intent(context, UploadImgHtActivity.class).putExtra("id", ""));
                }
            }
        });

    }


    /**
     * Sends the chosen payment code to the pay address, getPayUrl(). "1" (WeChat) and "2"
     * (Alipay) hand the returned order to the matching SDK. "4" (balance) is settled by the server
     * itself.
     */
    private void pay(final String type_id, final String password) {


        // The target comes from the overridable getPayUrl(), so a subclass changes where the same
        // form is posted.
        MyPostFormBuilder mb = MyOkHttpLoginUtils.postRequest(getPayUrl());

        mb.addParams("type_id", type_id);

        if ("4".equals(type_id)) {
            mb.addParams("secpassword", password);
        }


        mb.build()

                .execute(new OnResultCallBack(context) {

                    @Override
                    public void onSuccess(boolean result, String response) {


                        System.out.println("___________orderweixin2:" + response);

                        try {


                            JSONObject object = new JSONObject(response);

                            // code is turned into a string before comparing, so both a numeric 200
                            // and the text "200" count as success.
                            if ("200".equals("" + object.get("code"))) {

                                if ("1".equals(type_id)) {

                                    // Expects data.wxpay to be an object. A missing key throws
                                    // JSONException, which skips the rest, including the toast.
                                    JSONObject wxpayJson = object.getJSONObject("data").getJSONObject("wxpay");

                                    MyApplication.WeiX = "2";

                                    // 将appId设置为自己申请的应用的appId
                                    final IWXAPI api = WXAPIFactory.createWXAPI(MyApplication.getmContext(), "YOUR_WECHAT_APP_ID", true);

                                    // 将应用的appId注册到微信
                                    api.registerApp("YOUR_WECHAT_APP_ID");

                                    final PayReq req = new PayReq();
                                    // Each value is prefixed with "" so that non-string JSON
                                    // values, such as a numeric timestamp, become the strings
                                    // PayReq fields hold.
                                    req.appId = "" + wxpayJson.get("appid");
                                    req.partnerId = "" + wxpayJson.get("partnerid");
                                    req.prepayId = "" + wxpayJson.get("prepayid");
                                    req.packageValue = "" + wxpayJson.get("package");
                                    req.nonceStr = "" + wxpayJson.get("noncestr");
                                    req.timeStamp = "" + wxpayJson.get("timestamp");
                                    req.sign = "" + wxpayJson.get("sign");

                                    api.sendReq(req);

                                } else if ("2".equals(type_id)) {


                                    // The whole data value, stringified, is the order string
                                    // handed to Alipay.
                                    final String orderInfo = "" + object.get("data");

                                    System.out.println("___________re:" + orderInfo);

                                    Runnable payRunnable = new Runnable() {


                                        @Override
                                        public void run() {
                                            PayTask alipay = new PayTask(context);
                                            // payV2 blocks until the user finishes in the Alipay
                                            // flow, which is why it runs on payThread. The result
                                            // map is posted to mHandler so the follow-up UI work
                                            // runs on the thread that built the dialog.
                                            Map<String, String> result = alipay.payV2(orderInfo, true);
                                            Message msg = new Message();
                                            // Tags the message so handleMessage's switch takes the
                                            // SDK_PAY_FLAG case.
                                            msg.what = SDK_PAY_FLAG;
                                            msg.obj = result;
                                            mHandler.sendMessage(msg);
                                        }
                                    };

                                    // 必须异步调用
                                    Thread payThread = new Thread(payRunnable);
                                    payThread.start();

                                } else if ("4".equals(type_id)) {

                                    //订单
                                    if ("1".equals(from)) {
                                        // from "1" opens ExamineActivity. "0" and "2" open
                                        // ExamineSimpleActivity with different title and type
                                        // extras.
                                        try {
                                            context.startActivity(new Intent(context, ExamineActivity.class));
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                    //业务员
                                    else if ("0".equals(from)) {
                                        try {
                                            context.startActivity(new Intent(context, ExamineSimpleActivity.class).putExtra("title", "成为业务员").putExtra("type", "1"));
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                    //代理
                                    else if ("2".equals(from)) {
                                        try {
                                            context.startActivity(new Intent(context, ExamineSimpleActivity.class).putExtra("title", "成为区域代理").putExtra("type", "3"));
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }

                                    // After the follow-up screen, the user page is refreshed and
                                    // four screens are finished. Each step has its own try, so a
                                    // null static ctx or a failure in one still lets the later
                                    // steps run.
                                    try {
                                        MeFragment.ctx.loadMsg();
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                    try {
                                        BrowserActivity.ctx.finish();
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                    try {
                                        YwyBrowserActivity.ctx.finish();
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                    try {
                                        ContractActivity.ctx.finish();
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                    try {
                                        ContractYwyActivity.ctx.finish();
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                }
                            }


                            // Shown for every reply that parses, whether or not code is 200. After
                            // a WeChat or Alipay hand-off it appears while the SDK flow starts.
                            CommonUtils.showToastShort(context, "" + object.get("msg"));


                        } catch (JSONException e) {
                            // Only JSONException is caught here; any other exception from the
                            // branches above is not handled in this callback.
                            e.printStackTrace();
                        }
                    }
                });

    }


    /**
     * The address that takes the payment: the store contract fee here. PayYwyDialog pays the
     * salesman fee instead.
     */
    protected String getPayUrl() {
        // Store contract payment address from WebUrlUtils2.
        return WebUrlUtils2.storepay;
    }

    /**
     * The only message type mHandler acts on; the default case ignores anything else.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult payResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = payResult.getResultStatus();

                    System.out.println("___________re:" + payResult.toString());

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {

                        try {
                            // Unlike the balance path, this always opens ExamineActivity and does
                            // not look at from. Any status other than 9000 does nothing here, with
                            // no toast.
                            context.startActivity(new Intent(context, ExamineActivity.class));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        // Same refresh-and-close sequence as the balance path, with each step
                        // guarded separately for the same reason.
                        try {
                            MeFragment.ctx.loadMsg();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            BrowserActivity.ctx.finish();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            YwyBrowserActivity.ctx.finish();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            ContractActivity.ctx.finish();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            ContractYwyActivity.ctx.finish();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }


                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * Both the window and its attributes are null-checked, so the style is skipped rather than
     * throwing if either is missing.
     */
    private void changeDialogStyle() {

        final Window window = this.getWindow();

        if (window != null) {
            final WindowManager.LayoutParams params = window.getAttributes();
            if (params != null) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.gravity = Gravity.BOTTOM;
                // Pushes the changed width, height and gravity back to the window; changing params
                // alone is not enough to apply them.
                window.setAttributes(params);
            }
        }
    }


}
