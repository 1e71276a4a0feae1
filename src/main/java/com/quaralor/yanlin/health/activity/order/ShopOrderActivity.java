/*
 * Runs the checkout screen for one product: it shows the delivery address, unit price, point price
 * and quantity, takes a payment choice, and then pays. When type is "shop" it previews a new
 * purchase and then creates the order. Any other type loads an existing order by orderId and pays
 * only that order. initView reads the intent extras, and initData loads the address before the
 * preview, so address_id is set when the preview is requested. The fields paytype, from, type,
 * price, addrId, orderId, payPsw and isShop are shared between the click handler and several
 * network callbacks. Payment goes through the Alipay PayTask on a worker thread with a Handler
 * callback, through a WeChat PayReq, or through a password dialog for balance.
 */
package com.quaralor.yanlin.health.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.builder.MyPostFormBuilder;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.common.MyApplication;
import com.quaralor.yanlin.health.activity.map.OrderShopListActivity;
import com.quaralor.yanlin.health.activity.setting.AddressListActivity;
import com.quaralor.yanlin.health.activity.setting.UpdatePayPswActivity;
import com.quaralor.yanlin.health.activity.setting.UploadImgActivity;
import com.quaralor.yanlin.health.activity.shop.ShopDetailActivity;
import com.quaralor.yanlin.health.bean.ShopBean;
import com.quaralor.yanlin.health.event.MsgEvent;
import com.quaralor.yanlin.ui.dialog.PayPasswordDialog;
import com.quaralor.yanlin.util.AuthResult;
import com.quaralor.yanlin.util.CommonUtils;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.SharedPreUtils;
import com.quaralor.yanlin.util.Util;
import com.quaralor.yanlin.util.WebUrlUtils2;
import com.meetsl.scardview.SCardView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopOrderActivity extends MyActivity {
    @BindView(R.id.addr_content)
    TextView addr_content;
    @BindView(R.id.addr_name)
    TextView addr_name;
    @BindView(R.id.addr_phone)
    TextView addr_phone;
    @BindView(R.id.addr_title)
    TextView addr_title;
    @BindView(R.id.z_t)
    TextView z_t;
    @BindView(R.id.z_t2)
    TextView z_t2;
    @BindView(R.id.z_t3)
    TextView z_t3;
    @BindView(R.id.z_t4)
    TextView z_t4;
    @BindView(R.id.z_t5)
    TextView z_t5;
    @BindView(R.id.order_title)
    TextView order_title;
    @BindView(R.id.order_jf)
    TextView order_jf;
    @BindView(R.id.order_num)
    TextView order_num;
    @BindView(R.id.order_num_t)
    TextView order_num_t;
    @BindView(R.id.order_money)
    TextView order_money;
    @BindView(R.id.order_price_jf)
    TextView order_price_jf;
    @BindView(R.id.order_img)
    ImageView order_img;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.num_d)
    TextView num_d;
    @BindView(R.id.order_btn)
    RelativeLayout order_btn;
    @BindView(R.id.shop_name)
    TextView shop_name;
    @BindView(R.id.address_r)
    RelativeLayout address_r;
    @BindView(R.id.jia)
    RelativeLayout jia;
    @BindView(R.id.jiajian)
    RelativeLayout jiajian;
    @BindView(R.id.jian)
    RelativeLayout jian;
    @BindView(R.id.choose1)
    ImageView choose1;
    @BindView(R.id.choose2)
    ImageView choose2;
    @BindView(R.id.choose3)
    ImageView choose3;
    @BindView(R.id.choose4)
    ImageView choose4;
    @BindView(R.id.choose5)
    ImageView choose5;
    @BindView(R.id.r1)
    RelativeLayout r1;
    @BindView(R.id.r2)
    RelativeLayout r2;
    @BindView(R.id.r3)
    RelativeLayout r3;
    @BindView(R.id.r4)
    RelativeLayout r4;
    @BindView(R.id.r5)
    RelativeLayout r5;
    @BindView(R.id.xian)
    View xian1;
    @BindView(R.id.xian2)
    View xian2;
    @BindView(R.id.xian3)
    View xian3;
    @BindView(R.id.xian4)
    View xian4;
    @BindView(R.id.xian5)
    View xian5;
    @BindView(R.id.imageview)
    ImageView imageview;
    @BindView(R.id.q_t)
    TextView q_t;
    @BindView(R.id.q_t2)
    TextView q_t2;
    @BindView(R.id.q_tt)
    TextView q_tt;
    @BindView(R.id.btn_t)
    TextView btn_t;
    @BindView(R.id.shop_name_r)
    SCardView shop_name_r;

    /**
     * The index of the selected payment row, set by r1..r5 as 0..4. putPayOrder maps 0 to alipay,
     * 1 to unioncard, 2 and 3 to balancepay, and 4 to wechat. setUI(1) forces it to 2.
     */
    int paytype = 0;//支付方式
    String id = "";//商品id
    /**
     * The unit price from the preview or the order. When from is 1, getOrder overwrites it with
     * the point price, so the quantity buttons then multiply points. totalText and the quantity
     * buttons read it.
     */
    double price = 0;//商品价格
    /**
     * Set by the quantity buttons to the unrounded total, which is count times price.
     */
    double price_zong = 0;
    /**
     * Also chooses which payment rows setUI shows and which JSON field getOrder reads into price.
     */
    int from = 0;//0需要支付金额+积分，1只需支付积分，2只需支付金额
    /**
     * Only the exact value "shop" takes the new-purchase path. A missing extra gives null, which
     * goes down the existing-order path.
     */
    String type = "";
    /**
     * Comes from the intent for an existing order. loadPaYMsg overwrites it with the order being
     * paid, so that mHandler opens the right detail screen.
     */
    String orderId = "";

    /**
     * Set in initView. mHandler finishes the screen through this static reference after the Alipay
     * result.
     */
    public static ShopOrderActivity ctx;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void initView() {
        ctx = this;
        Intent intent = getIntent();
        from = intent.getIntExtra("from", 0);
        type = intent.getStringExtra("type");
        id = intent.getStringExtra("id");
        orderId = intent.getStringExtra("orderId");
        setUI(from);
        // An existing order has a fixed count and no password-balance option, so the quantity
        // stepper and row r4 are hidden. The button text also depends on whether this is the
        // remaining payment (from 2).
        if (!"shop".equals(type)) {
            jiajian.setVisibility(View.INVISIBLE);
            r4.setVisibility(View.GONE);
            xian4.setVisibility(View.INVISIBLE);
            if (from == 2)
                btn_t.setText("支付尾款");
            else
                btn_t.setText("立即支付");
        }
        /**
         * 普通用户显示选择门店
         */
        if (!"1".equals(SharedPreUtils.getStringUserInfo("is_salesman")))
            shop_name_r.setVisibility(View.VISIBLE);
        else
            shop_name_r.setVisibility(View.GONE);
        System.out.println("_______from:" + from + "____paytype:" + paytype);
    }


    @Override
    protected void initData() {
        // getAddress triggers the order preview once addrId is known. loadShopList runs alongside
        // it and only changes isShop and the store label.
        getAddress();
        loadShopList();
    }

    @Override
    protected void onResume() {
        // Only delegates. The preview is refreshed by the address picker callback, not on resume.
        super.onResume();
    }

    @OnClick({R.id.r1, R.id.r2, R.id.r3, R.id.r4, R.id.r5,
            R.id.order_btn, R.id.address_r, R.id.jian, R.id.jia, R.id.shop_name_c})
    public void onClick(View v) {
        switch (v.getId()) {
            // Rows r1..r5 act like radio buttons. Each one sets paytype and switches on exactly
            // its own icon.
            case R.id.r1:
                paytype = 0;
                choose1.setImageDrawable(getResources().getDrawable(R.mipmap.zhifu_on));
                choose2.setImageDrawable(getResources().getDrawable(R.mipmap.zhifu_off));
                choose3.setImageDrawable(getResources().getDrawable(R.mipmap.zhifu_off));
                choose4.setImageDrawable(getResources().getDrawable(R.mipmap.zhifu_off));
                choose5.setImageDrawable(getResources().getDrawable(R.mipmap.zhifu_off));
                break;
            case R.id.r2:
                paytype = 1;
                choose1.setImageDrawable(getResources().getDrawable(R.mipmap.zhifu_off));
                choose2.setImageDrawable(getResources().getDrawable(R.mipmap.zhifu_on));
                choose3.setImageDrawable(getResources().getDrawable(R.mipmap.zhifu_off));
                choose4.setImageDrawable(getResources().getDrawable(R.mipmap.zhifu_off));
                choose5.setImageDrawable(getResources().getDrawable(R.mipmap.zhifu_off));
                break;
            case R.id.r3:
                paytype = 2;
                choose1.setImageDrawable(getResources().getDrawable(R.mipmap.zhifu_off));
                choose2.setImageDrawable(getResources().getDrawable(R.mipmap.zhifu_off));
                choose3.setImageDrawable(getResources().getDrawable(R.mipmap.zhifu_on));
                choose4.setImageDrawable(getResources().getDrawable(R.mipmap.zhifu_off));
                choose5.setImageDrawable(getResources().getDrawable(R.mipmap.zhifu_off));
                break;
            case R.id.r4:
                paytype = 3;
                choose1.setImageDrawable(getResources().getDrawable(R.mipmap.zhifu_off));
                choose2.setImageDrawable(getResources().getDrawable(R.mipmap.zhifu_off));
                choose3.setImageDrawable(getResources().getDrawable(R.mipmap.zhifu_off));
                choose4.setImageDrawable(getResources().getDrawable(R.mipmap.zhifu_on));
                choose5.setImageDrawable(getResources().getDrawable(R.mipmap.zhifu_off));
                break;
            case R.id.r5:
                paytype = 4;
                choose1.setImageDrawable(getResources().getDrawable(R.mipmap.zhifu_off));
                choose2.setImageDrawable(getResources().getDrawable(R.mipmap.zhifu_off));
                choose3.setImageDrawable(getResources().getDrawable(R.mipmap.zhifu_off));
                choose4.setImageDrawable(getResources().getDrawable(R.mipmap.zhifu_off));
                choose5.setImageDrawable(getResources().getDrawable(R.mipmap.zhifu_on));
                break;
            case R.id.order_btn:
                // A non-salesman must pick a store unless loadShopList set isShop to 1, meaning
                // there is no local store and the head store ships the order.
                if (!"1".equals(SharedPreUtils.getStringUserInfo("is_salesman"))//非营业员
                        && "".equals(shop_name.getText()) && isShop == 0) {
                    CommonUtils.showToastShort(this, "请选择发货店铺");
                    return;
                }
                // Points-only orders and paytype 3 both need a payment password. The has_pay_pass
                // value "0" sends the user to set one instead of paying.
                if ((from == 1 || paytype == 3) && "0".equals(SharedPreUtils.getStringUserInfo("has_pay_pass"))) {//支付密码
                    CommonUtils.showToastShort(this, "暂未设置支付密码");
                    startActivity(new Intent(this, UpdatePayPswActivity.class));
                    return;
                }
                // The dialog result is kept in payPsw, because putPayOrder sends it as
                // secpassword. The other methods call save directly with the current payPsw.
                if (from == 1 || paytype == 3) {
                    new PayPasswordDialog.Builder(this)
                            .setTitle(getString(R.string.pay_title))
                            .setMoney("￥ " + order_num.getText())
                            .setListener(new PayPasswordDialog.OnListener() {

                                @Override
                                public void onCompleted(BaseDialog dialog, String password) {
                                    payPsw = password;
                                    save();
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {
                                }
                            })

                            .show();
                } else
                    save();
                break;
            case R.id.jia:
                try {
                    // The new total is count × price, rounded HALF_UP to 2 places. For example,
                    // with price 19.9 and a count going from 2 to 3, new BigDecimal(19.9) is the
                    // binary value just under 19.9. The product is about 59.6999…, which rounds to
                    // 59.70.
                    int i = Integer.parseInt(num.getText().toString()) + 1;
                    BigDecimal big1 = new BigDecimal(i);
                    BigDecimal bigPrice = new BigDecimal(price);
                    BigDecimal p = big1.multiply(bigPrice);
                    order_num.setText(p.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                    num.setText(i + "");
                    price_zong = big1.multiply(bigPrice).doubleValue();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                break;
            case R.id.jian:
                try {
                    int i = Integer.parseInt(num.getText().toString());
                    // The count never goes below 1. When it is already 1, nothing changes.
                    if (i > 1) {
                        i = i - 1;
                        BigDecimal big1 = new BigDecimal(i);
                        BigDecimal bigPrice = new BigDecimal(price);
                        BigDecimal p = big1.multiply(bigPrice);
                        order_num.setText(p.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                        num.setText(i + "");
                        price_zong = big1.multiply(bigPrice).doubleValue();
                    }

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.address_r:
                // The "shop" extra tells the list screen the picker is for an order. A returned
                // address updates the labels and addrId, then the preview is requested again for
                // the new address.
                startActivityForResult(new Intent(this, AddressListActivity.class).putExtra("type", "shop"), new BaseActivity.ActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {

                        if (resultCode == Activity.RESULT_OK) {
                            if (data != null) {
                                addr_title.setText(data.getStringExtra("title"));
                                addr_content.setText(data.getStringExtra("content"));
                                addr_name.setText(data.getStringExtra("name"));
                                addr_phone.setText(data.getStringExtra("phone"));
                                addrId = data.getStringExtra("id");
                                // A new purchase is re-previewed with the new address_id. An
                                // existing order is reloaded by id.
                                if ("shop".equals(type)) {
                                    getOrder();
                                } else {
                                    getOrderD();
                                }
                            }
                        }
                    }

                });
                break;
            case R.id.shop_name_c:
                // The chosen store's id is stored as the label's tag. putPayOrder reads that tag
                // as store_id.
                startActivityForResult(OrderShopListActivity.class, new BaseActivity.ActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        if (resultCode == Activity.RESULT_OK && data != null) {
                            shop_name.setText(data.getStringExtra("name"));
                            shop_name.setTag(data.getStringExtra("id"));
                        }
                    }
                });
                break;

        }

    }

    /**
     * For a new purchase, save always creates the order first. For an existing order, paytype 1
     * opens the upload-proof screen with orderId, and 0 or 4 start online payment. Other paytype
     * values are not handled in that branch.
     */
    public void save() {
        System.out.println("_____type:" + type + "____paytype:" + paytype);
        if ("shop".equals(type))
            putPayOrder(from);
        else {
            if (paytype == 1) {//线下支付
                startActivity(new Intent(ShopOrderActivity.this, UploadImgActivity.class).putExtra("id", orderId));
            } else if (paytype == 0 || paytype == 4) {//支付宝、微信支付
                loadPaYMsg(from, orderId);
            }
        }

    }

    /**
     * Empty until an address is loaded or picked. It is sent as address_id by the preview and by
     * order creation.
     */
    String addrId = "";

    /**
     * Picks the default address, or else the first one. It fills the address labels and then
     * starts the preview that matches type.
     */
    private void getAddress() {
        final String url = WebUrlUtils2.addresseslist;
        MyPostFormBuilder builder = MyOkHttpLoginUtils.postRequest(url);
        builder.build().execute(new OnResultCallBack(ShopOrderActivity.this) {
            @Override
            public void onSuccess(boolean isSuccess, String reString) {
                try {
                    System.out.println("________addr:" + reString);
                    JSONObject object = new JSONObject(reString);
                    JSONArray array = object.getJSONArray("data");
                    boolean ismoren = false;

                    JSONObject o = null;
                    // The loop does not stop at the first match, so if several entries have
                    // is_default "1", the last one is used. Converting the value to a string lets
                    // a numeric 1 and the text "1" both match.
                    for (int i = 0; i < array.length(); i++) {
                        if ("1".equals("" + array.getJSONObject(i).get("is_default"))) {//默认地址
                            o = array.getJSONObject(i);
                            ismoren = true;
                        }
                    }
                    if (array.length() > 0 && !ismoren)
                        o = array.getJSONObject(0);
                    // With an empty list, o stays null. The exception is caught here, the
                    // placeholder title is shown, and the preview below still runs with addrId "".
                    try {
                        addr_title.setText("" + o.get("province") + o.get("city") + o.get("area"));
                        addr_content.setText("" + o.get("address"));
                        addr_name.setText("" + o.get("recive_name"));
                        addr_phone.setText("" + o.get("mobile"));
                        addrId = "" + o.get("address_id");
                    } catch (Exception e) {
                        e.printStackTrace();
                        addr_title.setText("暂无地址，请添加地址");
                    }
                    if ("shop".equals(type)) {
                        getOrder();
                    } else {
                        getOrderD();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getOrder() {
        try {
            System.out.println("_______sk:" + addrId);
            // Builds the request as {"address_id": addrId, "products": [{"sku_id": id, "count":
            // current count}]}. Only the first product in the reply is read.
            JSONObject o1 = new JSONObject();
            o1.put("sku_id", id);//sku
            o1.put("count", "" + num.getText());
            JSONArray array = new JSONArray();
            array.put(o1);
            JSONObject object = new JSONObject();
            object.put("address_id", addrId);
            object.put("products", array);
            final String url = WebUrlUtils2.orderprepare;
            MyOkHttpLoginUtils.postRequestJson(url).content(object.toString()).build().execute(new OnResultCallBack(this, "") {
                @Override
                public void onSuccess(boolean isSuccess, String reString) {
                    System.out.println("___________order:" + reString);
                    try {
                        JSONObject o = new JSONObject(reString);
                        JSONObject d = o.getJSONObject("data").getJSONArray("products").getJSONObject(0);
                        order_title.setText(Util.isNullString("" + d.get("product_title")));
                        //设置价格
                        if (from == 2) {
                            order_money.setText(Util.isNullString("" + d.get("price")));
                            price = Double.parseDouble(Util.isNullString("" + d.get("price")));
                            order_num.setText(totalText());
                        } else if (from == 0) {
                            order_money.setText(Util.isNullString("" + d.get("price")));
                            price = Double.parseDouble(Util.isNullString("" + d.get("price")));
                            order_num.setText(totalText());
                        }
                        //积分
                        if (from != 2) {
                            // Util.isNullString is applied before the empty check. For from 1 the
                            // displayed total and price both become the point price, with a "积分"
                            // unit label.
                            String pp = Util.isNullString("" + d.get("point_price"));
                            if (from == 1) {//只需支付积分
                                order_num.setText(pp);
                                order_num_t.setText("积分");
                                price = Double.parseDouble(Util.isNullString(pp));

                            }
                            System.out.println("_________pp:" + pp);
                            // With a positive point price, a zero cash price or from 1 switches
                            // the screen to points-only, and setUI(1) sets paytype 2. For example,
                            // from 0 with price 0 and point_price 50 leads to balancepay.
                            // Otherwise the points suffix is added to the payment labels.
                            if (!"".equals(pp) && Double.parseDouble(pp) > 0) {
                                order_price_jf.setText(Util.isNullString("" + d.get("point_price")));
                                if (price <= 0 || from == 1) {//只能积分
                                    setUI(1);
                                    q_t.setVisibility(View.GONE);
                                    q_tt.setVisibility(View.GONE);
                                    order_money.setVisibility(View.GONE);
                                } else {
                                    System.out.println("_________type:" + type);
                                    if ("shop".equals(type))
                                        if (!z_t.getText().toString().contains("抵扣积分")) {//只加一次
                                            z_t.append(" + 抵扣积分");
                                            z_t2.append(" + 抵扣积分");
                                            z_t4.append(" + 抵扣积分");
                                            z_t5.append(" + 抵扣积分");
                                        }
                                }

                            } else {
                                // Without a positive point price, the points price views are
                                // hidden.
                                q_t2.setVisibility(View.GONE);
                                q_tt.setVisibility(View.GONE);
                                order_price_jf.setVisibility(View.GONE);
                            }
                        } else {
                            q_t2.setVisibility(View.GONE);
                            q_tt.setVisibility(View.GONE);
                            order_price_jf.setVisibility(View.GONE);
                        }
                        // product_image is a path that is appended to server_img_url.
                        Glide.with(ShopOrderActivity.this).load(WebUrlUtils2.server_img_url + d.get("product_image")).apply(MyApplication.getOptions()).into(order_img);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns count × price rounded HALF_UP to 2 places, for example count 2 and price 12.5 give
     * "25.00". If the count text is not a number, it falls back to the single unit price.
     */
    private String totalText() {
        try {
            BigDecimal big1 = new BigDecimal(Integer.parseInt(num.getText().toString()));
            return big1.multiply(new BigDecimal(price)).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        }
    }

    /**
     * Loads an existing order by orderId. It shows the product price, image and original point
     * price, and it takes the total from the order's payamount rather than computing it. The count
     * from the server replaces the quantity label.
     */
    private void getOrderD() {
        try {
            System.out.println("_______orderId:" + orderId);
            final String url = WebUrlUtils2.memberorder_view;
            MyPostFormBuilder builder = MyOkHttpLoginUtils.postRequest(url);
            builder.addParams("id", orderId);
            builder.build().execute(new OnResultCallBack(this, "") {
                @Override
                public void onSuccess(boolean isSuccess, String reString) {
                    System.out.println("___________orderD:" + reString);
                    try {
                        JSONObject o1 = new JSONObject(reString);
                        JSONObject o = o1.getJSONObject("data");
                        JSONArray array = o.getJSONArray("products");
                        JSONObject d = array.getJSONObject(0);
                        order_title.setText(Util.isNullString("" + d.get("product_title")));
                        //设置价格
                        if (from == 2) {
                            // Both branches read product_price in the same way, so from has no
                            // effect on the price here.
                            order_money.setText(Util.isNullString("" + d.get("product_price")));
                            price = Double.parseDouble(Util.isNullString("" + d.get("product_price")));

                        } else {
                            order_money.setText(Util.isNullString("" + d.get("product_price")));
                            price = Double.parseDouble(Util.isNullString("" + d.get("product_price")));
                        }
                        //图片
                        Glide.with(ShopOrderActivity.this).load(WebUrlUtils2.server_img_url + d.get("product_image")).apply(MyApplication.getOptions()).into(order_img);

                        //积分
                        String jfStr = Util.isNullString("" + d.get("orig_point_price"));
                        // A positive orig_point_price is shown. Otherwise the points views are
                        // hidden as in getOrder.
                        if (!"".equals(jfStr) && Double.parseDouble(jfStr) > 0) {
                            order_price_jf.setText(Util.isNullString("" + d.get("orig_point_price")));
                            if ("shop".equals(type)) {
                                z_t.append(" + 抵扣积分");
                                z_t2.append(" + 抵扣积分");
                                z_t4.append(" + 抵扣积分");
                                z_t5.append(" + 抵扣积分");
                            }
                        } else {
                            q_t2.setVisibility(View.GONE);
                            q_tt.setVisibility(View.GONE);
                            order_price_jf.setVisibility(View.GONE);
                        }
                        //支付金额
                        order_num.setText(Util.isNullString("" + o.get("payamount")));
                        //数量
                        num.setText("" + d.get("count"));
                        num_d.setText("X " + d.get("count"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Filled by the payment password dialog and sent as secpassword. It stays "" when no dialog
     * was shown.
     */
    String payPsw = "";
    /**
     * Set to 1 by loadShopList when the store list is empty or cannot be parsed. The store check
     * is then skipped and store_id is sent as "0".
     */
    int isShop = 0;//当前区域无门店标识

    /**
     * Creates the order at the confirm endpoint. The parameter receives from, not the field type.
     * The body repeats the preview's address and product and adds the password, the store, and the
     * pay_type mapped from paytype.
     */
    private void putPayOrder(final int type) {
        try {
            final JSONObject object = new JSONObject();
            JSONArray arr = new JSONArray();
            JSONObject o = new JSONObject();
            o.put("sku_id", id);//sku
            o.put("count", num.getText() + "");
            arr.put(o);
            object.put("address_id", addrId);
            object.put("products", arr);
            object.put("secpassword", payPsw);//支付密码
            if (!"1".equals(SharedPreUtils.getStringUserInfo("is_salesman")))//普通用户
                object.put("store_id", isShop == 0 ? (shop_name.getTag() + "") : "0");//门店id
            if (paytype == 2)//余额支付
                object.put("pay_type", "balancepay");
            else if (paytype == 0)//支付宝支付
                object.put("pay_type", "alipay");
            else if (paytype == 1)//线下支付
                object.put("pay_type", "unioncard");
            else if (paytype == 3)//余额支付
                object.put("pay_type", "balancepay");
            else if (paytype == 4)//微信支付
                object.put("pay_type", "wechat");
            final String url = WebUrlUtils2.orderconfirm;
            MyOkHttpLoginUtils.postRequestJson(url).content(object.toString()).build().execute(new OnResultCallBack(ShopOrderActivity.this) {
                @Override
                public void onSuccess(boolean isSuccess, String reString) {
                    System.out.println("___________orderconfirm:" + reString + "____" + paytype);
                    try {
                        JSONObject object = new JSONObject(reString);
                        // The code field is compared as a string, so "200" and numeric 200 are
                        // treated the same. Any other code shows the server's msg.
                        if ("200".equals("" + object.get("code"))) {
                            JSONObject j1 = object.getJSONObject("data");
                            // Rows 0, 2 and 4 continue to payment with the newly created order_id.
                            // Paytype 3 was already paid by password, so the order detail screen
                            // opens with type 2. Paytype 1 opens the upload-proof screen.
                            if (paytype == 0 || paytype == 2 || paytype == 4)//0 支付宝支付 2 余额支付 4 微信支付
                                loadPaYMsg(type, "" + j1.get("order_id"));
                            else if (paytype == 3) {
                                try {
                                    // Each static ctx finish is wrapped in a try. A null
                                    // reference, when that screen was never opened, only logs the
                                    // exception and the remaining steps still run.
                                    OrderDetailActivity.ctx.finish();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    Intent intent = new Intent(ShopOrderActivity.this.getActivity(), OrderDetailActivity.class);
                                    intent.putExtra("id", "" + j1.get("order_id"));
                                    intent.putExtra("type", 2);
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    ShopDetailActivity.ctx.finish();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // This screen is finished last, after the detail screen has been
                                // started.
                                ShopOrderActivity.this.finish();
                            } else
                                startActivity(new Intent(ShopOrderActivity.this, UploadImgActivity.class).putExtra("id", "" + j1.get("order_id")));
                        } else CommonUtils.showToastShort(ShopOrderActivity.this, "" + object.get("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Starts payment for orderId according to paytype. type1 is not read here. Alipay and WeChat
     * first fetch signed data from the server. Any other paytype, which is balance (2), makes no
     * call and goes straight to the detail screen with type 5.
     */
    private void loadPaYMsg(int type1, final String orderId) {
        if (paytype == 0) {//支付宝支付
            final String url = WebUrlUtils2.aliPay;
            MyPostFormBuilder builder = MyOkHttpLoginUtils.postRequest(url);
            builder.addParams("orderId", orderId);
            // Stored in the field so that mHandler, which has no other access to the id, opens the
            // paid order.
            ShopOrderActivity.this.orderId = orderId;
            builder.build().execute(new OnResultCallBack(ShopOrderActivity.this) {
                @Override
                public void onSuccess(boolean isSuccess, String reString) {
                    System.out.println("___________orderconfirm2:" + reString);
                    try {
                        JSONObject object = new JSONObject(reString);
                        if ("200".equals("" + object.get("code"))) {
                            if (paytype == 0) {//0 支付宝支付
                                final String orderInfo = "" + object.get("data");
                                System.out.println("___________re:" + orderInfo);
                                // PayTask.payV2 blocks until the Alipay flow returns. The
                                // resulting map is handed to mHandler on the main thread as
                                // message what=1.
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(ShopOrderActivity.this);
                                        Map<String, String> result = alipay.payV2(orderInfo, true);
                                        Message msg = new Message();
                                        msg.what = 1;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };
                                // 必须异步调用
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            } else {
                                // This branch runs only if paytype is no longer 0 when the
                                // response arrives. It closes the checkout screens and opens the
                                // order detail screen.
                                try {
                                    OrderDetailActivity.ctx.finish();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    Intent intent = new Intent(ShopOrderActivity.this.getActivity(), OrderDetailActivity.class);
                                    intent.putExtra("id", orderId);
                                    intent.putExtra("type", 2);
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    ShopDetailActivity.ctx.finish();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                ShopOrderActivity.this.finish();
                                CommonUtils.showToastShort(ShopOrderActivity.this, "" + object.get("msg"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else if (paytype == 4) {//微信支付
            final String url = WebUrlUtils2.wxpaynotify;
            MyPostFormBuilder builder = MyOkHttpLoginUtils.postRequest(url);
            builder.addParams("orderId", orderId);
            ShopOrderActivity.this.orderId = orderId;
            builder.build().execute(new OnResultCallBack(ShopOrderActivity.this) {
                @Override
                public void onSuccess(boolean isSuccess, String reString) {
                    System.out.println("___________orderweixin2:" + reString);
                    try {
                        JSONObject object = new JSONObject(reString);
                        if ("200".equals("" + object.get("code"))) {

                            JSONObject d = object.getJSONObject("data");
                            JSONObject c = d.getJSONObject("wxpay");
                            // The WeChat result is not delivered here. These application-wide
                            // values record the pending order for code that handles the WeChat
                            // callback.
                            MyApplication.WeiX = "0";
                            MyApplication.wxOrderId = orderId;
                            final IWXAPI api;
                            // 创建IWXAPI实例
                            api = WXAPIFactory.createWXAPI(MyApplication.getmContext(), "YOUR_WECHAT_APP_ID", true);
                            api.registerApp("YOUR_WECHAT_APP_ID");
                            PayReq req = new PayReq();
                            // Each PayReq field is copied as a string from the server's wxpay
                            // object. The server supplies the signature, so the values must be
                            // passed unchanged.
                            req.appId = "" + c.get("appid");
                            req.partnerId = "" + c.get("partnerid");
                            req.prepayId = "" + c.get("prepayid");
                            req.packageValue = "" + c.get("package");
                            req.nonceStr = "" + c.get("noncestr");
                            req.timeStamp = "" + c.get("timestamp");
                            req.sign = "" + c.get("sign");
                            api.sendReq(req);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // Balance (paytype 2) needs no client-side payment step here, so the order detail
            // screen opens with type 5 and the screens in the flow are closed.
            try {
                OrderDetailActivity.ctx.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("id", orderId);
                intent.putExtra("type", 5);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                ShopDetailActivity.ctx.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ShopOrderActivity.this.finish();
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates this activity, the
     * main thread, so the UI work in handleMessage is allowed. It receives the Alipay result map
     * sent by the payment thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
            System.out.println("___________re:" + authResult.toString());
            String resultInfo = authResult.getResultStatus();
            // The "9000" status is treated as success: it posts MsgEvent(5), opens the order as
            // type 2, closes the checkout screens and shows "支付成功". The toast uses the application
            // context because this activity is finishing.
            if (TextUtils.equals(resultInfo, "9000")) {
                EventBus.getDefault().post(new MsgEvent(5));
                try {
                    OrderDetailActivity.ctx.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    System.out.println("____order:" + orderId);
                    Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                    intent.putExtra("id", orderId);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    ShopOrderActivity.ctx.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    ShopDetailActivity.ctx.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                CommonUtils.showToastShort(MyApplication.getmContext(), "支付成功");
            } else if (TextUtils.equals(resultInfo, "6001")) {
                try {
                    OrderDetailActivity.ctx.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    System.out.println("____order:" + orderId);
                    Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                    intent.putExtra("id", orderId);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    ShopOrderActivity.ctx.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * f 1 hides every payment row and separator and marks row 3 as chosen, with paytype 2. f 0 or
     * 2 shows r2, hides r3 and highlights r1, which matches the default paytype 0. Any other value
     * leaves the rows unchanged.
     */
    private void setUI(int f) {
        if (f == 1) {//只能积分支付
            r1.setVisibility(View.GONE);
            r2.setVisibility(View.GONE);
            r4.setVisibility(View.GONE);
            r5.setVisibility(View.GONE);
            xian2.setVisibility(View.GONE);
            xian3.setVisibility(View.GONE);
            xian4.setVisibility(View.GONE);
            xian5.setVisibility(View.GONE);
            r3.setVisibility(View.GONE);
            choose1.setImageDrawable(getResources().getDrawable(R.mipmap.zhifu_off));
            choose2.setImageDrawable(getResources().getDrawable(R.mipmap.zhifu_off));
            choose3.setImageDrawable(getResources().getDrawable(R.mipmap.zhifu_on));
            paytype = 2;
        } else if (f == 2 || f == 0) {
            r2.setVisibility(View.VISIBLE);
            r3.setVisibility(View.GONE);
            choose2.setImageDrawable(getResources().getDrawable(R.mipmap.zhifu_off));
            choose3.setImageDrawable(getResources().getDrawable(R.mipmap.zhifu_off));
            choose1.setImageDrawable(getResources().getDrawable(R.mipmap.zhifu_on));
        }
    }

    /**
     * Asks for up to 100 stores in the saved province, city and area, which default to "" when not
     * saved. A non-empty list leaves the store label blank, so the user must pick a store.
     */
    private void loadShopList() {
        final String url = WebUrlUtils2.apprgetList;
        MyPostFormBuilder builder = MyOkHttpLoginUtils.postRequest(url);
        builder.addParams("province", SharedPreUtils.getString("address", "sheng", ""));
        builder.addParams("city", SharedPreUtils.getString("address", "shi", ""));
        builder.addParams("area", SharedPreUtils.getString("address", "qu", ""));
        builder.addParams("page", "1");
        builder.addParams("pagesize", "100");
        builder.build().execute(new OnResultCallBack(ShopOrderActivity.this) {
            @Override
            public void onSuccess(boolean isSuccess, String reString) {
                System.out.println("_______searchmapList:" + reString + "__" + isSuccess);
                // When isSuccess is false, isShop stays 0 and a non-salesman is still asked to
                // pick a store.
                if (isSuccess) {
                    try {
                        ShopBean personBean = new Gson().fromJson(reString, ShopBean.class);
                        // An empty body list or a parse failure both mark the region as having no
                        // store and fill the label, which lets order_btn skip the store check.
                        if (personBean.getBody().getBody().size() <= 0) {//当前区域无店铺
                            shop_name.setText("当前区域暂无店铺，由总店发货");
                            isShop = 1;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        shop_name.setText("当前区域暂无店铺，由总店发货");
                        isShop = 1;
                    }
                }
            }
        });
    }

}
