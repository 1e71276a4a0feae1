/*
 * Shows one order's details and lets the user act on it according to its status. initView reads
 * the order id and a status from the intent and sets the status banner and bottom buttons at once;
 * initData then sends the id to the detail endpoint. getData fills the address, product and
 * payment views and re-applies the layout from the status the server returns. The type field,
 * updated by that reply, decides what onClick does with the two order buttons: pay, cancel,
 * confirm receipt or open logistics. Cancel and confirm send the id to their endpoints and, on
 * code 200, post a MsgEvent and close the screen; wuliu supplies the logistics text.
 */
package com.quaralor.yanlin.health.activity.order;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.common.MyApplication;
import com.quaralor.yanlin.health.event.MsgEvent;
import com.quaralor.yanlin.ui.dialog.MessageDialog;
import com.quaralor.yanlin.util.CommonUtils;
import com.quaralor.yanlin.util.DateUtils;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.SharedPreUtils;
import com.quaralor.yanlin.util.Util;
import com.quaralor.yanlin.util.WebUrlUtils2;
import com.quaralor.yanlin.view.BrowserWlActivity;
import com.quaralor.yanlin.view.FilechooserActivity;
import com.meetsl.scardview.SCardView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情
 */
public class OrderDetailActivity extends MyActivity {
    /**
     * Points at the most recently created instance; it is set in initView and cleared in onDestroy.
     */
    public static OrderDetailActivity ctx;
    @BindView(R.id.type_t)
    TextView type_t;
    @BindView(R.id.order_img)
    ImageView order_img;
    @BindView(R.id.addr_name)
    TextView addr_name;
    @BindView(R.id.addr_phone)
    TextView addr_phone;
    @BindView(R.id.addr_content)
    TextView addr_content;
    @BindView(R.id.order_title)
    TextView order_title;
    @BindView(R.id.order_money)
    TextView order_money;
    @BindView(R.id.order_num)
    TextView order_num;
    @BindView(R.id.money)
    TextView money;

    @BindView(R.id.order_no)
    TextView order_no;
    @BindView(R.id.order_date)
    TextView order_date;
    @BindView(R.id.fuzhi)
    ImageView fuzhi;

    @BindView(R.id.sccard)
    SCardView sccard;
    @BindView(R.id.qrcode)
    ImageView qrcode;
    @BindView(R.id.wuliu_content)
    TextView wuliu_content;
    @BindView(R.id.wl_r)
    SCardView wl_r;
    @BindView(R.id.r2)
    RelativeLayout r2;
    @BindView(R.id.jifen)
    TextView jifen;

    @BindView(R.id.order_b)
    RelativeLayout order_b;

    @BindView(R.id.call_r)
    RelativeLayout call_r;
    @BindView(R.id.order_pay)
    RelativeLayout order_pay;
    @BindView(R.id.order_cancel)
    RelativeLayout order_cancel;

    @BindView(R.id.order_pay_t)
    TextView order_pay_t;
    @BindView(R.id.order_cancel_t)
    TextView order_cancel_t;

    /**
     * Order id from the intent extra "id"; getData, del, shouhuo and wuliu each send it as their
     * only request parameter, and the logistics page receives it too.
     */
    String id="";
    /**
     * Status from the intent, defaulting to 0 (unpaid). onClick and initData branch on this value;
     * getData replaces it with the status the server returns.
     */
    int type=0;
    /**
     * orderId, sku_id and from start empty and are filled by getData; the payment branch of
     * onClick passes them to ShopOrderActivity, so a tap before the detail reply arrives sends
     * empty strings.
     */
    String orderId="";
    String sku_id="";
    String from="";
    /**
     * Shop phone taken from the reply's sender_mobile. Before getData fills it, it is empty, which
     * is not "0", so the call button opens the dialer with no number.
     */
    String shopphone="";

    @Override
    protected void initView() {
        ctx=this;
        Intent intent=getIntent();
        id=intent.getStringExtra("id");
        // A missing extra gives 0, so the unpaid layout is shown until the server reply says
        // otherwise.
        type=intent.getIntExtra("type",0);
        // Only 0, 1, 2, 4 and 6 change the layout here; any other value keeps the layout file's
        // defaults until getData applies the server status.
        switch (type){
            case 0:
                //待支付
                type_t.setText("订单未支付");
                sccard.setVisibility(View.GONE);
                order_b.setVisibility(View.VISIBLE);
                wl_r.setVisibility(View.GONE);
                order_pay.setBackground(getResources().getDrawable(R.drawable.bg_green_c_22));
                order_pay_t.setText("付款");
                order_pay_t.setTextColor(Color.parseColor("#FFFFFF"));
                order_cancel_t.setText("取消订单");
                break;
            case 1:
                //待发货
                type_t.setText("订单待发货");
                order_b.setVisibility(View.VISIBLE);
                wl_r.setVisibility(View.GONE);
                call_r.setVisibility(View.VISIBLE);
                order_pay.setBackground(getResources().getDrawable(R.drawable.bg_whiteblack_c_22));
                order_pay_t.setText("取消订单");
                order_pay_t.setTextColor(Color.parseColor("#FF2C2C2C"));
                order_cancel.setVisibility(View.GONE);//隐藏取消按钮
                break;
            case 2:
                //待收货
                type_t.setText("订单待收货");
                order_b.setVisibility(View.VISIBLE);
                call_r.setVisibility(View.VISIBLE);
                wl_r.setVisibility(View.VISIBLE);
                order_pay.setBackground(getResources().getDrawable(R.drawable.bg_green_w_c_22));
                order_pay_t.setText("确认收货");
                order_pay_t.setTextColor(Color.parseColor("#FFFA3F2A"));
                order_cancel_t.setText("查看物流");
                break;
            case 4:
                //已完成
                type_t.setText("订单已完成");
                sccard.setVisibility(View.GONE);
                break;
            case 6:
                //待审核
                type_t.setText("订单待审核");
                sccard.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * One handler for all five bound views. It dispatches on view id, and the order buttons act on
     * the type field.
     */
    @OnClick({R.id.back,R.id.call,R.id.order_cancel,R.id.fuzhi,R.id.order_pay})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.back:
                try {
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.call:
                // A phone of exactly "0" opens FilechooserActivity instead of the dialer.
                // ACTION_DIAL only pre-fills the number in the dialer, so no call permission is
                // needed.
                if(!"0".equals(shopphone)){
                    try {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + shopphone));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    startActivity(new Intent(this, FilechooserActivity.class));
                }
                break;
            case R.id.fuzhi:
                // Copies whatever order_no shows at the moment, so the result reflects the last
                // detail reply that set it.
                Util.copyContentToClipboard(""+order_no.getText(), OrderDetailActivity.this);
                CommonUtils.showToastShort(OrderDetailActivity.this,"已复制到剪贴板");
                break;
            case R.id.order_cancel:
                //查看物流
                if(type==2){
                    startActivity(new Intent(this, BrowserWlActivity.class)
                            .putExtra("id",id)
                            .putExtra("url","https://h5.example/express.html?id="+id
                                    +"&token="+ SharedPreUtils.getStringUserInfo("token")));
                }else{
                    // del runs only from onConfirm; the onCancel listener is empty.
                    new MessageDialog.Builder(this)
                            .setMessage("是否取消该订单?")
                            // 确定按钮文本
                            .setConfirm("确认")
                            .setCancel("取消")
                            .setListener(new MessageDialog.OnListener() {

                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    del();
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {

                                }
                            })
                            .show();
                }
                break;
            case R.id.order_pay:
                // One button with three roles: type 2 confirms receipt, type 1 cancels (initView
                // and getData label it that way), and any other type, including 4 and 6, starts
                // payment.
                if(type==2){
                    //确认收货
                    new MessageDialog.Builder(this)
                            .setMessage("是否确认收货?")
                            // 确定按钮文本
                            .setConfirm("确认")
                            .setCancel("取消")
                            .setListener(new MessageDialog.OnListener() {

                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    shouhuo();
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {

                                }
                            })
                            .show();
                }else if(type==1){
                    //取消订单
                    new MessageDialog.Builder(this)
                            .setMessage("是否取消该订单?")
                            // 确定按钮文本
                            .setConfirm("确认")
                            .setCancel("取消")
                            .setListener(new MessageDialog.OnListener() {

                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    del();
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {

                                }
                            })
                            .show();
                }else {
                    //付款
                    startActivityForResult(new Intent(getActivity(), ShopOrderActivity.class)
                            .putExtra("id",""+sku_id).putExtra("orderId",""+orderId)
                            .putExtra("from",from).putExtra("type","order"), new BaseActivity.ActivityCallback() {
                        @Override
                        public void onActivityResult(int resultCode, @Nullable Intent data) {
                            // resultCode and data are ignored, so MsgEvent(11), the event a
                            // successful cancel also posts, goes out on every return from
                            // ShopOrderActivity.
                            EventBus.getDefault().post(new MsgEvent(11));
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void initData() {
        // Runs the detail and logistics requests side by side. Logistics is fetched here when the
        // intent type is 2.
        getData();
        if(type==2){
            wuliu();
        }
    }

    /**
     * Loads the order detail and fills the screen. The callback reads the data object, takes
     * product fields only from the first element of data.products, then re-lays out the screen by
     * data.status. JSONObject.get throws on a missing key, so any missing required key or an empty
     * products array skips every later step, including the status switch, and the layout stays as
     * initView left it.
     */
    private void getData(){
        MyOkHttpLoginUtils.postRequest(WebUrlUtils2.memberorder_view)
                .addParams("id",id)
                .build().execute(new OnResultCallBack(OrderDetailActivity.this,"") {
            @Override
            public void onSuccess(boolean success, String result) {
                System.out.println("______orderdetailsjson:"+result);
                try {
                    JSONObject orderdetailsjson=new JSONObject(result).getJSONObject("data");
                    // Only the first product is used; an empty array throws here and nothing below
                    // runs.
                    JSONObject orderdetailsjson2=orderdetailsjson.getJSONArray("products").getJSONObject(0);

                    // Concatenating with "" turns any JSON value, including JSONObject.NULL, into
                    // its string form before Util.isNullString receives it.
                    shopphone=Util.isNullString(""+orderdetailsjson.get("sender_mobile"));//店员电话
                    orderId=Util.isNullString(""+orderdetailsjson.get("order_id"));
                    sku_id=Util.isNullString(""+orderdetailsjson2.get("sku_id"));
                    // is_booking is kept as from and sent to ShopOrderActivity under the extra
                    // "from" when paying.
                    from=Util.isNullString(""+orderdetailsjson2.get("is_booking"));//预约
                    addr_name.setText(Util.isNullString(""+orderdetailsjson.get("recive_name")));
                    addr_phone.setText(Util.isNullString(""+orderdetailsjson.get("mobile")));
                    addr_content.setText(Util.isNullString(""+orderdetailsjson.get("address")));

                    order_title.setText(Util.isNullString(""+orderdetailsjson2.get("product_title")));
                    order_money.setText(Util.isNullString(""+orderdetailsjson2.get("product_price")));
                    // Shown as x plus the count; for example, count 3 displays "x3".
                    order_num.setText("x"+Util.isNullString(""+orderdetailsjson2.get("count")));

                    money.setText(""+ Util.isNullString(""+orderdetailsjson.get("payamount")));
                    // order_no and create_time have their own try blocks, so a missing or, for
                    // create_time, non-numeric value leaves that one view unchanged and the rest
                    // still runs.
                    try {
                        order_no.setText(Util.isNullString(""+orderdetailsjson.get("order_no")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        order_date.setText(DateUtils.formatDateTime(orderdetailsjson.getLong("create_time")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The image URL is the server image prefix joined with product_image as given;
                    // a missing key throws and skips the points row and the status switch.
                    Glide.with(OrderDetailActivity.this).load(WebUrlUtils2.server_img_url+orderdetailsjson2.get("product_image")).apply(MyApplication.getOptions()).into(order_img);

                    String pointAmount=Util.isNullString(""+orderdetailsjson.get("point_amount"));
                    // The empty check runs first, so parseDouble never sees an empty string. For
                    // example, point_amount 5.5 shows the row as "-5.5", while 0 keeps it hidden.
                    // A non-numeric value throws NumberFormatException, which the outer catch
                    // handles, and the status switch is then skipped.
                    if(!"".equals(pointAmount)&&Double.parseDouble(pointAmount)>0){
                        r2.setVisibility(View.VISIBLE);
                        jifen.setText("-"+pointAmount);
                    }

                    // Server status overrides the layout chosen in initView and the type field.
                    // Statuses other than 0, 1, 2, 4 and 6 leave the current
                    // layout.
                    int oldType=type;
                    // type is overwritten before the switch, so onClick follows the server status
                    // even when no case below matches; a missing status makes getInt throw, and
                    // the old type stays.
                    type=orderdetailsjson.getInt("status");
                    switch (type){
                        case 0:
                            order_b.setVisibility(View.VISIBLE);
                            //待支付
                            type_t.setText("订单未支付");
                            sccard.setVisibility(View.GONE);
                            wl_r.setVisibility(View.GONE);
                            order_pay.setBackground(getResources().getDrawable(R.drawable.bg_green_c_22));
                            order_pay_t.setText("付款");
                            order_pay_t.setTextColor(Color.parseColor("#FFFFFF"));
                            order_cancel_t.setText("取消订单");
                            break;
                        case 1:
                            //待发货
                            type_t.setText("订单待发货");
                            call_r.setVisibility(View.VISIBLE);
                            sccard.setVisibility(View.GONE);
                            order_b.setVisibility(View.VISIBLE);
                            wl_r.setVisibility(View.GONE);
                            order_pay.setBackground(getResources().getDrawable(R.drawable.bg_whiteblack_c_22));
                            order_pay_t.setText("取消订单");
                            order_pay_t.setTextColor(Color.parseColor("#FF2C2C2C"));
                            order_cancel.setVisibility(View.GONE);
                            break;
                        case 2:
                            //待收货
                            type_t.setText("订单待收货");
                            sccard.setVisibility(View.GONE);
                            wl_r.setVisibility(View.VISIBLE);
                            call_r.setVisibility(View.VISIBLE);
                            order_b.setVisibility(View.VISIBLE);
                            order_pay.setBackground(getResources().getDrawable(R.drawable.bg_green_w_c_22));
                            order_pay_t.setText("确认收货");
                            order_pay_t.setTextColor(Color.parseColor("#FFFA3F2A"));
                            order_cancel_t.setText("查看物流");
                            // initData already requested logistics when the intent type was 2, so
                            // this fetches them only when the server status moves the screen into
                            // the awaiting-receipt state.
                            if(oldType!=2){
                                wuliu();
                            }
                            break;
                        // Unlike initView, the completed and under-review cases also hide the
                        // logistics card, because an earlier intent type of 2 may have shown it.
                        case 4:
                            //已完成
                            wl_r.setVisibility(View.GONE);
                            type_t.setText("订单已完成");
                            sccard.setVisibility(View.GONE);
                            break;
                        case 6:
                            //待审核
                            wl_r.setVisibility(View.GONE);
                            type_t.setText("订单待审核");
                            sccard.setVisibility(View.GONE);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Cancels the order. The reply's msg is shown as a toast whatever the code; only code 200
     * posts MsgEvent(11) and closes the screen. The code is compared as a string, so both a
     * numeric 200 and the string "200" match.
     */
    private void  del(){
        MyOkHttpLoginUtils.postRequest(WebUrlUtils2.ordercancel)
                .addParams("id",id)
                .build().execute(new OnResultCallBack(OrderDetailActivity.this) {
            @Override
            public void onSuccess(boolean success, String result) {
                System.out.println("_____deljson:"+result);
                try {
                    JSONObject dataJson=new JSONObject(result);
                    CommonUtils.showToastShort(OrderDetailActivity.this, ""+dataJson.get("msg"));
                    if("200".equals(""+dataJson.get("code"))){
                        EventBus.getDefault().post(new MsgEvent(11));
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Confirms receipt in the same way that del cancels, but on success it posts MsgEvent(12)
     * rather than the 11 that cancel and payment post.
     */
    private void  shouhuo(){
        MyOkHttpLoginUtils.postRequest(WebUrlUtils2.confirm)
                .addParams("id",id)
                .build().execute(new OnResultCallBack(OrderDetailActivity.this) {
            @Override
            public void onSuccess(boolean success, String result) {
                System.out.println("_____shouhuojson:"+result);
                try {
                    JSONObject dataJson=new JSONObject(result);
                    CommonUtils.showToastShort(OrderDetailActivity.this, ""+dataJson.get("msg"));
                    if("200".equals(""+dataJson.get("code"))){
                        EventBus.getDefault().post(new MsgEvent(12));
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches logistics traces and shows the AcceptStation of the last element of data.traces. An
     * empty array leaves the current text as it is, and any parse failure shows the no-logistics
     * text instead.
     */
    private void wuliu(){
        MyOkHttpLoginUtils.postRequest(WebUrlUtils2.express)
                .addParams("id",id)
                .build().execute(new OnResultCallBack(OrderDetailActivity.this) {
            @Override
            public void onSuccess(boolean success, String result) {
                System.out.println("_____wuliujson:"+result);
                // The colour is set before parsing, so both the trace text and the fallback
                // message are drawn in black.
                wuliu_content.setTextColor(Color.parseColor("#FF000000"));
                try {
                    JSONObject data=new JSONObject(result).getJSONObject("data");
                    JSONArray traces=data.getJSONArray("traces");
                    if(traces.length()>0){
                        JSONObject tracesJson=traces.getJSONObject(traces.length()-1);
                        wuliu_content.setText(""+tracesJson.get("AcceptStation"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    wuliu_content.setText("暂无快递信息");
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // The layout whose view ids the @BindView fields and OrderDetailActivity_ViewBinding look
        // up.
        return R.layout.order_details;
    }

    @Override
    protected void onDestroy() {
        // ctx is cleared only while it still points at this instance, so a newer
        // OrderDetailActivity opened before this one is destroyed keeps its reference.
        if(ctx==this){
            ctx=null;
        }
        super.onDestroy();
    }

}
