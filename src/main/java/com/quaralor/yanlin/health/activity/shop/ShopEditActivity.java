/*
 * Lets a merchant edit their shop profile. loadWeb fetches the current store info and fills the
 * text fields, the cover preview and the carousel rows; the user then edits text, picks a location
 * or picks images. Picked images are compressed with Luban. A cover is uploaded at once and its
 * server url kept in headUrl, while a carousel row only stores a path in its view tag. Save
 * uploads every carousel row one after another through upImage callbacks, collecting results in
 * imgArr, and only after the last one calls uploadMsg to post the whole form. Picking images needs
 * the storage permission group, requested through XXPermissions with this activity as the
 * callback.
 */
package com.quaralor.yanlin.health.activity.shop;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.quaralor.yanlin.builder.MyPostFormBuilder;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.common.MyApplication;
import com.quaralor.yanlin.health.activity.map.ChooseAddressActivity;
import com.quaralor.yanlin.helper.InputTextHelper;
import com.quaralor.yanlin.ui.activity.PhotoActivity;
import com.quaralor.yanlin.util.CommonUtils;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.Util;
import com.quaralor.yanlin.util.WebUrlUtils2;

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
 * 仅供商家
 * 编辑/资料
 */
public class ShopEditActivity extends MyActivity implements OnPermission {


    /**
     * Static reference to the current instance, set in initView and cleared in onDestroy only
     * while it still points here, so destroying an older instance does not wipe a newer one's
     * reference.
     */
    public static ShopEditActivity ctx;
    @BindView(R.id.save)
    RelativeLayout save;
    @BindView(R.id.shop_head)
    ImageView shop_head;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.name2)
    EditText name2;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.addr)
    EditText addr;
    @BindView(R.id.price)
    EditText price;
    @BindView(R.id.et_content)
    EditText et_content;
    /**
     * Holds one item_shopedit_img row per carousel image. Each row's tag is either a local
     * compressed file path or a server path from loadWeb, and its child count is what save
     * uploads.
     */
    @BindView(R.id.mother)
    LinearLayout mother;
    @BindView(R.id.addimg)
    ImageView addimg;
    /**
     * Store id taken from loadWeb and sent back as "id" in uploadMsg; it stays empty if store info
     * never loaded.
     */
    String id = "";
    int img_num = 0;//总图片数
    /**
     * Together with img_num this drives the chain in upImage and upNext: with 3 rows, indexes 0, 1
     * and 2 upload, and the chain stops when upload_imgnum + 1 equals 3.
     */
    int upload_imgnum = 0;//当前上传图片下标
    /**
     * Province, city and area names, filled by loadWeb, replaced by the location picker and posted
     * as they are in uploadMsg.
     */
    String sheng = "";
    String shi = "";
    String qu = "";
    /**
     * Coordinates are kept as strings; from the picker a missing extra becomes "0.0".
     */
    String lat = "";
    String lon = "";
    /**
     * Shared with hasPermission, so after a permission grant the dialog opens for the same target
     * that was tapped.
     */
    int imgtype = 0;//0 轮播图,1 店铺封面
    /**
     * Server url of the cover as returned by the upload, or the cover path from loadWeb; posted as
     * "cover".
     */
    String headUrl = "";
    /**
     * Filled in row order by the upload chain and read by uploadMsg.
     */
    JSONArray imgArr = new JSONArray();//轮播图
    /**
     * Read from the launching Intent's "type" extra, 0 when absent.
     */
    int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_edit;
    }

    @Override
    protected void initView() {
        ctx = this;
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * Starts the store info request, then wires the text fields to the save button through
     * InputTextHelper.
     */
    private void getData() {
        loadWeb();
        InputTextHelper.with(this)
                .addView(name)
                .addView(name2)
                .addView(phone)
                .addView(et_content)
                .addView(addr)
                .addView(price)
                .setMain(save)
                .setAlpha(true)
                .setListener(new InputTextHelper.OnInputTextListener() {
                    // Input counts as valid only when phone holds exactly 11 characters; a
                    // 10-character entry returns false whatever the other fields hold.
                    @Override
                    public boolean onInputChange(InputTextHelper helper) {
                        //监听输入是否合法
                        return phone.getText().toString().length() == 11;
                    }
                })
                .build();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ctx == this) {
            ctx = null;
        }
    }

    /**
     * Handles the five click targets bound in the view binding.
     */
    @OnClick({R.id.save, R.id.shop_head_r, R.id.shop_head, R.id.addimg, R.id.dw_r})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dw_r://定位
                // Opens the map picker. On RESULT_OK it copies the coordinates and region names
                // into the fields and the address into addr; a cancelled pick leaves them
                // unchanged.
                startActivityForResult(new Intent(this,
                        ChooseAddressActivity.class)
                        .putExtra("type", 0), new BaseActivity.ActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        if (resultCode == RESULT_OK && data != null) {
                            // ChooseAddressActivity puts the coordinates as doubles.
                            lat = String.valueOf(data.getDoubleExtra("lat", 0));
                            lon = String.valueOf(data.getDoubleExtra("lon", 0));
                            sheng = data.getStringExtra("province");
                            shi = data.getStringExtra("city");
                            qu = data.getStringExtra("area");
                            String address = data.getStringExtra("address");
                            addr.setText(address);
                        }
                    }
                });
                break;
            case R.id.addimg://加图
                // Target 0 adds a carousel row. The dialog opens now if storage is already
                // granted, otherwise after the grant in hasPermission.
                imgtype = 0;
                if (XXPermissions.isHasPermission(this, Permission.Group.STORAGE)) {
                    showBottomDialog(this, shop_head, imgtype);
                } else {
                    requestPermission();
                }
                break;
            case R.id.shop_head_r:
            case R.id.shop_head:
                //商家logo上传
                imgtype = 1;
                if (XXPermissions.isHasPermission(this, Permission.Group.STORAGE)) {
                    showBottomDialog(this, shop_head, imgtype);
                } else {
                    requestPermission();
                }

                break;
            case R.id.save:
                //判断是否录入数据完成
                try {

                    // The counters and imgArr are reset on each press, so a repeated save starts
                    // the chain again at row 0.
                    img_num = 0;//总图片数
                    upload_imgnum = 0;//当前上传图片下标
                    imgArr = new JSONArray();
                    img_num = mother.getChildCount();
                    //判断封面
                    if ("".equals(Util.isNullString("" + save.getTag()))) {
                        CommonUtils.showToastShort(ShopEditActivity.this, "请上传店铺封面");
                        return;
                    }
                    // With at least one row the chain starts at row 0; with none, a toast asks for
                    // a carousel image and nothing is posted.
                    if (img_num > 0) {
                        RelativeLayout layout = (RelativeLayout) mother.getChildAt(upload_imgnum);
                        // imgArr starts empty on every save, so every row is uploaded again. Each
                        // finished upload, whether it succeeds or fails, adds one entry.
                        if (imgArr.length() < img_num) {
                            //需要先上传完图片
                            upImage(1, "" + layout.getTag(), "" + layout.getTag());
                        } else {
                            //直接上传信息
                            uploadMsg();
                        }

                    } else {
                        CommonUtils.showToastShort(ShopEditActivity.this, "请上传轮播图");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Called by XXPermissions after a grant; opens the dialog for the target stored in imgtype.
     */
    @Override
    public void hasPermission(List<String> permissions, boolean all) {
        showBottomDialog(this, shop_head, imgtype);
    }


    /**
     * A permanent denial sends the user to the app's settings page. Otherwise a hint is shown and
     * the request repeats after one second, so it keeps asking until the permission is granted or
     * permanently denied.
     */
    @Override
    public void noPermission(List<String> permissions, boolean never) {
        if (never) {
            toast(R.string.common_permission_fail);
            // 如果权限被永久拒绝，就跳转到应用权限系统设置页面
            XXPermissions.gotoPermissionSettings(this, true);
        } else {
            toast(R.string.common_permission_hint);
            postDelayed(() -> requestPermission(), 1000);
        }
    }

    private void requestPermission() {
        XXPermissions.with(this)
                // 申请单个权限
                .permission(Permission.Group.STORAGE)
                .request(this);
    }

    /**
     * Lets the user pick a photo and compresses it. It then either appends a carousel row (type 0)
     * or sets and uploads the cover (type 1); imgv is used only for the cover preview.
     */
    private void showBottomDialog(MyActivity mac, ImageView imgv, int type) {
        PhotoActivity.start(mac, new PhotoActivity.OnPhotoSelectListener() {

            @Override
            public void onSelect(List<String> data) {
                // Only the first selected path is used.
                String uri = data.get(0);

                // A loading dialog shows while Luban compresses into the app's files directory;
                // files under 500 KB are left as they are.
                mac.showLoading("压缩中,请稍候...");
                Luban.with(mac)
                        .load(uri)                                   // 传入要压缩的图片列表
                        .ignoreBy(500)                                  // 忽略不压缩图片的大小
                        .setTargetDir(mac.getFilesDir().getAbsolutePath())// 设置压缩后文件存储位置
                        .filter(new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                // The loading dialog closes here, when the filter runs, not when
                                // compression finishes. Empty paths and .gif files return false,
                                // so they are not compressed.
                                mac.showComplete();
                                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                            }
                        })
                        .setCompressListener(new OnCompressListener() { //设置回调
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                Log.e("onError", "压缩成功");
                                // The compressed path is what gets stored, while the preview still
                                // loads the original uri.
                                String lb_path = file.getAbsolutePath();
                                if (type == 0) {
                                    //轮播
                                    View vv = View.inflate(getActivity(), R.layout.item_shopedit_img, null);
                                    ImageView img = vv.findViewById(R.id.img);
                                    ImageView del = vv.findViewById(R.id.del);
                                    // Deleting a row shows the add button again once fewer than
                                    // three rows remain.
                                    del.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mother.removeView(vv);
                                            if (mother.getChildCount() < 3) {
                                                addimg.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    });
                                    ImageLoader.with(mac)
                                            .load(uri)
                                            .into(img);
                                    // The tag is what save later uploads for this row.
                                    vv.setTag(lb_path);
                                    mother.addView(vv);

                                    // The add button hides once three rows exist, for example
                                    // right after the third pick.
                                    if (mother.getChildCount() >= 3) {
                                        addimg.setVisibility(View.GONE);
                                    }

                                } else {
                                    //封面
                                    ImageLoader.with(mac)
                                            .load(uri)
                                            .into(imgv);
                                    // The tag marks that a cover exists for the save check. The
                                    // upload starts at once from the picked uri, and its url lands
                                    // in headUrl only if that upload succeeds.
                                    save.setTag(lb_path);
                                    upImage(0, uri, "");


                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On a compression error only the dialog closes; no row or cover
                                // is added.
                                mac.showComplete();
                                Log.e("onError", "压缩出错-->" + e.getMessage());
                            }
                        }).launch();    //启动压缩
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Uploads the file at url under field "store" and reads the server url from data.url. t 0 is
     * the cover: success sets headUrl and failure only shows a toast. t 1 is a carousel row: after
     * the entry is appended, the chain moves to the next row or, after the last, calls uploadMsg.
     * upurl is the entry stored when the upload or its parsing fails.
     */
    private void upImage(int t, String url, String upurl) {
        MyOkHttpLoginUtils.postRequest(WebUrlUtils2.uploadImage)
                .addFile("file", new File(url).getName(), new File(url))
                .addParams("field", "store")
                .build()
                .execute(new OnResultCallBack(this) {
                    @Override
                    public void onSuccess(boolean code, String result) {
                        System.out.println("________upimg:" + result);
                        try {
                            JSONObject obj = new JSONObject(result);
                            // This local name shadows the field, so the field is assigned through
                            // ShopEditActivity.this.
                            String headUrl = obj.getJSONObject("data").getString("url");
                            if (t == 0) {
                                //封面
                                ShopEditActivity.this.headUrl = headUrl;

                            } else {
                                //轮播
                                imgArr.put(headUrl);
                                try {
                                    System.out.println("___________upload_imgnum:" + upload_imgnum + "____img_num:" + img_num);
                                    // Example with img_num 2: after row 0 the check 0 + 1 < 2
                                    // uploads row 1; after row 1 it fails and uploadMsg posts the
                                    // form.
                                    if (upload_imgnum + 1 < img_num) {
                                        //图片还没上传完
                                        RelativeLayout rl = (RelativeLayout) mother.getChildAt(upload_imgnum + 1);
                                        upload_imgnum++;
                                        upImage(1, "" + rl.getTag(), "" + rl.getTag());
                                    } else {
                                        System.out.println("___________结果:" + imgArr.toString());
                                        //直接上传信息
                                        uploadMsg();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A response that cannot be parsed is treated like a failed carousel
                            // upload through upNext; for the cover only a toast shows.
                            if (t == 1) {
                                upNext(upurl);
                            } else {
                                CommonUtils.showToastShort(ShopEditActivity.this, "封面上传失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        if (t == 0) {
                            CommonUtils.showToastShort(ShopEditActivity.this, "封面上传失败");
                            return;
                        }

                        // A failed carousel upload still fills its slot with upurl and moves on, so one bad
                        // image does not stop the save.
                        imgArr.put(upurl);
                        try {
                            System.out.println("___________结果err:" + imgArr.toString());
                            // This is the same advance as in onSuccess, so the chain keeps its row
                            // order after a failure.
                            if (upload_imgnum + 1 < img_num) {
                                //图片还没上传完
                                RelativeLayout rl = (RelativeLayout) mother.getChildAt(upload_imgnum + 1);
                                System.out.println("___________url:" + rl.getTag());
                                upload_imgnum++;
                                upImage(1, "" + rl.getTag(), "" + rl.getTag());
                            } else {
                                //直接上传信息
                                uploadMsg();
                            }
                        } catch (Exception pe) {
                            pe.printStackTrace();
                        }

                    }
                });
    }


    /**
     * Appends upurl for the current row and advances the chain exactly as the error path of
     * upImage does.
     */
    private void upNext(String upurl) {
        imgArr.put(upurl);
        if (upload_imgnum + 1 < img_num) {
            RelativeLayout rl = (RelativeLayout) mother.getChildAt(upload_imgnum + 1);
            upload_imgnum++;
            upImage(1, "" + rl.getTag(), "" + rl.getTag());
        } else {
            uploadMsg();
        }
    }

    private void uploadMsg() {
        //店铺id 店铺名称 店主姓名 店铺地址 店铺简介 联系电话 人均消费/元 店铺封面 店铺轮播图片
        //经度 纬度 所在省份 所在城市 所在区/县 轮播图
        try {
            // Posts the text fields, headUrl, the location and imgArr in one form. imgArr must
            // already hold every row's entry, which is why only the end of the upload chain calls
            // this.
            JSONArray imgs = imgArr;
            System.out.println("_____img:" + imgs.toString());

            MyPostFormBuilder builder = MyOkHttpLoginUtils.postRequest(WebUrlUtils2.updateInfo)
                    .addParams("id", id)
                    .addParams("shop_name", name.getText() + "")
                    .addParams("name", name2.getText() + "")
                    .addParams("shop_address", addr.getText() + "")
                    .addParams("shop_intro", et_content.getText() + "")
                    .addParams("mobile", phone.getText() + "")
                    .addParams("capita", price.getText() + "")
                    .addParams("cover", headUrl)
                    .addParams("lat", lat)
                    .addParams("lng", lon)
                    .addParams("province", sheng)
                    .addParams("city", shi)
                    .addParams("area", qu);

            // Each carousel entry goes in an indexed key: two entries become slide_img[0] and
            // slide_img[1].
            for (int i = 0; i < imgs.length(); i++) {
                builder.addParams("slide_img[" + i + "]", imgs.get(i) + "");
            }
            builder.build()
                    .execute(new OnResultCallBack(this) {
                        @Override
                        public void onSuccess(boolean code, String result) {
                            System.out.println("______msg:" + result);
                            try {
                                JSONObject obj = new JSONObject(result);
                                // The code is compared as a string, so either a number or a string
                                // 200 matches. Success returns RESULT_OK to the caller and closes
                                // the screen; anything else toasts the server's msg.
                                if ("200".equals(obj.get("code") + "")) {
                                    CommonUtils.showToastShort(ShopEditActivity.this, "修改商家信息成功");
                                    Intent i = new Intent();
                                    setResult(RESULT_OK, i);
                                    finish();
                                } else {
                                    CommonUtils.showToastShort(ShopEditActivity.this, obj.get("msg") + "");

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the current store info and fills the form. org.json's get throws for a missing key,
     * so one absent field skips every assignment after it.
     */
    private void loadWeb() {
        MyOkHttpLoginUtils.postRequest(WebUrlUtils2.storeinfo)
                .build()
                .execute(new OnResultCallBack(this) {
                    @Override
                    public void onSuccess(boolean flag, String result) {
                        System.out.println("_____shopd:" + result);
                        try {
                            JSONObject obj = new JSONObject(result).getJSONObject("data");
                            name.setText(Util.isNullString(obj.get("shop_name") + ""));
                            name2.setText(Util.isNullString(obj.get("name") + ""));
                            price.setText(Util.isNullString(obj.get("capita") + ""));
                            addr.setText(Util.isNullString(obj.get("shop_address") + ""));
                            phone.setText(Util.isNullString(obj.get("mobile") + ""));
                            et_content.setText(Util.isNullString(obj.get("shop_intro") + ""));
                            //head
                            if (!"".equals(Util.isNullString(obj.get("cover") + ""))) {
                                Glide.with(ShopEditActivity.this).load(WebUrlUtils2.server_img_url + obj.get("cover")).apply(MyApplication.getOptions2()).into(ShopEditActivity.this.shop_head);
                                // The cover path goes into save's tag, so saving passes the cover
                                // check without a new pick.
                                save.setTag(obj.get("cover") + "");
                            }
                            // headUrl takes the cover's string form even when it is blank.
                            headUrl = obj.get("cover") + "";
                            id = obj.get("id") + "";

                            lat = Util.isNullString(obj.get("lat") + "");
                            lon = Util.isNullString(obj.get("lng") + "");
                            sheng = Util.isNullString(obj.get("province") + "");
                            shi = Util.isNullString(obj.get("city") + "");
                            qu = Util.isNullString(obj.get("area") + "");

                            //轮播图
                            String slide_img = obj.get("slide_img") + "";
                            try {
                                // The slide_img value's string form is parsed as an array. If it
                                // is not one, no rows are added and the rest still runs.
                                JSONArray arr = new JSONArray(slide_img);
                                for (int i = 0; i < arr.length(); i++) {
                                    View vv = View.inflate(getActivity(), R.layout.item_shopedit_img, null);
                                    ImageView img = vv.findViewById(R.id.img);
                                    ImageView del = vv.findViewById(R.id.del);
                                    del.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mother.removeView(vv);
                                            if (mother.getChildCount() < 3) {
                                                addimg.setVisibility(View.VISIBLE);
                                            } else {
                                                addimg.setVisibility(View.GONE);
                                            }
                                        }
                                    });

                                    ImageLoader.with(ShopEditActivity.this)
                                            .load(WebUrlUtils2.server_img_url + arr.get(i))
                                            .into(img);

                                    // The row's tag is a server path, not a file. On save it goes
                                    // to upImage as both arguments, so if that upload fails the
                                    // same path is kept in imgArr.
                                    vv.setTag(arr.get(i) + "");
                                    del.setTag("web");
                                    mother.addView(vv);


                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // This is checked once after all rows are added, since the loaded rows
                            // can reach three or more.
                            if (mother.getChildCount() >= 3) {
                                addimg.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A load failure is only logged; the form stays blank and id stays empty.
                        Log.d("jsonerr", e.toString());
                    }
                });
    }
}
