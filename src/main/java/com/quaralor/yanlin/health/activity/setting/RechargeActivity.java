/*
 * Tops up the user's balance through Alipay or WeChat Pay. onClick stores the chosen method in
 * type. On submit it posts the amount to the recharge endpoint with type_id 2 for Alipay or 1 for
 * WeChat, and the server's reply carries the data each payment SDK needs. The Alipay result comes
 * back through mHandler, which on success notifies other screens and closes this one. The WeChat
 * request is handed to the WeChat app, and its result is not handled in this class.
 */
package com.quaralor.yanlin.health.activity.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.common.MyApplication;
import com.quaralor.yanlin.health.event.MsgEvent;
import com.quaralor.yanlin.health.fragment.MeFragment;
import com.quaralor.yanlin.util.AuthResult;
import com.quaralor.yanlin.util.CommonUtils;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.WebUrlUtils2;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Description  充值
 */
public class RechargeActivity extends MyActivity {

    @BindView(R.id.save)
    RelativeLayout save;
    @BindView(R.id.edit_money)
    EditText edit_money;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.zhifubao_r)
    RelativeLayout zhifubao_r;
    @BindView(R.id.zhifubao_img)
    ImageView zhifubao_img;
    @BindView(R.id.weixin_r)
    RelativeLayout weixin_r;
    @BindView(R.id.weixin_img)
    ImageView weixin_img;

    /**
     * Balance parsed from the money extra. It stays 0 if that text is not a number.
     */
    double num = 0;
    String cashtype = "alipay";

    public static RechargeActivity ctx;
    /**
     * 0 selects Alipay and 1 selects WeChat. It starts at 0, so Alipay is used unless the WeChat
     * row is tapped.
     */
    int type = 0;

    private static final String appID = "YOUR_WECHAT_APP_ID";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chongzhi;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        ctx = this;
        Intent intent = getIntent();
        money.setText(intent.getStringExtra("money"));
        try {
            num = Double.parseDouble("" + money.getText());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.save, R.id.weixin_r, R.id.zhifubao_r})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save://提交
                // Only an empty field is rejected. Otherwise the amount is sent exactly as typed,
                // with no numeric check here.
                if ("".equals("" + edit_money.getText())) {
                    CommonUtils.showToastShort(this, "充值金额不能为空");
                    return;
                }
                if(type == 0) {
                    save();
                }else{
                    weixinsave();
                }
                break;
            case R.id.zhifubao_r:
                type = 0;
                // Highlights the chosen row and shows its check image while dimming the other row,
                // which keeps type and the display in step.
                zhifubao_r.setBackground(getResources().getDrawable(R.drawable.bg_w_green_c_10));
                zhifubao_img.setVisibility(View.VISIBLE);
                weixin_r.setBackground(getResources().getDrawable(R.drawable.bg_w_f4_c_10));
                weixin_img.setVisibility(View.INVISIBLE);
                break;
            case R.id.weixin_r:
                type = 1;
                zhifubao_r.setBackground(getResources().getDrawable(R.drawable.bg_w_f4_c_10));
                zhifubao_img.setVisibility(View.INVISIBLE);
                weixin_r.setBackground(getResources().getDrawable(R.drawable.bg_w_green_c_10));
                weixin_img.setVisibility(View.VISIBLE);
                break;
        }

    }

    public void save() {// 提交
        MyOkHttpLoginUtils.postRequest(WebUrlUtils2.recharge)
                .addParams("amount", "" + edit_money.getText())
                .addParams("type_id", "2")
                .build()
                .execute(new OnResultCallBack(this) {
                    @Override
                    public void onSuccess(boolean b, String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            System.out.println("_________tixiansave:" + s);
                            if ("200".equals("" + object.get("code"))) {
                                // data.alipay is the order string from the server, passed
                                // unchanged to payV2.
                                String map = object.getJSONObject("data").get("alipay") + "";
                                System.out.println("___________re:" + map);
                                Runnable payRunnable = new Runnable() {

                                    @Override
                                    public void run() {
                                        // payV2 blocks until the Alipay flow ends, so it runs on a
                                        // new thread. Its result map goes back to the main thread
                                        // through mHandler.
                                        PayTask alipay = new PayTask(RechargeActivity.this);
                                        Map<String, String> result = alipay.payV2(map, true);
                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };

                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            } else {
                                // Any code other than 200 only shows the server's msg.
                                CommonUtils.showToastShort(RechargeActivity.this, object.get("msg") + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    public void weixinsave() {// 提交
        MyOkHttpLoginUtils.postRequest(WebUrlUtils2.recharge)
                .addParams("amount", "" + edit_money.getText())
                .addParams("type_id", "1")
                .build()
                .execute(new OnResultCallBack(this) {
                    @Override
                    public void onSuccess(boolean b, String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            System.out.println("_________tixiansave:" + s);
                            if ("200".equals("" + object.get("code"))) {
                                // data.wxpay holds the fields that are copied one by one into the
                                // PayReq below.
                                JSONObject jsonObject = (JSONObject) object.getJSONObject("data").getJSONObject("wxpay");

                                MyApplication.WeiX = "1";

                                // The API is created and registered with the class's appID before
                                // sendReq, while the appId inside the request comes from the
                                // server reply.
                                IWXAPI api = WXAPIFactory.createWXAPI(MyApplication.getmContext(), appID, true);
                                api.registerApp(appID);
                                PayReq req = new PayReq();
                                req.appId = jsonObject.get("appid") + "";
                                req.partnerId = jsonObject.get("partnerid") + "";// 商户号
                                req.prepayId = jsonObject.get("prepayid") + "";// 预支付交易会话ID
                                req.packageValue = jsonObject.get("package") + "";//扩展字段 暂填写固定值Sign=WXPay
                                req.nonceStr = jsonObject.get("noncestr") + "";
                                req.timeStamp = jsonObject.get("timestamp") + "";// 当前时间
                                req.sign = jsonObject.get("sign") + "";// 签名
                                api.sendReq(req);
                            } else {
                                CommonUtils.showToastShort(RechargeActivity.this, object.get("msg") + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * The what value attached to Alipay result messages sent to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;// 支付宝

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {//处理回调的方法H
        @Override
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
            System.out.println("___________recz:" + authResult.toString());
            // Only status 9000 is acted on. Any other status leaves the screen open and shows no
            // message.
            if ("9000".equals(authResult.getResultStatus())) {//如果为支付或者操作成功

                // Posts MsgEvent(5) to EventBus subscribers, then reloads two other screens
                // through their static ctx handles. Each reload call has its own try, so a failure
                // in one still lets the toast and finish run.
                EventBus.getDefault().post(new MsgEvent(5));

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
                CommonUtils.showToastShort(MyApplication.getmContext(), "充值成功");

                finish();
            }
        }
    };
}
