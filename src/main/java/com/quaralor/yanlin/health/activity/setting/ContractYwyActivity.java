/*
 * Collects a person's name, ID number, phone, address, chosen shop, two ID-card photos and a
 * finger-drawn signature, then sends them to the server in stages. Each photo is picked through
 * PhotoActivity, compressed with Luban and uploaded at once by upImage, which stores the returned
 * server path in sfzzUrl or sfzfUrl. Saving writes the signature board to a PNG and uploads it as
 * a third image, and only that upload's success calls uploadMsg to post the whole form. When the
 * type extra is present, loadMsg first fills the form and both photo paths from the server.
 */
package com.quaralor.yanlin.health.activity.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hjq.base.BaseActivity;
import com.hjq.image.ImageLoader;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.common.MyApplication;
import com.quaralor.yanlin.health.activity.map.ShopListActivity;
import com.quaralor.yanlin.health.fragment.MeFragment;
import com.quaralor.yanlin.ui.activity.PhotoActivity;
import com.quaralor.yanlin.util.CommonUtils;
import com.quaralor.yanlin.util.FileUtils;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.Util;
import com.quaralor.yanlin.util.WebUrlUtils2;
import com.quaralor.yanlin.view.ChooseShopDialog;
import com.quaralor.yanlin.view.LinePathView;
import com.quaralor.yanlin.view.PayYwyDialog;

import java.io.File;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Implements OnPermission so XXPermissions reports the storage request result back to
 * hasPermission or noPermission.
 */
public class ContractYwyActivity extends MyActivity  implements OnPermission {
    /**
     * Holds the most recently initialised instance; onDestroy clears it only while it still refers
     * to that same activity, so an older instance being destroyed cannot wipe a newer one's
     * reference.
     */
    public static  ContractYwyActivity ctx = null;

    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.idcard)
    EditText idcard;
    @BindView(R.id.addr)
    EditText addr;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.shop_name)
    public TextView shop_name;
    @BindView(R.id.shop_r)
    LinearLayout shop_r;
    @BindView(R.id.choose)
    LinearLayout choose;
    /**
     * Its tag, "1" or "0", is the agreement state; save only proceeds when it is "1".
     */
    @BindView(R.id.choose_img)
    ImageView choose_img;
    @BindView(R.id.save)
    RelativeLayout save;
    @BindView(R.id.sfz_z)
    RelativeLayout sfz_z;
    @BindView(R.id.sfz_f)
    RelativeLayout sfz_f;
    @BindView(R.id.qm_bg)
    RelativeLayout qm_bg;
    @BindView(R.id.sfz_z_img)
    ImageView sfz_z_img;
    @BindView(R.id.sfz_f_img)
    ImageView sfz_f_img;
    ChooseShopDialog chooseShopDialog;
    /**
     * Signature pad placed inside qm_bg; the clear branch replaces it with a new instance rather
     * than resetting it, so it must always be read through this field.
     */
    com.quaralor.yanlin.view.LinePathView board;

    /**
     * Kept so onDestroy can dismiss it if it is still showing.
     */
    PayYwyDialog payDialog;

    double num = 0;

    /**
     * Intent extra read in initData; uploadMsg also reads it to choose between the payment dialog
     * and closing screens.
     */
    String type = "";
    /**
     * Set only by loadMsg; the value "unioncard" also routes a successful submission to the
     * payment dialog.
     */
    String pay_type = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contract_ywy;
    }

    @Override
    protected void initView() {
        // Starts the agreement as accepted, so save works without touching the toggle first.
        choose_img.setTag("1");
    }

    @Override
    protected void initData() {
        ctx = this;
        type = getIntent().getStringExtra("type");
        // The signature board is built in code and stretched to fill qm_bg; the clear branch
        // repeats these same steps.
        board = new com.quaralor.yanlin.view.LinePathView(this);
        RelativeLayout.LayoutParams bottomlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        board.setLayoutParams(bottomlp);
        qm_bg.addView(board);

        // The type extra goes through Util.isNullString and is compared with empty, so existing
        // details load only when that result is non-empty.
        if(!("".equals(Util.isNullString(type)))){

            loadMsg();

        }
    }

    /**
     * Posts with no parameters and copies the reply into the form, including both stored photo
     * paths, so save's photo check can pass without new uploads.
     */
    private void loadMsg(){
        final MyActivity myActivity = ContractYwyActivity.this;

        MyOkHttpLoginUtils.postRequest(WebUrlUtils2.salesmangetContractDetail)
                .build()
                .execute(new OnResultCallBack(myActivity) {

                    @Override
                    public void onSuccess(boolean bln, String response) {
                        System.out.println("___get_contract_detail:" + response);

                        try {
                            // All reads share one try, and JSONObject.get throws on a missing key,
                            // so one absent field skips every assignment after it.
                            JSONObject jsonObject = new JSONObject(response);

                            JSONObject data = jsonObject.getJSONObject("data");

                            // Prefixing with "" turns any value, JSON null included, into a string
                            // before Util.isNullString sees it.
                            pay_type = Util.isNullString(""+data.get("pay_type"));

                            name.setText(Util.isNullString(""+data.get("name")));
                            idcard.setText(Util.isNullString(""+data.get("id_number")));
                            sfzzUrl = Util.isNullString(""+data.get("id_card_front"));
                            sfzfUrl = Util.isNullString(""+data.get("id_card_side"));

                            // The stored paths are relative; the server image prefix is added only
                            // for display, while sfzzUrl and sfzfUrl keep the bare path for
                            // submission.
                            Glide.with(ContractYwyActivity.this).load(WebUrlUtils2.server_img_url + sfzzUrl).apply(MyApplication.options).into(sfz_z_img);
                            Glide.with(ContractYwyActivity.this).load(WebUrlUtils2.server_img_url + sfzfUrl).apply(MyApplication.options).into(sfz_f_img);

                            phone.setText(Util.isNullString(""+data.get("mobile")));
                            addr.setText(Util.isNullString(""+data.get("address")));

                            shop_name.setText(Util.isNullString(""+data.get("shop_name")));
                            shop_name.setTag(Util.isNullString(""+data.get("shop_id")));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("jsonerr", e.toString());
                    }
                });
    }

    /**
     * A single handler serves all six clickable views, dispatched on the view id.
     */
    @OnClick({R.id.shop_r,R.id.save,R.id.sfz_z,R.id.sfz_f,R.id.clear,R.id.choose})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.shop_r:

                // The picked shop's name is shown and its id kept as the tag; uploadMsg sends that
                // tag as shop_id.
                startActivityForResult(ShopListActivity.class, new BaseActivity.ActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        if (resultCode == RESULT_OK && data != null) {
                            shop_name.setText(data.getStringExtra("name"));
                            shop_name.setTag(data.getStringExtra("id"));
                        }
                    }
                });

                break;
            case R.id.choose:

                // Each tap flips the tag and icon, and dims save to half alpha while the agreement
                // is off.
                if("1".equals(""+choose_img.getTag())){

                    choose_img.setTag("0");
                    choose_img.setImageDrawable(getResources().getDrawable(R.mipmap.choose_off));
                    save.setAlpha(0.5f);
                }else{
                    choose_img.setTag("1");
                    choose_img.setImageDrawable(getResources().getDrawable(R.mipmap.choose_on));
                    save.setAlpha(1f);
                }

                break;
            case R.id.clear:
                try {
                    // Clearing swaps in a new blank board instead of erasing strokes; the try
                    // keeps a failure here from ending the click with an exception.
                    qm_bg.removeView(board);
                    board = new com.quaralor.yanlin.view.LinePathView(this);
                    RelativeLayout.LayoutParams bottomlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    board.setLayoutParams(bottomlp);
                    qm_bg.addView(board);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.save:

                // With the agreement off, the tap does nothing, not even a toast.
                if("1".equals(""+choose_img.getTag())){

                    // Checks run in this order and stop at the first failure with a toast; the ID
                    // number and phone must also pass Util's format checks.
                    if("".equals("" + name.getText())){
                        CommonUtils.showToastShort(ContractYwyActivity.this,"姓名不能为空");
                        return;
                    }

                    if("".equals("" + idcard.getText()) || !(Util.isRealIDCard("" + idcard.getText()))){
                        CommonUtils.showToastShort(ContractYwyActivity.this,"身份证格式不正确");
                        return;
                    }

                    if("".equals("" + phone.getText()) || !(Util.isMobileNO("" + phone.getText()))){
                        CommonUtils.showToastShort(ContractYwyActivity.this,"手机号格式不正确");
                        return;
                    }

                    // Only the shown shop name is checked here, not the id kept in its tag.
                    if("".equals("" + shop_name.getText())){
                        CommonUtils.showToastShort(ContractYwyActivity.this,"加盟店不能为空");
                        return;
                    }

                    if("".equals("" + addr.getText())){
                        CommonUtils.showToastShort(ContractYwyActivity.this,"收货地址不能为空");
                        return;
                    }


                    // These paths are set only after an upload succeeds or by loadMsg, so a photo
                    // that is still uploading or failed to upload blocks saving.
                    if("".equals(sfzzUrl) || "".equals(sfzfUrl)){
                        CommonUtils.showToastShort(ContractYwyActivity.this,"请上传身份证照片");
                        return;
                    }

                    try {
                        // A failed write is only logged; the upload below still runs against
                        // whatever file is at that path.
                        board.save(FileUtils.getInternalAppFilesPath() + "/qm.png");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // 上传签名图片，成功后提交资料
                    upImage(2, FileUtils.getInternalAppFilesPath() + "/qm.png");

                }

                break;

            case R.id.sfz_z:
                // With storage permission the picker opens directly; otherwise img_from records
                // which side was tapped so hasPermission can open the matching picker.
                if(XXPermissions.isHasPermission(this, Permission.Group.STORAGE)){
                    showBottomDialog(ContractYwyActivity.this, sfz_z_img, 0);
                }else{
                    img_from = 0;
                    requestPermission();
                }

                break;
            case R.id.sfz_f:
                if(XXPermissions.isHasPermission(this, Permission.Group.STORAGE)){
                    showBottomDialog(ContractYwyActivity.this, sfz_f_img, 1);
                }else{
                    img_from = 1;
                    requestPermission();
                }

                break;
        }

    }

    /**
     * Runs after a grant; img_from 0 opens the front-photo picker and any other value the back.
     */
    @Override
    public void hasPermission(List<String> granted, boolean isAll) {
        if(img_from == 0){
            showBottomDialog(ContractYwyActivity.this, sfz_z_img, 0);
        }else{
            showBottomDialog(ContractYwyActivity.this, sfz_f_img, 1);
        }
    }

    @Override
    public void noPermission(List<String> denied, boolean quick) {
        if (quick) {
            // 被永久拒绝授权，请手动授予权限
            toast(R.string.common_permission_fail);
            XXPermissions.gotoPermissionSettings(ContractYwyActivity.this, true);
        } else {
            toast(R.string.common_permission_hint);

            // A plain denial asks again after 1000 ms, so the prompt repeats until granted or
            // permanently denied.
            postDelayed(this::requestPermission, 1000);
        }
    }

    /**
     * Written just before a permission request and read only by hasPermission.
     */
    int img_from = 0;
    private void requestPermission() {
        // 申请权限
        XXPermissions.with(this)
                .permission(Permission.Group.STORAGE)
                .request(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ctx == this) {
            ctx = null;
        }

        try {
            if (payDialog != null) {
                if (payDialog.isShowing()) {
                    payDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Deletes everything under the internal files path, including the qm.png that save
            // writes.
            FileUtils.delAllFile(FileUtils.getInternalAppFilesPath());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * type 0 is the front photo and 1 the back; this int parameter hides the String field of the
     * same name within the method.
     */
    private void showBottomDialog(MyActivity myActivity, ImageView imageView, int type) {

        PhotoActivity.start(myActivity, new PhotoActivity.OnPhotoSelectListener() {
            @Override
            public void onSelect(List<String> data) {

                // Only the first selected path is used.
                String url = data.get(0);

                myActivity.showLoading("压缩中,请稍候...");

                // With ignoreBy(100), Luban leaves images of 100 KB or less uncompressed and
                // writes results into the app's files directory.
                Luban.with(myActivity)
                        .load(url)                                   //传入要压缩的图片
                        .ignoreBy(100)                                  //忽略不压缩图片的大小
                        .setTargetDir(myActivity.getFilesDir().getAbsolutePath())                        //设置压缩后文件存储位置
                        .filter(new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                // Empty paths and GIFs are excluded from compression.
                                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                            }
                        })
                        .setCompressListener(new OnCompressListener() { //设置回调

                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                // The loading indicator is closed on both the success and the
                                // error path.
                                myActivity.showComplete();
                                Log.e("onError", "压缩成功");

                                // The compressed path is kept as the tag of sfz_z or sfz_f and is
                                // uploaded. The preview uses the originally selected url.
                                String path = file.getAbsolutePath();
                                // The preview shows the selected original, while the compressed
                                // copy is what gets tagged and uploaded.
                                ImageLoader.with(myActivity).load(url).into(imageView);
                                if (type == 0) {
                                    sfz_z.setTag(path);
                                }
                                else if (type == 1) {
                                    sfz_f.setTag(path);
                                }


                                // Upload starts straight after compression; its reply, not this
                                // tag, decides whether save's photo check passes.
                                upImage(type, path);

                            }

                            @Override
                            public void onError(Throwable e) {
                                myActivity.showComplete();
                                Log.e("onError", "压缩出错-->" + e.getMessage());
                            }
                        }).launch();

            }

            @Override
            public void onCancel() {
            }
        });

    }

    /**
     * Server paths of the front and back photos; both stay empty until an upload succeeds or
     * loadMsg fills them, and save refuses to proceed while either is empty.
     */
    String sfzzUrl = "";
    String sfzfUrl = "";
    JSONArray imgArr = new JSONArray();

    /**
     * Sends one file as "file" with a field name chosen by type: 0 id_card_front, 1 id_card_side,
     * any other value store_sign. On code "200" the returned data.url is stored for 0 and 1, and
     * for any other type it is passed straight to uploadMsg; other codes show the server's msg.
     * For example, save calls upImage(2, ".../qm.png"), so a 200 reply leads directly to the form
     * submission.
     */
    private void upImage(final int type, final String filePath) {

        MyOkHttpLoginUtils.postRequest(WebUrlUtils2.salesmanuploadImage)
                .addFile("file", new File(filePath).getName(), new File(filePath))
                .addParams("field", type == 0 ? "id_card_front" : (type == 1 ? "id_card_side" : "store_sign"))
                .build()
                .execute(new OnResultCallBack(ContractYwyActivity.this) {
                    @Override
                    public void onSuccess(boolean b, String result) {

                        System.out.println("________upimg:" + result);

                        try {
                            JSONObject obj = new JSONObject(result);
                            // The code is compared as a string, so a numeric 200 and the text
                            // "200" both match.
                            if ("200".equals("" + obj.get("code"))) {
                                String url = obj.getJSONObject("data").getString("url");

                                if (type == 0) {
                                    sfzzUrl = url;
                                } else if (type == 1) {
                                    sfzfUrl = url;
                                } else {
                                    uploadMsg(url);
                                }

                            }else{
                                CommonUtils.showToastShort(ContractYwyActivity.this, ""+obj.get("msg"));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Posts the signature path with both stored photo paths and the current field values; shop_id
     * is the tag set by shop selection or by loadMsg.
     */
    private void uploadMsg(String url){

        try {
            MyOkHttpLoginUtils.postRequest(WebUrlUtils2.applyToSaleMan)
                    .addParams("signature", url)
                    .addParams("id_card_front", sfzzUrl)
                    .addParams("id_card_side", sfzfUrl)
                    .addParams("id_number", "" + idcard.getText())
                    .addParams("mobile", "" + phone.getText())
                    .addParams("name", "" + name.getText())
                    .addParams("shop_id", "" + shop_name.getTag())
                    .addParams("address", "" + addr.getText())
                    .build()

                    .execute(new OnResultCallBack(ContractYwyActivity.this) {
                        @Override
                        public void onSuccess(boolean b, String result) {

                            System.out.println("______msg:" +
                                    "___type:" + type +
                                    "___pay_type:" + pay_type +
                                    result);

                            try {
                                JSONObject jsonObject = new JSONObject(result);

                                if("200".equals(""+jsonObject.get("code"))){

                                    JSONObject data = jsonObject.getJSONObject("data");

                                    // Here type is the String intent extra, not upImage's int.
                                    // "0", a value Util.isNullString reduces to empty, or pay_type
                                    // "unioncard" opens the payment dialog with data.money; any
                                    // other case refreshes and closes screens.
                                    if("0".equals(type) || "".equals(Util.isNullString(type)) || "unioncard".equals(pay_type)){

                                        // The dialog's click listener does nothing here.
                                        payDialog = new PayYwyDialog(ContractYwyActivity.this, R.style.dialog, ""+data.get("money"), "0", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                            }
                                        });

                                        try {
                                            payDialog.show();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }else{

                                        // Each step has its own try, so a null static ctx in one
                                        // screen, which throws, does not stop the others or the
                                        // final finish.
                                        try{
                                            MeFragment.ctx.loadMsg();
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        try{
                                            ExamineActivity.ctx.finish();
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        try{
                                            ExamineSimpleActivity.ctx.finish();
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        try{
                                            finish();
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }

                                    }

                                }

                                // Shown for every reply that parses, whether or not the code was
                                // 200.
                                CommonUtils.showToastShort(ContractYwyActivity.this, ""+jsonObject.get("msg"));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
