/*
 * Lets the user pick a payment-proof image, compress it and submit it for an order. initData takes
 * the order id from the launching intent and loads the payee's account number, bank and name into
 * three labels. Tapping the upload area opens PhotoActivity and compresses the chosen image with
 * Luban, and the compressed file's path goes into imgurl. Tapping the submit button sends that
 * file with the order id as a multipart POST. On a 200 response it posts a MsgEvent, opens the
 * order detail screen, and closes this screen and two shop screens.
 */
package com.quaralor.yanlin.health.activity.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.image.ImageLoader;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.health.activity.order.OrderDetailActivity;
import com.quaralor.yanlin.health.activity.order.ShopOrderActivity;
import com.quaralor.yanlin.health.activity.shop.ShopDetailActivity;
import com.quaralor.yanlin.health.event.MsgEvent;
import com.quaralor.yanlin.ui.activity.PhotoActivity;
import com.quaralor.yanlin.util.CommonUtils;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.Util;
import com.quaralor.yanlin.util.WebUrlUtils2;

import java.io.File;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UploadImgActivity extends MyActivity {

    @BindView(R.id.uploadimg)
    RelativeLayout uploadimg;

    @BindView(R.id.order_btn)
    RelativeLayout order_btn;

    @BindView(R.id.img)
    ImageView img;

    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.bank)
    TextView bank;


    /**
     * Order id from the intent's "id" extra, sent as orderId when uploading. It becomes null if
     * the extra is absent, because getStringExtra returns null for a missing key.
     */
    String id = "";
    /**
     * Absolute path of the last compressed image. It stays empty until a compression succeeds, and
     * the submit button refuses to upload while it is empty.
     */
    String imgurl = "";


    @Override
    protected void initView() {


    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        loadMsg();
    }

    @OnClick({R.id.uploadimg, R.id.order_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.uploadimg:
                showBottomDialog(UploadImgActivity.this, img);
                break;
            case R.id.order_btn:
                if ("".equals(imgurl)) {
                    CommonUtils.showToastShort(UploadImgActivity.this, "请上传付款凭证");
                    return;
                }
                // Uploads the compressed copy stored in imgurl, not the file the user originally
                // picked.
                upImage(imgurl);
                break;
        }
    }

    //图片上传
    private void showBottomDialog(MyActivity myActivity, ImageView imageView) {
        PhotoActivity.start(myActivity, new PhotoActivity.OnPhotoSelectListener() {
            @Override
            public void onSelect(List<String> data) {
                // Only the first selected path is used, and the list is assumed to hold at least
                // one entry.
                String str = data.get(0);
                // Both onSuccess and onError dismiss this loading dialog through showComplete.
                myActivity.showLoading("压缩中,请稍候...");
                // Luban compresses asynchronously and reports through the listener. ignoreBy takes
                // kilobytes, so images under 100 KB are left uncompressed. Output is written to
                // the app's private files directory.
                Luban.with(myActivity)
                        .load(str)                                   //传入要压缩的图片
                        .ignoreBy(100)                                  //忽略不压缩图片的大小
                        .setTargetDir(myActivity.getFilesDir().getAbsolutePath())                        //设置压缩后文件存储位置
                        .filter(new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                // Returning false for GIF files and empty paths keeps them out of
                                // compression.
                                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                            }
                        })
                        .setCompressListener(new OnCompressListener() { //设置回调
                            @Override
                            public void onStart() {
                                // 压缩开始前调用
                            }

                            @Override
                            public void onSuccess(File file) {
                                // 压缩成功后调用，返回压缩后的图片文件
                                myActivity.showComplete();
                                Log.e("onError", "压缩成功");
                                file.getAbsolutePath();
                                // The preview shows the original picked image, while imgurl
                                // receives the compressed file.
                                ImageLoader.with(myActivity).load(str).into(imageView);
                                // imgurl is set only here, so a failed compression keeps the
                                // previous value. In that case the earlier image, or nothing, is
                                // what gets submitted.
                                imgurl = file.getAbsolutePath();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // 当压缩过程出现问题时调用
                                myActivity.showComplete();
                                Log.e("onError", "压缩出错-->" + e.getMessage());
                            }
                        }).launch();    //启动压缩
            }

            @Override
            public void onCancel() {

            }
        });

    }


    private void loadMsg() {
        // The request sends no parameters, and the payee details come back inside the "data"
        // object.
        MyOkHttpLoginUtils.postRequest(WebUrlUtils2.getCollectInfo).build().execute(new OnResultCallBack(this) {
            @Override
            public void onSuccess(boolean isSuccess, String data) {
                System.out.println("____getCollectInfo:" + data + "__" + isSuccess);
                // When isSuccess is false, the labels keep whatever text the layout gives them.
                if (isSuccess) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        jsonObject = jsonObject.getJSONObject("data");
                        // get throws JSONException for a missing key, which jumps to the catch and
                        // leaves this label and the later ones unfilled. For example, if "bank" is
                        // missing, only the account label gets filled.
                        num.setText("收款方账号：" + Util.isNullString(jsonObject.get("cardno") + ""));
                        bank.setText("收款开户行：" + Util.isNullString(jsonObject.get("bank") + ""));
                        name.setText("收款方姓名：" + Util.isNullString(jsonObject.get("card_peop_name") + ""));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void upImage(String path) {
        // The multipart request carries an orderId field plus the image as part "cert", under the
        // file's own name.
        MyOkHttpLoginUtils.postRequest(WebUrlUtils2.uploadPaidCert)
                .addParams("orderId", id)
                .addFile("cert", new File(path).getName(), new File(path))
                .build().execute(new OnResultCallBack(UploadImgActivity.this) {
            @Override
            public void onSuccess(boolean isSuccess, String data) {
                System.out.println("________upimg:" + data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // The code is turned into a string before the comparison, so both a numeric
                    // 200 and the string "200" match.
                    if ("200".equals(jsonObject.get("code") + "")) {
                        // MsgEvent(5) goes out on the default EventBus before any screen closes.
                        EventBus.getDefault().post(new MsgEvent(5));
                        try {
                            // The detail screen opens with the same order id and type 6 before
                            // this screen and the shop screens finish.
                            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                            intent.putExtra("id", id);
                            intent.putExtra("type", 6);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // ctx is a static reference held by the other activity. A null value
                            // or a failing finish is caught here, so the remaining steps still
                            // run.
                            ShopOrderActivity.ctx.finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            ShopDetailActivity.ctx.finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The server's msg is shown whether or not the code was 200, so that message
                    // is the only feedback on a rejected upload.
                    CommonUtils.showToastShort(UploadImgActivity.this, jsonObject.get("msg") + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Network errors are left entirely to the handling in OnResultCallBack.
                super.onError(call, e, id);
            }
        });
    }


    @Override
    protected int getLayoutId() {
        // UploadImgHtActivity uses this same layout.
        return R.layout.activity_uploadimg;
    }
}
