/*
 * Collects a contract submission: a referrer ID, an ID card number, front and back ID card photos,
 * a signature drawn on a LinePathView and an agreement toggle. Each photo is picked through
 * PhotoActivity, compressed with Luban and uploaded at once by upImage, and the returned server
 * path goes into sfzzUrl or sfzfUrl. Save validates the form, writes the signature to qm.png and
 * uploads it. That upload's success callback calls uploadMsg, which posts every value together.
 * When the type extra is "update", loadMsg first fills the form from the server. img_from carries
 * the chosen photo slot across a storage permission request.
 */
package com.quaralor.yanlin.health.activity.setting;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hjq.image.ImageLoader;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.common.MyApplication;
import com.quaralor.yanlin.health.fragment.MeFragment;
import com.quaralor.yanlin.ui.activity.PhotoActivity;
import com.quaralor.yanlin.util.CommonUtils;
import com.quaralor.yanlin.util.FileUtils;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.Util;
import com.quaralor.yanlin.util.WebUrlUtils2;
import com.quaralor.yanlin.view.LinePathView;
import com.quaralor.yanlin.view.PayDialog;

import java.io.File;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ContractActivity extends MyActivity implements OnPermission {

    PayDialog payDialog;
    @BindView(R.id.userId)
    EditText userId;
    @BindView(R.id.idcard)
    EditText idcard;
    @BindView(R.id.choose)
    LinearLayout choose;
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
    /**
     * Built in code rather than bound; the clear button swaps in a fresh instance instead of
     * erasing this one.
     */
    LinePathView board;


    double num = 0;
    String type = "";
    public static ContractActivity ctx;
    /**
     * Read by hasPermission to decide which photo slot to open once the storage permission is
     * granted.
     */
    int img_from = 0; // 0 正面 1 反面
    /**
     * Server paths of the uploaded front and back photos. They are empty until an upload succeeds
     * or loadMsg fills them, and save refuses to continue while either one is empty.
     */
    String sfzzUrl = "";
    String sfzfUrl = "";



    @Override
    protected int getLayoutId() {
        return R.layout.activity_contract;
    }

    @Override
    protected void initView() {
        // Tag "1" means agreed. The choose click toggles it between "1" and "0", and save only
        // acts while it is "1".
        choose_img.setTag("1");
    }

    @Override
    protected void initData() {
        ctx = this;
        type = getIntent().getStringExtra("type");
        // MATCH_PARENT makes the drawing board fill the qm_bg container.
        board = new LinePathView(ContractActivity.this);
        RelativeLayout.LayoutParams lp;
        lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        board.setLayoutParams(lp);
        qm_bg.addView(board);
        // Only the "update" mode prefills the form; any other value, null included, leaves it
        // blank.
        if("update".equals(type)){
            loadMsg();
        }

    }

    JSONArray imgArr = new JSONArray();

    private void loadMsg() {
        // datas.get throws JSONException on a missing key; the catch then leaves the remaining
        // fields as they were, so a response without id_card_side still sets the ID number and the
        // front path.
        MyOkHttpLoginUtils.postRequest(WebUrlUtils2.get_contract_detail).build().execute(new OnResultCallBack(this) {
            @Override
            public void onSuccess(boolean b, String s) {
                System.out.println("___get_contract_detail:"+s);
                try {
                    JSONObject object = new JSONObject(s);
                    JSONObject datas = object.getJSONObject("data");
                    userId.setText(Util.isNullString("" + datas.get("referer_id")));
                    idcard.setText(Util.isNullString("" + datas.get("id_number")));
                    sfzzUrl = Util.isNullString("" + datas.get("id_card_front"));
                    sfzfUrl = Util.isNullString("" + datas.get("id_card_side"));

                    // Stored paths are relative, so server_img_url is prefixed to build the
                    // address to load.
                    Glide.with(ContractActivity.this).load(WebUrlUtils2.server_img_url + sfzzUrl).apply(MyApplication.options).into(sfz_z_img);
                    Glide.with(ContractActivity.this).load(WebUrlUtils2.server_img_url+sfzfUrl).apply(MyApplication.options).into(sfz_f_img);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                Log.d("jsonerr", e.toString());
            }
        });
    }

    @OnClick({R.id.choose, R.id.clear, R.id.save, R.id.sfz_z, R.id.sfz_f})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.choose:
                // The tag is compared as a string through "" + getTag(), so a null tag reads as
                // "null" and counts as unchecked.
                if ("1".equals("" + choose_img.getTag())) {
                    choose_img.setTag("0");
                    choose_img.setImageDrawable(getResources().getDrawable(R.mipmap.choose_off));
                    // Half alpha only dims save; the save branch checks the tag on its own.
                    save.setAlpha(0.5f);
                } else {
                    choose_img.setTag("1");
                    choose_img.setImageDrawable(getResources().getDrawable(R.mipmap.choose_on));
                    save.setAlpha(1);
                }
                break;
            case R.id.clear:
                // Removing the old board and adding a new one with the same layout as initData
                // gives an empty signature area.
                try {
                    qm_bg.removeView(board);
                    board = new LinePathView(ContractActivity.this);
                    RelativeLayout.LayoutParams lp;
                    lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    board.setLayoutParams(lp);
                    qm_bg.addView(board);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.save:
                // Checks run in order: referrer ID non-empty, ID number accepted by
                // Util.isRealIDCard, both photo paths present. The first failure shows a toast and
                // returns.
                if("1".equals("" + choose_img.getTag())){
                    if("".equals(""+userId.getText())){
                        CommonUtils.showToastShort(this, "推荐人ID不能为空");
                        return;
                    }
                    if("".equals(""+idcard.getText()) || !Util.isRealIDCard(""+idcard.getText())){
                        CommonUtils.showToastShort(this, "身份证格式不正确");
                        return;
                    }
                    if("".equals(sfzzUrl)||"".equals(sfzfUrl)){
                        CommonUtils.showToastShort(this, "请上传身份证照片");
                        return;
                    }
                    // If writing the signature fails, the error is only printed and the upload
                    // below still runs on whatever file is at that path.
                    try {
                        board.save(FileUtils.getInternalAppFilesPath()+"/qm.png");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // Type 2 maps to the "store_sign" field. Submission happens only from this
                    // upload's callback, and only after a "200" response.
                    upImage(2,FileUtils.getInternalAppFilesPath()+"/qm.png");
                }

                break;
            case R.id.sfz_z:
                // Without the storage permission, the slot is remembered in img_from and the
                // picker opens from hasPermission once access is granted.
                if (!XXPermissions.isHasPermission(this, Permission.Group.STORAGE)) {
                    img_from = 0;
                    requestPermission();
                }else{
                    showBottomDialog(this,sfz_z_img,0);
                }
                break;
            case R.id.sfz_f:
                if (!XXPermissions.isHasPermission(this, Permission.Group.STORAGE)) {
                    img_from = 1;
                    requestPermission();
                }else{
                    showBottomDialog(this,sfz_f_img,1);
                }
                break;
        }
    }
    /**
     * The type parameter hides the activity's type field here. 0 maps to id_card_front, 1 to
     * id_card_side and any other value to store_sign. On code "200" the returned data.url is
     * stored for a photo or passed on for the signature; other codes show the server msg.
     */
    private void upImage(int type, String path) {
        MyOkHttpLoginUtils.postRequest(WebUrlUtils2.uploadImage)
                .addFile("file",new File(path).getName(), new File(path))
                .addParams("field",(type==0)?"id_card_front":(type==1)?"id_card_side":"store_sign")
                .build().execute(new OnResultCallBack(ContractActivity.this) {
            @Override
            public void onSuccess(boolean b, String s) {
                System.out.println("________upimg:"+s);
                try {
                    JSONObject object = new JSONObject(s);
                    if("200".equals(""+object.get("code"))){
                        String imgname = object.getJSONObject("data").getString("url");
                       if(type==0){
                            sfzzUrl = imgname;
                       }else if(type==1){
                            sfzfUrl = imgname;
                        }else{
                            uploadMsg(imgname);
                        }
                    }else{
                        CommonUtils.showToastShort(ContractActivity.this,""+object.get("msg"));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Posts the signature path, both photo paths, the ID number and the referrer ID in one
     * request; it relies on sfzzUrl and sfzfUrl already being set by earlier uploads.
     */
    private void uploadMsg(String imgname) {
        try {
            MyOkHttpLoginUtils.postRequest(WebUrlUtils2.submitContract).
                    addParams("signature", imgname).
                    addParams("id_card_front", sfzzUrl).
                    addParams("id_card_side", sfzfUrl).
                    addParams("id_number", "" + idcard.getText()).
                    addParams("referer_id", "" + userId.getText()).build()
                    .execute(new OnResultCallBack(this) {

                        @Override
                        public void onSuccess(boolean b, String s) {
                            System.out.println("______msg:"+s);
                            try {
                                JSONObject object = new JSONObject(s);
                                if("200".equals(""+object.get("code"))){
                                    JSONObject object1 = object.getJSONObject("data");
                                    // Here type is the activity's intent extra. When
                                    // Util.isNullString returns empty for it, a first submission
                                    // shows the payment dialog with the returned money; otherwise
                                    // the code refreshes MeFragment, closes ExamineActivity and
                                    // closes this screen.
                                    if("".equals(Util.isNullString(type))){
                                        payDialog = new PayDialog(ContractActivity.this, R.style.dialog, "" + object1.get("money"), "1", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                            }
                                        });
                                        try {
                                            payDialog.show();
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }else{
                                        try {
                                            // Each static handle is called inside its own try, so
                                            // a missing instance in one step does not stop the
                                            // later steps.
                                            MeFragment.ctx.loadMsg();
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        try {
                                            ExamineActivity.ctx.finish();
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        try {
                                            finish();
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                // Reached after any parsed response, so the server msg is shown
                                // whether or not the code was "200".
                                CommonUtils.showToastShort(ContractActivity.this, ""+object.get("msg"));
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void hasPermission(List<String> permissions, boolean isAll) {
        // isAll is not checked; any grant callback opens the picker for the slot stored in
        // img_from.
        if(img_from==0){
            showBottomDialog(this,sfz_z_img,0);
        }else{
            showBottomDialog(this,sfz_f_img,1);
        }
    }

    @Override
    public void noPermission(List<String> permissions, boolean quick) {
        // quick marks a permanent denial, which leads to the settings page. Otherwise a hint is
        // shown and the request is repeated after 1000 ms, so each ordinary denial asks again.
        if (quick) {
            toast(R.string.common_permission_fail);
            // 如果是被永久拒绝就跳转到应用权限系统设置页面
            XXPermissions.gotoPermissionSettings(this, true);
        } else {
            toast(R.string.common_permission_hint);
            postDelayed(() -> requestPermission(), 1000);
        }
    }

    private void requestPermission() {
        XXPermissions.with(this)
                .permission(Permission.Group.STORAGE)
                .request(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static handle only while it still points here, so a newer instance's handle
        // stays in place.
        if (ctx == this) {
            ctx = null;
        }
        try {
            if (payDialog != null && payDialog.isShowing()) {
                payDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The target is the same directory that save writes qm.png into.
            FileUtils.delAllFile(FileUtils.getInternalAppFilesPath());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 相册/相机
     */
    private void showBottomDialog(MyActivity myActivity,ImageView imageView,int type){
        PhotoActivity.start(myActivity, new PhotoActivity.OnPhotoSelectListener() {
            @Override
            public void onSelect(List<String> data) {
                // Only the first selected path is used.
                String url = data.get(0);
                myActivity.showLoading("压缩中,请稍候...");

                // Files under 100 KB are skipped by Luban, and the output is written to the app's
                // files directory.
                Luban.with(myActivity).load(url)
                        .ignoreBy(100)
                        .setTargetDir(myActivity.getFilesDir().getAbsolutePath())
                        .filter(new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                // GIFs and empty paths are left uncompressed.
                                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                            }
                        }).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        myActivity.showComplete();
                        Log.e("onError", "压缩成功");
                        String fileurl = file.getAbsolutePath();
                        // The preview loads the original picked file, not the compressed copy that
                        // gets uploaded.
                        ImageLoader.with(myActivity)
                                .load(url)
                                .into(imageView);
                        if(type==0){
                            sfz_z.setTag(fileurl);
                        }else if(type==1){
                            sfz_f.setTag(fileurl);
                        }
                        // The compressed file is uploaded, and its path is stored as the tag of
                        // sfz_z or sfz_f.
                        upImage(type,fileurl);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        myActivity.showComplete();
                        // On failure the loading dialog is hidden, nothing is uploaded, and the
                        // slot's server path stays as it was.
                        Log.e("onError", "压缩出错-->" + e.getMessage());
                    }
                }).launch();



            }

            @Override
            public void onCancel() {
            }
        });
    }
}
