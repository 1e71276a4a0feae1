/*
 * Backs the signed-in user's profile page: it fills name, ID and avatar from the cached user info
 * in SharedPreUtils, then refreshes the profile from the server with loadMsg, writes fields back
 * to that cache and chains loadMsg2 for the pending-reward total. The visibility of the shop,
 * salesman and partner sections follows the cached "store" and "is_salesman" flags, and each later
 * step may overwrite what an earlier one set. onClick sends each menu row to its screen, and some
 * rows are gated on those same flags. QR scanning runs in three steps: requestPermission, then
 * onRequestPermissionsResult starts the scanner, then onActivityResult reads the JSON payload and
 * looks up the order. The static ctx holds the live instance between initData and onDestroyView,
 * and a sticky EventBus MsgEvent of type 4 triggers a reload.
 */
package com.quaralor.yanlin.health.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.hjq.base.BaseLazyFragment;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.bean.UserBean;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.common.MyApplication;
import com.quaralor.yanlin.health.activity.activity.ActivityShopActivity;
import com.quaralor.yanlin.health.activity.activity.MyActivityActivity;
import com.quaralor.yanlin.health.activity.dynamic.MyDynamicActivity;
import com.quaralor.yanlin.health.activity.order.OrderListActivity;
import com.quaralor.yanlin.health.activity.resrtce.MyReserveActivity;
import com.quaralor.yanlin.health.activity.setting.AddressListActivity;
import com.quaralor.yanlin.health.activity.setting.CollectListNewActivity;
import com.quaralor.yanlin.health.activity.setting.ExamineActivity;
import com.quaralor.yanlin.health.activity.setting.ExamineNewActivity;
import com.quaralor.yanlin.health.activity.setting.ExamineSimpleActivity;
import com.quaralor.yanlin.health.activity.setting.IntegralListActivity;
import com.quaralor.yanlin.health.activity.setting.InviteImgActivity;
import com.quaralor.yanlin.health.activity.setting.MoneyListNewActivity;
import com.quaralor.yanlin.health.activity.setting.MsgActivity;
import com.quaralor.yanlin.health.activity.setting.ScanDesActivity;
import com.quaralor.yanlin.health.activity.setting.SettingNewActivity;
import com.quaralor.yanlin.health.activity.setting.TaskNewRedActivity;
import com.quaralor.yanlin.health.activity.setting.TeamActivity;
import com.quaralor.yanlin.health.activity.shop.ShopEditActivity;
import com.quaralor.yanlin.health.event.MsgEvent;
import com.quaralor.yanlin.other.EventBusManager;
import com.quaralor.yanlin.ui.dialog.SignDialog;
import com.quaralor.yanlin.util.CommonUtils;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.SharedPreUtils;
import com.quaralor.yanlin.util.Util;
import com.quaralor.yanlin.util.WebUrlUtils2;
import com.quaralor.yanlin.view.BrowserActivity;
import com.quaralor.yanlin.view.CircleImageView;
import com.quaralor.yanlin.view.FilechooserActivity;
import com.quaralor.yanlin.view.YwyBrowserActivity;

import java.math.BigDecimal;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MeFragment extends BaseLazyFragment<MyActivity> {
    /**
     * Never assigned here, so it keeps the int default of 0, and both the permission request and
     * its result check use 0.
     */
    public static int CAMERA_REQ_CODE;
    /**
     * Request code handed to the scanner; onActivityResult only acts on results that carry this
     * value.
     */
    public static int REQUEST_CODE_SCAN_ONE = 1;
    /**
     * Set in initData and cleared in onDestroyView, so it is null whenever no view is alive.
     */
    public static MeFragment ctx;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }
    //申请
    @BindView(R.id.shenqing)
    LinearLayout shenqing;
    @BindView(R.id.shenqing_t)
    TextView shenqing_t;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.headImg)
    CircleImageView headImg;
    /**
     * Shop management block, visible only when the cached "store" flag is exactly "1".
     */
    @BindView(R.id.shop_r)
    RelativeLayout shop_r;
    /**
     * Shows the server's reward field with a currency prefix; yongjin shows the money field.
     */
    @BindView(R.id.yue)
    TextView yue;
    @BindView(R.id.jifen)
    TextView jifen;
    @BindView(R.id.yongjin)
    TextView yongjin;
    /**
     * Shows the sum of the four pending amounts computed in loadMsg2.
     */
    @BindView(R.id.lq_money)
    TextView lq_money;
    /**
     * Partner badge, shown when the profile's is_partner is "1"; loadMsg2 reads its visibility to
     * decide on ywy.
     */
    @BindView(R.id.hhr)
    ImageView hhr;
    /**
     * Salesman block, made visible by loadMsg2 only for salesmen whose partner badge is hidden.
     */
    @BindView(R.id.ywy)
    RelativeLayout ywy;

    /**
     * Entry for becoming a salesman. initData, loadMsg and loadMsg2 each set its visibility, and
     * the last of them to run decides.
     */
    @BindView(R.id.xffy_r)
    RelativeLayout xffy_r;
    @Override
    protected void initView() {

    }
    /**
     * Lifecycle entry that publishes ctx, sets the initial visibility from cached flags,
     * subscribes to events and starts the refresh.
     */
    @Override
    protected void initData() {
        ctx=this;

        // An empty or missing flag, or any value other than "1", hides the shop block; the server
        // value in loadMsg corrects it later.
        if ("1".equals(SharedPreUtils.getStringUserInfo("store"))) {
            shop_r.setVisibility(View.VISIBLE);

        } else {
            shop_r.setVisibility(View.GONE);
        }

        if("1".equals(SharedPreUtils.getStringUserInfo("is_salesman"))){
            xffy_r.setVisibility(View.GONE);
        }else {
            xffy_r.setVisibility(View.VISIBLE);
        }

        // Registering before setMsg means a pending sticky type-4 event can call loadMsg during
        // registration, so loadMsg may run twice on first load.
        EventBusManager.register(this);
        setMsg();
        loadMsg();
    }
    /**
     * Balances the register call in initData so events stop reaching this fragment once its views
     * are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusManager.unregister(this);
        // Compares first so that a newer instance already stored in ctx is not cleared by an older
        // one being destroyed.
        if (ctx == this) {
            ctx = null;
        }
    }
    /**
     * Fills the header from cache only, with no network call.
     */
    public void setMsg(){
        // If the cached nickname is the empty string, the "name" entry is shown instead; for
        // example nickname "" and name "Li" shows "Li".
        name.setText(SharedPreUtils.getStringUserInfo(SharedPreUtils.getStringUserInfo("nickname").equals("") ? "name" : "nickname"));
        username.setText("ID："+SharedPreUtils.getStringUserInfo("userId"));
        // With no cached head path, no load is started and the ImageView keeps whatever image the
        // layout gave it.
        if(!"".equals(SharedPreUtils.getStringUserInfo("head"))) {
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.me_icon_header_default).error(R.mipmap.me_icon_header_default);
            // The stored head value is a relative path appended to the image server base; the
            // default icon covers both loading and failure.
            Glide.with(getAttachActivity()).load(WebUrlUtils2.server_img_url + SharedPreUtils.getStringUserInfo("head")).apply(options).into(headImg);
        }
    }
    // Opens the store page or the store contract, depending on store and contract status
    public void ex(){
        MyOkHttpLoginUtils.getRequest(WebUrlUtils2.profile)
                .addParams("load","storeContract")
                .build()
                .execute(new OnResultCallBack(getAttachActivity()) {
                    @Override
                    public void onSuccess(boolean isSuccess, String response) {
                        System.out.println("_________userlogin:" + response);
                        try {
                            UserBean bean = new Gson().fromJson(response, UserBean.class);
                            // Non-200 codes or a missing data object do nothing, so the tap gives
                            // no feedback; parse errors are swallowed by the catch below.
                            if (bean != null && bean.getData() != null)
                                if (bean.getCode() == 200) {
                                    SharedPreUtils.putStringUserInfo("store", bean.getData().getStore());
                                    SharedPreUtils.putStringUserInfo("contract_status", bean.getData().getContract_status());
                                    if ("1".equals(SharedPreUtils.getStringUserInfo("store"))) {
                                        startActivity(new Intent(getAttachActivity(), ExamineActivity.class));
                                    }else{
                                        // Reached only when store is not "1"; for example store
                                        // "0" with contract_status "0" opens the browser page, and
                                        // store "0" with contract_status "2" opens
                                        // ExamineActivity.
                                        if ("-1".equals(SharedPreUtils.getStringUserInfo("contract_status")) || "0".equals(SharedPreUtils.getStringUserInfo("contract_status"))) {
                                            startActivity(new Intent(getAttachActivity(), BrowserActivity.class).putExtra("title","开店合同"));
                                        } else {
                                            startActivity(new Intent(getAttachActivity(), ExamineActivity.class));
                                        }
                                    }
                                }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }
    /**
     * Single ButterKnife handler for every listed view id; a view whose id is missing from this
     * list never reaches the switch.
     */
    @OnClick({R.id.shenqing, R.id.scan, R.id.setting, R.id.headImg, R.id.money, R.id.yue_, R.id.jifen_, R.id.jfshop, R.id.message, R.id.order, R.id.yuyue, R.id.baoming, R.id.dongtai, R.id.team, R.id.qiandao, R.id.xffy_r,
            R.id.shopedit, R.id.shop_renwu, R.id.shop_yuyue ,R.id.renwu,R.id.service,R.id.activity_r,R.id.addr,R.id.collect,R.id.invite,R.id.ex_r,R.id.baobiao})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shenqing:
                startActivity(new Intent(getAttachActivity(), ExamineNewActivity.class));
                break;
            case R.id.scan:
                // Does not scan directly, since the scanner is started only after the permission
                // result comes back.
                requestPermission(CAMERA_REQ_CODE);
                break;
            case R.id.setting:
                startActivity(new Intent(getAttachActivity(), SettingNewActivity.class));
                break;
            case R.id.headImg:
                startActivity(new Intent(getAttachActivity(), SettingNewActivity.class));
                break;
            case R.id.money:
                // The "money" row opens the list with type "yue", and the "yue_" row below opens
                // it with type "yongjin".
                startActivity(new Intent(getAttachActivity(), MoneyListNewActivity.class).putExtra("type","yue"));
                break;
            case R.id.yue_:
                startActivity(new Intent(getAttachActivity(), MoneyListNewActivity.class).putExtra("type","yongjin"));
                break;
            case R.id.jifen_:
                startActivity(new Intent(getAttachActivity(), IntegralListActivity.class));
                break;
            case R.id.jfshop:
                // No navigation for this row; it only shows a short toast, as do shop_yuyue and
                // baobiao.
                CommonUtils.showToastShort(getActivity(), "暂未开放");
                break;
            case R.id.message:
                startActivity(new Intent(getAttachActivity(), MsgActivity.class));
                break;

            case R.id.order:
                startActivity(new Intent(getAttachActivity(), OrderListActivity.class));
                break;
            case R.id.yuyue:
                startActivity(new Intent(getAttachActivity(), MyReserveActivity.class));
                break;
            case R.id.baoming://报名
                startActivity(new Intent(getAttachActivity(), MyActivityActivity.class));
                break;
            case R.id.dongtai:
                startActivity(new Intent(getAttachActivity(), MyDynamicActivity.class));
                break;
            case R.id.team:
                startActivity(new Intent(getAttachActivity(), TeamActivity.class));
                break;
            case R.id.qiandao://签到
                SignDialog.Builder builder = new SignDialog.Builder(getAttachActivity(), getAttachActivity());
                builder.show();
                break;
            case R.id.shopedit:
                // Only the exact value "-1" blocks; an empty, "0" or "1" store flag opens the
                // editor. activity_r and shop_renwu use the same test.
                if ("-1".equals(SharedPreUtils.getStringUserInfo("store"))) {
                    CommonUtils.showToastShort(getActivity(), "暂时不是商家");
                } else {
                    startActivity(new Intent(getAttachActivity(), ShopEditActivity.class));
                }
                break;
            case R.id.activity_r:
                if ("-1".equals(SharedPreUtils.getStringUserInfo("store"))) {
                    CommonUtils.showToastShort(getActivity(), "暂时不是商家");
                } else
                    startActivity(new Intent(getAttachActivity(), ActivityShopActivity.class));
                break;

            case R.id.shop_renwu:
                if ("-1".equals(SharedPreUtils.getStringUserInfo("store"))) {
                    CommonUtils.showToastShort(getActivity(), "暂时不是商家");

                } else {
                    startActivity(new Intent(getAttachActivity(), TaskNewRedActivity.class));
                }

                break;
            case R.id.shop_yuyue:
                CommonUtils.showToastShort(getActivity(), "暂未开放");
                break;
            case R.id.renwu:
                // Any value other than "1", including empty, sends the user to the application
                // screen; the return has the same effect as break here.
                if (!"1".equals(SharedPreUtils.getStringUserInfo("is_salesman"))) {
                    startActivity(new Intent(getAttachActivity(), ExamineNewActivity.class));
                    return;
                }
                startActivity(new Intent(getAttachActivity(), TaskNewRedActivity.class));
                break;
            case R.id.service:
                startActivity(new Intent(getAttachActivity(), FilechooserActivity.class));
                break;
            case R.id.addr:
                startActivity(new Intent(getAttachActivity(), AddressListActivity.class).putExtra("type","home"));
                break;
            case R.id.collect:
                startActivity(new Intent(getAttachActivity(), CollectListNewActivity.class).putExtra("type","shop"));
                break;
            case R.id.invite:
                startActivity(new Intent(getAttachActivity(), InviteImgActivity.class));
                break;

            case R.id.xffy_r:
                // Only "0" opens the salesman introduction. "1", an empty flag or any other value
                // opens the sign-up form with type "1".
                if("0".equals(SharedPreUtils.getStringUserInfo("is_salesman"))){
                    startActivity(new Intent(getAttachActivity(), YwyBrowserActivity.class).putExtra("title", "业务员介绍"));
                }else {

                    startActivity(new Intent(getAttachActivity(), ExamineSimpleActivity.class).putExtra("title", "成为业务员").putExtra("type", "1"));
                }
                break;
            case R.id.ex_r:
                ex();
                break;

            case R.id.baobiao:
                CommonUtils.showToastShort(getActivity(), "暂未开放");
                break;
        }
    }

    private void requestPermission(int requestCode) {
        // The camera and storage permissions are requested together, and the result handler checks
        // grantResults[0], so the camera must be granted. The request is made on the
        // host activity, so this fragment's onRequestPermissionsResult runs only if the host
        // passes the result on.
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
    }

    /**
     * Continues the scan flow; only the first result, the camera, is checked, and the storage
     * result is ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissions == null || grantResults == null) {
            return;
        }
        if (grantResults.length < 1 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (requestCode == CAMERA_REQ_CODE) {
            // Restricts the scanner to QR codes; its result comes back through the activity-result
            // path with code REQUEST_CODE_SCAN_ONE.
            ScanUtil.startScan(getActivity(), REQUEST_CODE_SCAN_ONE, new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE).create());
        }
    }

    /**
     * Handles only the scanner's result, and only when it was not cancelled and carries data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_SCAN_ONE) {
            // The scanner puts its HmsScan under the "SCAN_RESULT" extra; a null value makes this
            // a no-op.
            HmsScan scan = (HmsScan) data.getParcelableExtra("SCAN_RESULT");
            if (scan != null) {
                try{
                    System.out.println("_______扫码："+scan.originalValue);
                    // The QR text must be a JSON object. Plain text, or a payload missing any of
                    // type, order_id, timestamp or qrToken, throws and ends in the not-recognized
                    // toast below.
                    JSONObject dat=new JSONObject(scan.originalValue);
                    // Payloads whose type is not "order" are ignored with no message.
                    if("order".equals(""+dat.get("type"))){
                        // The order id, timestamp and token read from the code are sent to the
                        // server for checking before any detail screen opens.
                        MyOkHttpLoginUtils.postRequest(WebUrlUtils2.viewUserOrder)
                                .addParams("orderId",""+dat.get("order_id"))
                                .addParams("timeStamp",""+dat.get("timestamp"))
                                .addParams("qrToken",""+dat.get("qrToken"))
                                .build()
                                .execute(new OnResultCallBack(getAttachActivity()) {
                                    @Override
                                    public void onSuccess(boolean isSuccess, String response) {
                                        System.out.println("______orderdetailsjson:" + response);
                                        try{
                                            JSONObject object=new JSONObject(response);
                                            // The code is compared as text, so both a numeric 200
                                            // and the string "200" pass.
                                            if("200".equals(""+object.get("code"))){
                                                JSONObject jsonObject=object.getJSONObject("data");
                                                // The same three scanned values plus the returned
                                                // data object, serialized to a string, are passed on
                                                // so the detail screen needs no second lookup.
                                                startActivity(new Intent(getAttachActivity(), ScanDesActivity.class)
                                                        .putExtra("orderid",""+dat.get("order_id"))
                                                        .putExtra("timestamp",""+dat.get("timestamp"))
                                                        .putExtra("qrToken",""+dat.get("qrToken"))
                                                        .putExtra("obj",jsonObject.toString()));
                                            }else{
                                                CommonUtils.showToastShort(getAttachActivity(),""+object.get("msg"));
                                            }

                                        }catch (JSONException e){
                                            e.printStackTrace();
                                            // The application context is used because this
                                            // callback can fire after the fragment has detached.
                                            CommonUtils.showToastShort(MyApplication.getmContext(),"未找到订单信息");
                                        }


                                    }
                                });
                    }



                }catch (Exception e){
                    e.printStackTrace();
                    // Covers payloads that are not JSON or lack a required key; the request above
                    // is never sent in that case.
                    CommonUtils.showToastShort(MyApplication.getmContext(),"当前二维码未识别");
                }
            }
        }
    }

    /**
     * Refreshes the page: it fills the header from cache at once, then requests the profile and
     * updates the cache and views from the reply.
     */
    public void loadMsg(){
        name.setText(SharedPreUtils.getStringUserInfo(SharedPreUtils.getStringUserInfo("nickname").equals("") ? "name" : "nickname"));
        username.setText("ID："+SharedPreUtils.getStringUserInfo("userId"));
        MyOkHttpLoginUtils.getRequest(WebUrlUtils2.profile)
                .addParams("load","storeContract")
                .build().
                execute(new OnResultCallBack(getAttachActivity(),"") {
                    @Override
                    public void onSuccess(boolean isSuccess, String response) {
                        System.out.println("_________userlogin:" + response);
                        // Starts the pending-reward request before the reply is parsed, so it runs
                        // even when parsing fails; its callback reads is_salesman and hhr, which
                        // this callback sets.
                        loadMsg2();
                        try {
                            UserBean bean = new Gson().fromJson(response, UserBean.class);
                            if (bean != null && bean.getData() != null)
                                if (bean.getCode() == 200) {
                                    SharedPreUtils.putStringUserInfo("store", bean.getData().getStore());

                                    SharedPreUtils.putStringUserInfo("is_apply_store", bean.getData().getIs_apply_store());
                                    SharedPreUtils.putStringUserInfo("transter_fee", bean.getData().getTranster_fee());
                                    SharedPreUtils.putStringUserInfo("team_count", bean.getData().getTeam_count());
                                    // The stored money is the formatted value, while yongjin below
                                    // is formatted separately from the raw field.
                                    SharedPreUtils.putStringUserInfo("money", "" + Util.formatFloatNumber(bean.getData().getMoney()));



                                    SharedPreUtils.putStringUserInfo("contract_status", bean.getData().getContract_status());
                                    // Concatenation stores the text "null" if the server omits the
                                    // field, so the "1" and "0" checks elsewhere both fail for it.
                                    SharedPreUtils.putStringUserInfo("is_salesman",""+bean.getData().getIs_salesman());
                                    if("1".equals(bean.getData().getIs_partner())){
                                        hhr.setVisibility(View.VISIBLE);
                                    }else{
                                        hhr.setVisibility(View.GONE);
                                    }
                                    // Unlike initData, which ties xffy_r to is_salesman, this ties
                                    // it to the store flag, so a store owner loses the salesman
                                    // entry until loadMsg2 resets it.
                                    if ("1".equals(SharedPreUtils.getStringUserInfo("store"))) {
                                        shop_r.setVisibility(View.VISIBLE);
                                        xffy_r.setVisibility(View.GONE);
                                    } else {
                                        shop_r.setVisibility(View.GONE);
                                        xffy_r.setVisibility(View.VISIBLE);
                                    }
                                    // Each balance has its own try, so a value that fails to
                                    // convert leaves only that TextView unchanged and the rest
                                    // still update.
                                    try {
                                        yue.setText("￥" + Util.isNullString(Util.getString(Double.valueOf(bean.getData().getReward())), "0"));
                                    } catch (Exception e) {
                                        e.printStackTrace();

                                    }

                                    try {
                                        jifen.setText("" + Util.isNullString("" + Util.getString(Double.valueOf(bean.getData().getCredit())), "0"));
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }

                                    try {
                                        yongjin.setText("￥" + Util.isNullString(Util.getString(Double.valueOf(bean.getData().getMoney())), "0"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }
    /**
     * Being sticky, a type-4 event posted before registration is still delivered when initData
     * registers; it runs on the main thread because it touches views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleData(MsgEvent event) {
        // Every other event type is ignored here.
        if (event.getType() == 4) {
            loadMsg();
        }
    }


    /**
     * Totals the four pending-reward amounts and then settles the salesman-related visibility.
     */
    public void loadMsg2(){

        MyOkHttpLoginUtils.getRequest(WebUrlUtils2.getExtPieInfo)
                .build()
                .execute(new OnResultCallBack(getAttachActivity(),"") {
                    @Override
                    public void onSuccess(boolean isSuccess, String response) {
                        System.out.println("_________getExtPieInfo:" + response);
                        try{
                            JSONObject jsonObject=new JSONObject(response).getJSONObject("data");
                            // new BigDecimal(double) keeps each double's exact binary value, and
                            // doubleValue turns the sum back into a double for display.
                            BigDecimal decimal=new BigDecimal(0.00);
                            // getDouble also accepts numeric strings; a missing or non-numeric key
                            // throws, and then neither the label nor the visibility below is
                            // updated.
                            decimal = decimal.add(new BigDecimal(jsonObject.getDouble("extend")));
                            decimal = decimal.add(new BigDecimal(jsonObject.getDouble("extend_extra")));
                            decimal = decimal.add(new BigDecimal(jsonObject.getDouble("extend_tow")));
                            decimal = decimal.add(new BigDecimal(jsonObject.getDouble("extend_extra_tow")));

                            // For example, extend 1.5, extend_extra 2.25, extend_tow 0 and
                            // extend_extra_tow 0.25 give 4.0, which is shown inside the label
                            // text.
                            lq_money.setText("待领取："+decimal.doubleValue()+"元");
                            // Runs after loadMsg has stored is_salesman only if that reply was
                            // processed first; otherwise the older cached value is used.
                            if("1".equals(SharedPreUtils.getStringUserInfo("is_salesman"))){
                                xffy_r.setVisibility(View.GONE);
//                                业务员
                                if(hhr.getVisibility()==View.GONE){
                                    ywy.setVisibility(View.VISIBLE);
                                }
                            }else{
                                xffy_r.setVisibility(View.VISIBLE);
                                ywy.setVisibility(View.GONE);
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                });
    }
}
