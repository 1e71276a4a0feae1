/*
 * Runs one screen for creating or editing an event. It fills the form from the server when an id
 * arrives with the intent. The user picks start and end hours and a province, city and area from a
 * bundled JSON list, plus a header image and up to three description images. Each picked image is
 * compressed first. A header is cropped to 2:1 and uploaded at once, which sets headUrl. On save,
 * the description rows in mother are uploaded one after another, their URLs are collected in
 * imgArr, and the fields are then posted to the create or update endpoint.
 */
package com.quaralor.yanlin.health.activity.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hjq.image.ImageLoader;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.builder.MyPostFormBuilder;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.common.MyApplication;
import com.quaralor.yanlin.health.bean.JsonBean;
import com.quaralor.yanlin.helper.KeyboardUtils;
import com.quaralor.yanlin.other.AppConfig;
import com.quaralor.yanlin.ui.activity.PhotoActivity;
import com.quaralor.yanlin.util.CommonUtils;
import com.quaralor.yanlin.util.DateUtils;
import com.quaralor.yanlin.util.GetJsonDataUtil;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.Util;
import com.quaralor.yanlin.util.WebUrlUtils2;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

// 活动编辑

public class ActivityEditActivity extends MyActivity implements OnPermission {

    //裁剪后的头图文件
    Uri uritempFile;
    //输入框
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.addr_x)
    EditText addr_x;
    @BindView(R.id.number)
    EditText number;
    @BindView(R.id.start)
    TextView start;
    @BindView(R.id.end)
    TextView end;
    @BindView(R.id.et_content)
    EditText et_content;
    //布局
    @BindView(R.id.upload_img)
    RelativeLayout upload_img;
    @BindView(R.id.img_bg)
    RelativeLayout img_bg;
    @BindView(R.id.addr_r)
    LinearLayout addr_r;
    @BindView(R.id.start_r)
    LinearLayout start_r;
    @BindView(R.id.end_r)
    LinearLayout end_r;
    @BindView(R.id.save)
    RelativeLayout save;
    /**
     * Container of description image rows: rows loaded in loadWeb are tagged with their server
     * path, and rows picked locally with the compressed file path.
     */
    @BindView(R.id.mother)
    LinearLayout mother;
    /**
     * Hidden once mother holds three rows and shown again when a delete brings the count below
     * three.
     */
    @BindView(R.id.addimg)
    ImageView addimg;
    @BindView(R.id.addr)
    TextView addr;
    //图片视图
    @BindView(R.id.img)
    ImageView img;


    /**
     * Parallel lists for the three picker columns, indexed by province, then city, then area, as
     * built in initJsonData.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();


    TimePickerView pvTime;
    TimePickerView pvTime_end;

    String id = "";
    /**
     * Event id from the intent; when it is null or empty, uploadMsg creates a new event instead of
     * updating one.
     */
    String aId = "";
    /**
     * img_num is the row count taken at save time, and upload_imgnum is the index of the row
     * currently uploading; together they drive the upload chain in upImage.
     */
    int img_num = 0;
    int upload_imgnum = 0;
    /**
     * Tells the picker callback which branch to take: 1 for the header, 0 for a description row.
     * It is set before a permission request so that hasPermission can reopen the right branch.
     */
    int imgtype = 0;


    /**
     * Server path of the header: set from the detail in loadWeb or from a header upload, and sent
     * as the image parameter.
     */
    String headUrl = "";
    /**
     * Description image URLs in row order, rebuilt on every save and read by uploadMsg.
     */
    JSONArray imgArr = new JSONArray();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_activity_edit;
    }

    /**
     * Set by the address picker and sent with the form; they stay empty unless the picker is used.
     */
    String province = "";
    String city = "";
    String area = "";

    /**
     * Static handle to the live screen so other code can reach it; onDestroy clears it only if it
     * still points at this instance, so a newer instance keeps its reference.
     */
    public static ActivityEditActivity ctx;

    @Override
    protected void initView() {
        ctx = this;
        aId = getIntent().getStringExtra("id");
        System.out.println("______aid:" + aId);
        // The detail request is sent even when aId is empty; its callback fills the form only if
        // the response parses.
        loadWeb();

        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            // Both pickers show only year, month, day and hour columns, because minute and second
            // are turned off in setType.
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                start.setText(Util.getTimes(date));

            }
        })
                .setType(new boolean[]{true, true, true, true, false, false})
                .setLabel("年", "月", "日", "时", "", "")
                .build();

        //时间选择器
        pvTime_end = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                end.setText(Util.getTimes(date));

            }
        })
                .setType(new boolean[]{true, true, true, true, false, false})
                .setLabel("年", "月", "日", "时", "", "")
                .build();
    }

    @Override
    protected void initData() {
        // The province, city and area lists are loaded here, once, so they are ready before the
        // address picker opens.
        getData();
    }

    /**
     * 加载省市区数据
     */
    private void getData() {
        initJsonData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ctx == this) {
            ctx = null;
        }
    }


    @OnClick({R.id.start_r, R.id.end_r, R.id.addimg, R.id.addr_r, R.id.upload_img, R.id.save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addr_r:
                // The keyboard is hidden first so that it does not cover the bottom picker.
                KeyboardUtils.hideKeyboard(ActivityEditActivity.this);
                showPickerView();
                break;
            case R.id.start_r:
                pvTime.show(start_r);
                break;
            case R.id.end_r:
                pvTime_end.show(end_r);
                break;
            case R.id.upload_img:      //头图选择
                imgtype = 1;
                // Without the storage group the picker is not shown yet; after a grant,
                // hasPermission shows it with the imgtype saved here.
                if (XXPermissions.isHasPermission(this, Permission.Group.STORAGE)) {
                    showBottomDialog(this, img, imgtype);
                } else {
                    requestPermission();
                }
                break;
            case R.id.addimg:        //添加图片

                imgtype = 0;
                if (XXPermissions.isHasPermission(ActivityEditActivity.this, Permission.Group.STORAGE)) {
                    showBottomDialog(this, img, imgtype);
                } else {
                    requestPermission();
                }


                break;

            case R.id.save:

                try {
                    // Both counters are reset so that a second save starts the chain again at row
                    // 0.
                    img_num = 0;
                    upload_imgnum = 0;

                    img_num = mother.getChildCount();

                    // The same ":00" suffix is added here and in uploadMsg, so the compared values
                    // match the submitted ones. When timeCompare returns false, the save stops
                    // with a message saying the start date can't be after the end date.
                    if (!DateUtils.timeCompare(start.getText() + ":00", end.getText() + ":00")) {
                        CommonUtils.showToastShort(this, "活动开始日期不能大于结束日期");
                        return;
                    }
                    // Submission is refused until the header has been uploaded (or loaded with
                    // the activity being edited).
                    if ("".equals(Util.isNullString(headUrl))) {
                        CommonUtils.showToastShort(this, "请上传活动头图");
                        return;
                    }
                    // Checked again at save time because rows loaded from the server do not pass
                    // through the limit in the picker callback.
                    if (img_num > 3) {
                        CommonUtils.showToastShort(this, "活动图片最多上传3张");
                        return;
                    }
                    // Row 0 starts the upload chain. When mother is empty, getChildAt returns
                    // null, and that value is not used because the branch below goes straight to
                    // uploadMsg.
                    RelativeLayout child = (RelativeLayout) mother.getChildAt(upload_imgnum);  //获取第n张图

                    // imgArr is cleared for each save, so every row is uploaded again and only the
                    // current rows are submitted. With no rows the form is submitted at once.
                    imgArr = new JSONArray();
                    // Example with two rows: upImage runs for row 0, then upImage's callback moves
                    // to row 1, and after row 1 it calls uploadMsg with two URLs in imgArr.
                    if (imgArr.length() < img_num && img_num != 0) {
                        upImage(1, "" + child.getTag(), "" + child.getTag());
                    } else {
                        uploadMsg();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;
        }
    }

    @Override
    public void hasPermission(List<String> permissions, boolean all) {
        // Runs after a grant and reopens the picker with the imgtype saved at click time.
        showBottomDialog(this, img, imgtype);
    }

    @Override
    public void noPermission(List<String> denied, boolean quick) {
        // quick marks a permanent denial, so the system settings page is opened; otherwise the
        // request is repeated after one second.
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
                // 申请存储权限组
                .permission(Permission.Group.STORAGE)
                .request(this);
    }

    //图片选择机制 以及压缩、裁剪
    private void showBottomDialog(MyActivity myActivity, ImageView headimage, int type) {

        PhotoActivity.start(myActivity, new PhotoActivity.OnPhotoSelectListener() {
            @Override
            public void onSelect(List<String> data) {
                // Only the first selected path is used, even if the picker returns more.
                String url = data.get(0);

                // The loading dialog is closed inside the compression filter or in onError.
                myActivity.showLoading("压缩中,请稍候...");
                // 使用鲁班压缩图片
                Luban.with(myActivity)
                        .load(url)
                        .ignoreBy(500)
                        .setTargetDir(myActivity.getFilesDir().getAbsolutePath())
                        .filter(new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                // Luban calls the filter before it compresses, so the loading
                                // dialog closes as compression begins. Paths ending in .gif return
                                // false and are not compressed.
                                myActivity.showComplete();
                                // 根据文件名来排除 gif 图片，判断不是以 gif 结尾的就对了
                                return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                            }
                        })
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                // 压缩开始前调用
                            }

                            @Override
                            public void onSuccess(File file) {
                                // 压缩成功后调用，返回压缩后的图片文件
                                Log.e("onError", "压缩成功");
                                // Luban skips files under 500 KB (ignoreBy) and writes its output
                                // to the app's files directory; this path is what gets uploaded.
                                String filePath = file.getAbsolutePath();


                                //根据不同类型进行操作
                                if (type == 0) {                                      //活动图片
                                    // Each description image becomes an inflated row whose delete
                                    // button removes that same row.
                                    final View view = View.inflate(getActivity(), R.layout.item_shopedit_img, null);
                                    ImageView image = view.findViewById(R.id.img);
                                    ImageView del = view.findViewById(R.id.del);
                                    del.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mother.removeView(view);
                                            if (mother.getChildCount() < 3) {
                                                addimg.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    });


                                    // The preview loads the original picked file, while the row's
                                    // tag holds the compressed copy.
                                    ImageLoader.with(myActivity).load(url).into(image);

                                    view.setTag(filePath);
                                    mother.addView(view);
                                    // Hiding the add button at three rows keeps new picks within
                                    // the limit checked at save time.
                                    if (mother.getChildCount() >= 3) {
                                        addimg.setVisibility(View.GONE);
                                    }
                                } else {                                              //头图

                                    // The header preview is shown at once; the cropped result
                                    // replaces it later in onActivityResult.
                                    ImageLoader.with(myActivity).load(url).into(headimage);

                                    save.setTag(filePath);
                                    Uri mUri;
                                    if (Build.VERSION.SDK_INT >= 24) {
                                        mUri = FileProvider.getUriForFile(ActivityEditActivity.this,
                                                AppConfig.getPackageName() + ".provider",
                                                new File(filePath));     //通过FileProvider创建一个content类型的Uri;
                                    } else {
                                        mUri = Uri.fromFile(new File(filePath));
                                    }
                                    // The header is not uploaded here; it is uploaded only after
                                    // the crop returns.
                                    cropAndThumbnail(mUri);
                                }


                            }

                            @Override
                            public void onError(Throwable e) {
                                // 当压缩过程出现问题时调用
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
     * 调用裁剪功能
     */
    private void cropAndThumbnail(Uri uri) {
        // Asks an external crop activity for a 2:1 crop scaled to 600x300 JPEG, written to
        // head.jpg at the external storage root.
        Intent crop = new Intent("com.android.camera.action.CROP");
        crop.setDataAndType(uri, "image/*");
        crop.putExtra("crop", "true");
        crop.putExtra("aspectX", 2);
        crop.putExtra("aspectY", 1);
        crop.putExtra("outputX", 600);
        crop.putExtra("outputY", 300);
        crop.putExtra("scale", true);
        if (Build.VERSION.SDK_INT >= 24) {        //临时赋予权限
            // Gives the crop app temporary read access to the content Uri built in the picker
            // callback.
            crop.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/head.jpg");
        crop.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
        crop.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // 裁剪后获取结果
        startActivityForResult(crop, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the crop started in cropAndThumbnail. A cancelled crop is ignored.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            //图片地址
            Bitmap bitmap = null;
            try {
                // The stream is closed in the finally block even when decoding throws.
                InputStream in = getContentResolver().openInputStream(uritempFile);
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    if (in != null) {
                        in.close();
                    }
                }
                // The decoded crop is saved to a file through CommonUtils, and that file is
                // uploaded as the header (type 0), which sets headUrl.
                String filePath = CommonUtils.bitmapToFilePath(this, bitmap);
                upImage(0, filePath, "");
                System.out.println("___________保存:" + filePath);

            } catch (Exception e) {
                e.printStackTrace();
            }
            img.setImageBitmap(bitmap);
        }
    }

    //上传图片
    private void upImage(int type, String imgUrl, String webImg) {
        // Sends one file as the cover part. Type 0 stores the returned URL as the header; type 1
        // appends it to imgArr and moves on to the next row.
        MyOkHttpLoginUtils.postRequest(WebUrlUtils2.shopActivityuploadImage)
                .addFile("cover", new File(imgUrl).getName(), new File(imgUrl))
                .build()
                .execute(new OnResultCallBack(ActivityEditActivity.this) {
                    @Override
                    public void onSuccess(boolean response, String body) {
                        System.out.println("________upimg:" + body);
                        try {
                            // The response must hold data.url; if it does not, the catch shows the
                            // upload-failed toast and the chain stops without submitting.
                            JSONObject json = new JSONObject(body).getJSONObject("data");
                            String url = json.getString("url");
                            if (type == 0) {
                                headUrl = url;
                            } else {
                                imgArr.put(url);
                                try {
                                    // upload_imgnum is advanced before the next call, so each row
                                    // is sent once and in order; after the last row the form is
                                    // submitted.
                                    if ((upload_imgnum + 1) < img_num) {
                                        RelativeLayout view = (RelativeLayout) mother.getChildAt(upload_imgnum + 1);
                                        upload_imgnum += 1;
                                        // The next row's tag is also its fallback, as in the
                                        // first call in onClick and the error path.
                                        upImage(1, "" + view.getTag(), "" + view.getTag());
                                    } else {
                                        System.out.println("___________结果:" + imgArr.toString());
                                        if (type == 1) {
                                            uploadMsg();  //提交数据
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            CommonUtils.showToastShort(ActivityEditActivity.this, "图片上传失败");
                        }
                    }


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // On a failed upload the fallback value is stored instead. For a row
                        // loaded from the server, that fallback is its server path, so the image
                        // is kept. The chain then goes on exactly as in onSuccess.
                        imgArr.put(webImg);
                        try {
                            if ((upload_imgnum + 1) < img_num) {
                                RelativeLayout view = (RelativeLayout) mother.getChildAt(upload_imgnum + 1);
                                upload_imgnum += 1;
                                upImage(1, "" + view.getTag(), "" + view.getTag());
                            } else {
                                System.out.println("___________结果:" + imgArr.toString());
                                // The type check means a failed header upload never submits the
                                // form.
                                if (type == 1) {
                                    uploadMsg();  //提交数据
                                }
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            CommonUtils.showToastShort(ActivityEditActivity.this, "图片上传失败");
                        }


                    }
                });
    }

    //提交信息
    private void uploadMsg() {
        try {
            JSONArray values = imgArr;
            //没有活动id时新建，否则更新
            MyPostFormBuilder builder;
            // An empty aId posts to the create endpoint; otherwise the update endpoint is used
            // with the id added.
            if ("".equals(Util.isNullString(aId))) {
                builder = MyOkHttpLoginUtils.postRequest(WebUrlUtils2.createActivity);
            } else {
                builder = MyOkHttpLoginUtils.postRequest(WebUrlUtils2.updateActivity);
                builder.addParams("id", aId);
            }
            // Images go as indexed form keys, desc_img[0], desc_img[1] and so on, in row order.
            for (int i = 0; i < values.length(); i++) {       //图片参数添加
                builder.addParams("desc_img[" + i + "]", "" + values.get(i));
            }

            System.out.println("__________" + province + "___" + city + "___" + area);
            // The fields are sent as typed; the only checks are the ones done earlier in onClick.
            builder.addParams("position", "" + addr_x.getText())
                    .addParams("title", "" + name.getText())
                    .addParams("desc_text", "" + et_content.getText())
                    .addParams("people_num", "" + number.getText())
                    .addParams("image", headUrl)
                    .addParams("start_time", start.getText() + ":00")
                    .addParams("end_time", end.getText() + ":00")
                    .addParams("province", province)
                    .addParams("city", city)
                    .addParams("area", area)
                    .build()
                    .execute(new OnResultCallBack(ActivityEditActivity.this) {
                        @Override
                        public void onSuccess(boolean response, String body) {
                            System.out.println("______acmsg:" + body + "____" + aId);
                            try {
                                JSONObject json = new JSONObject(body);
                                // code is compared as text, so a numeric 200 and the string "200"
                                // are both treated as success.
                                if ("200".equals("" + json.get("code"))) {
                                    CommonUtils.showToastShort(ActivityEditActivity.this, "发布活动成功");
                                    // When an event is edited, the detail and shop screens are
                                    // refreshed through their static handles. Each refresh has its
                                    // own try, so a failure in one does not stop the other or the
                                    // finish below.
                                    if (!"".equals(Util.isNullString(aId))) {
                                        try {
                                            ActivityDetailActivity.ctx.loadWeb();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            ActivityShopActivity.ctx.refresh();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                    Intent intent = new Intent();

                                    // RESULT_OK tells the calling screen that the event was saved.
                                    ActivityEditActivity.this.setResult(RESULT_OK, intent);
                                    ActivityEditActivity.this.finish();
                                } else {
                                    // Any other code leaves the screen open and shows the server's
                                    // msg.
                                    CommonUtils.showToastShort(ActivityEditActivity.this, "" + json.get("msg"));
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

    //地址选择器
    private void showPickerView() {
        // 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            // The three indexes address the parallel lists, for example
            // options3Items.get(p).get(c).get(a) for the area.
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + "  " + options2Items.get(options1).get(option2)
                        + "  " + options3Items.get(options1).get(option2).get(options3);

                addr.setText(tx);


                // The same values shown in the label are kept here for uploadMsg; a city without
                // areas gives an empty area.
                province = options1Items.get(options1).getPickerViewText();
                city = options2Items.get(options1).get(option2);
                area = options3Items.get(options1).get(option2).get(options3);
            }
        })

                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)

                .build();
        // The lists must already be filled by initJsonData; otherwise the picker opens with no
        // entries.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    //解析json
    private void initJsonData() {
        //  获取json数据
        String JsonData = new GetJsonDataUtil().getJson(ActivityEditActivity.this, "province.json");
        //解析数据
        ArrayList<JsonBean> jsonBean = parseData(JsonData);
        // The province list is replaced, while the city and area lists are appended to, so this is
        // meant to run only once.
        options1Items = jsonBean;


        for (int i = 0; i < jsonBean.size(); i++) {                     //遍历省份
            ArrayList<String> CityList = new ArrayList<>();              //该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();              //该省的所有地区列表（第三极）

            // City names and their area lists are added at the same index, which keeps the second
            // and third columns aligned.
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {            //遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);
                //添加该城市所有地区数据
                ArrayList<String> City_AreaList = new ArrayList<>();
                //该城市无地区
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {

                    // A city with no areas still gets one empty entry so the third column has
                    // something to select.
                    City_AreaList.add("");
                } else {
                    City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                Province_AreaList.add(City_AreaList);


            }

            // Each province adds exactly one city list and one area list, keeping all three lists
            // the same length.
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);

        }
    }


    /**
     * Converts each element of a JSON array with Gson. A parse error is printed, and the items
     * read before it are returned, so bad input gives a partial or empty list.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JSONObject object = data.optJSONObject(i);
                JsonBean entity = gson.fromJson(object.toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return detail;
    }

    /**
     * 获取活动详情，让页面显示出来
     */
    private void loadWeb(){
        // Requests the detail for aId and fills every field plus the existing description rows.
        MyOkHttpLoginUtils.postRequest(WebUrlUtils2.store_activitydetail)
                .addParams("id",aId)
                .build()
                .execute(new OnResultCallBack(ActivityEditActivity.this){
                    @Override
                    public void onSuccess(boolean response, String body) {

                        System.out.println("_____shopd:"+body);
                        try {
                            // data.detail and data.store must both be present; if either is
                            // missing, getJSONObject throws and nothing is filled.
                            JSONObject json = new JSONObject(body).getJSONObject("data");
                            JSONObject detail = json.getJSONObject("detail");
                            json.getJSONObject("store");

                            name.setText(""+detail.get("title"));

                            // Image paths in the detail are relative and are prefixed with
                            // server_img_url only for display.
                            Glide.with(ActivityEditActivity.this).load(WebUrlUtils2.server_img_url + detail.get("image")).apply(MyApplication.getOptions2()).into(img);
                            addr_x.setText(Util.isNullString(""+detail.get("position")));
                            number.setText(Util.isNullString(""+detail.get("people_num")));
                            // Times arrive as numbers and are shown in the format
                            // DateUtils.formatDateTimeDay produces.
                            start.setText(DateUtils.formatDateTimeDay(detail.getLong("start_time")));
                            end.setText(DateUtils.formatDateTimeDay(detail.getLong("end_time")));
                            et_content.setText(Util.isNullString(""+detail.get("desc_text")));
                            addr.setText(Util.isNullString(""+detail.get("province"))+" "+
                                    Util.isNullString(""+detail.get("city"))+" "+Util.isNullString(""+detail.get("area")));
                            // The unprefixed value is kept, so saving without a new header sends
                            // the same path back.
                            headUrl = ""+detail.get("image");

                            // desc_img is stringified and parsed again as an array; if it is not
                            // an array, no rows are added and the other fields stay filled.
                            String imgs = detail.get("desc_img")+"";
                            try{
                                JSONArray imarr = new JSONArray(imgs);
                                for(int i =0;i<imarr.length();i++){
                                    final View view = View.inflate(getActivity(), R.layout.item_shopedit_img, null);
                                    ImageView image = view.findViewById(R.id.img);
                                    ImageView del = view.findViewById(R.id.del);
                                    del.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // After a removal the add button is shown below three
                                            // rows and hidden at three or more.
                                            mother.removeView(view);
                                            if (mother.getChildCount() < 3) {
                                                addimg.setVisibility(View.VISIBLE);
                                            }else{
                                                addimg.setVisibility(View.GONE);
                                            }
                                        }
                                    });
                                    ImageLoader.with(ActivityEditActivity.this).load(WebUrlUtils2.server_img_url + imarr.get(i)).into(image);
                                    // The row tag is the server path, which becomes the fallback
                                    // value in upImage when a save runs.
                                    view.setTag(""+imarr.get(i));
                                    del.setTag("web");
                                    mother.addView(view);

                                }



                            }catch (JSONException e){
                                e.printStackTrace();
                            }


                            // Rows loaded from the server count toward the three-image limit as
                            // well.
                            if (mother.getChildCount() >= 3) {
                                addimg.setVisibility(View.GONE);
                            }



                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed detail request is only logged, and the form stays empty.
                        Log.d("jsonerr",e.toString());
                    }

                });
    }



    }
