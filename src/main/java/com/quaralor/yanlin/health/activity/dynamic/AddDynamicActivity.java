/*
 * Lets the user write a post's text, attach images or one video, compress each file locally,
 * upload the files one at a time, and then send the text with the returned URLs as a new post.
 * Picking goes through upload() once storage permission is held. Each finished compression adds a
 * thumbnail view to mother, and that view's tag holds the compressed file's path. On save, the
 * tags are read in child order: upImage chains one upload per child using upload_imgnum and
 * img_num, collects the URLs in imgArr, and ends in uploadMsg. Compressed files are written under
 * the imagePicker folder, which onDestroy empties.
 */
package com.quaralor.yanlin.health.activity.dynamic;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.image.ImageLoader;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.builder.MyPostFormBuilder;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.common.MyApplication;
import com.quaralor.yanlin.util.CommonUtils;
import com.quaralor.yanlin.util.FileUtils;
import com.quaralor.yanlin.util.ImageUtils;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.WebUrlUtils2;
import com.quaralor.yanlin.view.PhotoBrowseActivity;
import com.quaralor.yanlin.view.RedBookPresenter;
import com.vincent.videocompressor.VideoCompress;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.builder.CropPickerBuilder;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Implements OnPermission so that the XXPermissions request in requestPermission reports back to
 * hasPermission or noPermission on this activity.
 */
public class AddDynamicActivity extends MyActivity implements OnPermission {

    @BindView(R.id.save)
    RelativeLayout save;
    @BindView(R.id.mother)
    LinearLayout mother;
    @BindView(R.id.addimg)
    ImageView addimg;
    @BindView(R.id.title)
    EditText title;
    //图文视频类型
    String type = "";

    /**
     * Static handle to the live instance. It is set in initView and also used as the Luban context
     * when compressing images.
     */
    public static AddDynamicActivity ctx;
    @Override
    protected void initView() {
        ctx = this;

    }

    @Override
    protected void initData() {
        getData();
    }

    //定义图片top路径
    public String getInternalAppFilesPath() {
        // Builds the files folder and then files/imagePicker under the parent of the external
        // files directory, creating each if it is missing, and returns the inner path. Compression
        // output and onDestroy both go through this method, so the folder always exists when it is
        // used.
        File f = new File(MyApplication.getmContext().getExternalFilesDir(null).getParent() + File.separator + "files");
        if (!f.exists()) {
            f.mkdirs();
        }
        File f2 = new File(MyApplication.getmContext().getExternalFilesDir(null).getParent() + File.separator + "files/imagePicker");
        if (!f2.exists()) {
            f2.mkdirs();
        }
        return MyApplication.getmContext().getExternalFilesDir(null).getParent() + File.separator + "files/imagePicker";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static only if it still points here, so a newer instance that already
        // replaced it keeps its reference.
        if (ctx == this) {
            ctx = null;
        }
        //删除临时目录
        try {
            // The path is computed, and the folder recreated if absent, before being passed for
            // deletion; any failure is only logged so destruction continues.
            FileUtils.delAllFile(getInternalAppFilesPath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.addimg, R.id.save})
    public void onClick(View view) {
        // ButterKnife routes taps on both the save button and the add button here.
        switch (view.getId()) {
            case R.id.save:
                try {
                    // Only a completely empty field is rejected; text made only of spaces still
                    // passes.
                    if ("".equals(""+title.getText())){
                        CommonUtils.showToastShort(AddDynamicActivity.this,"动态内容不能为空");
                        return;
                    }
                    // The counters and imgArr are reset on every tap, so each save uploads the
                    // current thumbnails.
                    upload_imgnum = 0;
                    img_num = 0;
                    imgArr = new JSONArray();
                    // One upload per thumbnail in mother; for example, three picked images give
                    // img_num 3.
                    img_num = mother.getChildCount();
                    //开始上传图片
                    RelativeLayout layout =  (RelativeLayout) mother.getChildAt(upload_imgnum);
                    // The loading state is closed by showComplete in uploadMsg's callbacks, or in
                    // upImage when a reply cannot be parsed.
                    showLoading();
                    // With no thumbnails, uploading is skipped and the post is sent directly.
                    if (img_num == 0 || imgArr.length() >= img_num) {
                        uploadMsg();
                    } else {
                        // Type 1 sends the URL into imgArr rather than headUrl, and the tag
                        // supplies the compressed local file path.
                        upImage(1, ""+layout.getTag(),""+layout.getTag());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.addimg:
                if (XXPermissions.isHasPermission(this, Permission.Group.STORAGE)) {
                    //已经拥有该组权限
                    upload();
                } else {
                    requestPermission();
                }

                break;
        }
    }

    /**
     * 申请权限
     */
    private void requestPermission() {
        // The outcome arrives asynchronously in hasPermission or noPermission; upload() is not
        // called from here.
        XXPermissions.with(this)
                .permission(Permission.Group.STORAGE)
                .request(this);
    }

    @Override
    public void hasPermission(List<String> granted, boolean isAll) {
        upload();
    }

    @Override
    public void noPermission(List<String> denied, boolean quick) {
        if (quick) {
            toast(R.string.common_permission_fail);
            // 如果是被永久拒绝就跳转到应用权限系统设置页面
            XXPermissions.gotoPermissionSettings(this, true);
        } else {
            toast(R.string.common_permission_hint);
            // When the denial is not permanent, the request is repeated after one second, so it
            // keeps asking until it is granted or permanently denied.
            postDelayed(this::requestPermission, 1000);
        }
    }

    /**
     * img_num is the number of files to upload and upload_imgnum is the index of the child being
     * uploaded; the save tap resets both.
     */
    int img_num = 0;
    int upload_imgnum = 0;
    //头像路径
    String headUrl = "";
    //上传图片结果
    JSONArray imgArr = new JSONArray();

    /**
     * Posts one file as multipart field "file" and reads data.url from the JSON reply. Type 0 only
     * stores the URL in headUrl. Any other type appends it to imgArr and then either starts the
     * next child's upload or calls uploadMsg. Each upload starts only after the previous reply, so
     * imgArr keeps child order.
     */
    private void upImage(int type,String img,String imgtag) {
        MyOkHttpLoginUtils
                .postRequest(WebUrlUtils2.trendsuploadImage)
                .addFile("file", new File(img).getName(), new File(img))
                .build()
                .execute(new OnResultCallBack(this,"") {
                    @Override
                    public void onSuccess(boolean success, String data) {
                        System.out.println("________upimg:" + data);
                        try {
                            JSONObject a = new JSONObject(data);
                            String url = a.getJSONObject("data").getString("url");
                            if (type == 0) {
                                headUrl = url;
                            } else {
                                imgArr.put(url);
                                try {
                                    // Trace with 3 thumbnails: after child 0, 0+1<3 uploads child
                                    // 1; after child 1, 1+1<3 uploads child 2; after child 2,
                                    // 2+1<3 fails and the post is sent.
                                    if (upload_imgnum + 1 < img_num) {
                                        RelativeLayout layout =  (RelativeLayout) mother.getChildAt(upload_imgnum + 1);
                                        // The index advances before the recursive call, so the
                                        // next reply checks against the child just started.
                                        upload_imgnum = upload_imgnum + 1;
                                        upImage(1, ""+layout.getTag(),"");
                                    } else {
                                        System.out.println("___________结果:" + imgArr.toString());
                                        uploadMsg();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A reply without data.url ends here, which clears loading and sends
                            // no post.
                            showComplete();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // A failed upload stops the chain, as a reply without a URL does, so no
                        // post goes out without it. The screen stays open for another try.
                        CommonUtils.showToastShort(AddDynamicActivity.this, "上传失败");
                    }
                });
    }


    /**
     * Sends the content plus one attachment[i] field per URL in imgArr, in upload order. For
     * example, two URLs become attachment[0] and attachment[1]. With no images, only content is
     * sent.
     */
    private void uploadMsg() {
        try {
            {
                JSONArray poArray = imgArr;
                MyPostFormBuilder builder = MyOkHttpLoginUtils.postRequest(WebUrlUtils2.trendscreate).
                        addParams("content", "" + title.getText());
                for (int i = 0; i < imgArr.length(); i++) {
                    System.out.println("_____imgfgg:" + poArray.get(i).toString());
                    builder.addParams("attachment["+i+"]", poArray.get(i).toString());
                }
                builder.build()
                        .execute(new OnResultCallBack(this,""){
                            @Override
                            public void onSuccess(boolean success, String data) {
                                System.out.println("______msg:"+data);
                                try {
                                    // Loading is cleared before parsing, so a malformed reply
                                    // cannot leave the spinner showing.
                                    showComplete();
                                    JSONObject readStatus = new JSONObject(data);
                                    // The code is compared as a string, so a numeric 200 and a
                                    // string "200" both count as success; the OK result is set
                                    // before finish so the caller sees it.
                                    if ("200".equals(""+readStatus.get("code"))){
                                        Intent intent = new Intent();
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                    // The server message is shown whatever the code is, so a
                                    // rejected post still explains itself while the screen stays
                                    // open.
                                    CommonUtils.showToastShort(AddDynamicActivity.this, "" + readStatus.get("msg"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                super.onError(call, e, id);
                                try {
                                    showComplete();
                                } catch (Exception ee) {
                                    ee.printStackTrace();
                                }
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * type selects what the picker offers. An empty type allows images and videos with the camera,
     * up to nine. "img" allows images only, up to nine. "video" allows videos only, with no
     * camera.
     */
    private void upload() {
        CropPickerBuilder builder = ImagePicker.withCrop(new RedBookPresenter());
        if ("".equals(type)) {
            builder.setMaxCount(9);
            builder.showCamera(true);
            builder.mimeTypes(MimeType.ofAll());
        } else if("img".equals(type)){
            builder.setMaxCount(9);
            builder.showCamera(true);
            builder.mimeTypes(MimeType.ofImage());
        } else if ("video".equals(type)){
            builder.showCamera(false);
            builder.mimeTypes(MimeType.ofVideo());
        }
        // These settings apply to every type: four columns, and GIF files filtered out. The video
        // limits below keep clips between 2 and 16 seconds.
        builder.setColumnCount(4)
                .filterMimeTypes(MimeType.GIF)
                .assignGapState(false)
                .setFirstImageItem(null)
                .setFirstImageItemSize(1, 1)
                ////////////////////////视频选择相关的参数///////////////////////////
                .setMaxVideoDuration(16 * 1000) // 最大选择的视频时长 单位毫秒
                .setMinVideoDuration(2 * 1000) // 最小选择的视频时长 单位毫秒
                .pick(this, new OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        // Each picked image goes to Luban and each video to VideoCompress; both
                        // report back later, and their callbacks add the thumbnails.
                        for (int i = 0; i < items.size(); i++) {
                            mother.removeAllViews();
                            if (items.get(i).getMimeType().startsWith("image")) {
                                //            上次压缩图片
                                String path = ImageUtils.getRealFilePath(AddDynamicActivity.this, items.get(i).getUri());
                                // Output goes into the imagePicker folder, so the compressed
                                // copies are removed in onDestroy.
                                Luban.with(ctx)
                                        .load(path)                                   // 传人要压缩的图片列表
                                        .setTargetDir(getInternalAppFilesPath())                        // 设置压缩后文件存储位置
                                        .filter(new CompressionPredicate() {
                                            @Override
                                            public boolean apply(String path) {
                                                // Compression applies only when the path is
                                                // non-empty and does not end in .gif.
                                                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                            }
                                        })                                  //设置压缩规则
                                        .setCompressListener(new OnCompressListener() { //设置回调
                                            @Override
                                            public void onStart() {
                                                // 压缩开始前调用，可以在方法内启动 loading UI
                                            }
                                            @Override
                                            public void onSuccess(File file) {
                                                // 压缩成功后调用，返回压缩后的图片文件
                                                Log.e("onError", "压缩成功");
                                                String imgPath = file.getAbsolutePath();
                                                System.out.println("______________img:" + imgPath);
                                                // Each thumbnail is inflated from item_shopedit_img,
                                                // where img shows the picture and del removes the
                                                // thumbnail.
                                                View v = View.inflate(getActivity(), R.layout.item_shopedit_img, null);
                                                ImageView img = v.findViewById(R.id.img);
                                                ImageView del = v.findViewById(R.id.del);
                                                del.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        mother.removeView(v);
                                                        // Once fewer than nine remain, the add button
                                                        // returns and type resets to "", so the picker again
                                                        // offers images and videos.
                                                        if (mother.getChildCount()<9){
                                                            type = "";
                                                            addimg.setVisibility(View.VISIBLE);
                                                        }
                                                    }
                                                });
                                                //点击查看大图
                                                v.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        // Collects every thumbnail's tag and finds the
                                                        // tapped one by matching tags; for example, tapping
                                                        // the third thumbnail opens the browser at index 2.
                                                        int tang = 0;
                                                        ArrayList<String> imgUrls = new ArrayList<>();
                                                        for (int i = 0; i < mother.getChildCount(); i++) {
                                                            View a = mother.getChildAt(i);
                                                            imgUrls.add("" + a.getTag());
                                                            if (("" + a.getTag()).equals("" + v.getTag())){
                                                                tang = i;
                                                            }
                                                        }
                                                        PhotoBrowseActivity.startWithElement(AddDynamicActivity.this,imgUrls,tang,null);
                                                    }
                                                });
                                                ImageLoader.with(AddDynamicActivity.this).load(imgPath).into(img);
                                                // The tag holds the compressed file path, which both
                                                // the save upload chain and the preview list read.
                                                v.setTag(imgPath);
                                                mother.addView(v);
                                                // Once an image is present, the next pick is limited
                                                // to images.
                                                type = "img";
                                                if (mother.getChildCount()>=9){
                                                    addimg.setVisibility(View.GONE);
                                                }
                                            }
                                            @Override
                                            public void onError(Throwable e) {
                                                // A failed compression adds no thumbnail, so that
                                                // image is simply left out.
                                                Log.e("onError", "压缩出错-->" + e.getMessage());
                                                CommonUtils.showToastShort(AddDynamicActivity.this, "压缩图片失败");
                                            }
                                        }).launch();
                            } else if (items.get(i).getMimeType().startsWith("video")) {
                                String path = ImageUtils.getRealFilePath(AddDynamicActivity.this, items.get(i).getUri());
                                System.out.println("______________video:" + path);
                                System.out.println("______________video:" + items.get(i).getMimeType().split("/")[1]);
                                // mp4 is the fallback when the MIME type has nothing after "/".
                                // For example, "video/3gpp" gives 3gpp.
                                String suffix = "mp4";
                                try {
                                    suffix = items.get(i).getMimeType().split("/")[1];
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The millisecond timestamp keeps each output file name distinct
                                // inside the folder.
                                String outputDir = getInternalAppFilesPath() + "/video" + System.currentTimeMillis() + "." + suffix;
                                VideoCompress.compressVideoMedium(path, outputDir, new VideoCompress.CompressListener() {
                                    @Override
                                    public void onStart() {
                                        // Loading covers the compression and is closed in both
                                        // onSuccess and onFail.
                                        showLoading();
                                    }

                                    @Override
                                    public void onSuccess() {
                                        showComplete();
                                        View v = View.inflate(getActivity(), R.layout.item_shopedit_img, null);
                                        ImageView img = v.findViewById(R.id.img);
                                        ImageView del = v.findViewById(R.id.del);
                                        del.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Removing the video clears type and shows the add
                                                // button again, so any kind of media can be picked
                                                // next.
                                                mother.removeView(v);
                                                type = "";
                                                addimg.setVisibility(View.VISIBLE);
                                            }
                                        });
                                        v.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                int tang = 0;
                                                ArrayList<String> imgUrls = new ArrayList<>();
                                                for (int i = 0; i < mother.getChildCount(); i++) {
                                                    View a = mother.getChildAt(i);
                                                    imgUrls.add("" + a.getTag());
                                                    if (("" + a.getTag()).equals("" + v.getTag())){
                                                        tang = i;
                                                    }
                                                }
                                                PhotoBrowseActivity.startWithElement(AddDynamicActivity.this,imgUrls,tang,null);
                                            }

                                        });
                                        /**
                                         * 视频缩略图
                                         */
                                        MediaMetadataRetriever media =new MediaMetadataRetriever();
                                        // A frame is read from the compressed output file, not the
                                        // source, and shown as the thumbnail.
                                        media.setDataSource(outputDir);
                                        Bitmap bitmap= media.getFrameAtTime();
                                        try {
                                            media.release();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        img.setImageBitmap(bitmap);
                                        // The tag holds the compressed video path, which is
                                        // uploaded through the same upImage chain on save.
                                        v.setTag(outputDir);
                                        mother.addView(v);
                                        type = "video";
                                        // After a video is added, the add button hides, so a post
                                        // carries at most that one video.
                                        addimg.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onFail() {
                                        showComplete();
                                        try {
                                            CommonUtils.showToastShort(AddDynamicActivity.this, "压缩视频失败");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onProgress(float percent) {

                                    }
                                });


                            }
                        }
                    }
                });
    }

    /**
     * Returns the first configured locale, using the locale list on Android N and later and the
     * single locale field on older versions.
     */
    private Locale getLocale() {
        Configuration config = getResources().getConfiguration();
        Locale sysLocale = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sysLocale = getSystemLocale(config);
        } else {
            sysLocale = getSystemLocaleLegacy(config);
        }
        return sysLocale;
    }

    public static Locale getSystemLocaleLegacy(Configuration config){
        return config.locale;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getSystemLocale(Configuration config){
        return config.getLocales().get(0);
    }

    private void getData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_follow;
    }

}
