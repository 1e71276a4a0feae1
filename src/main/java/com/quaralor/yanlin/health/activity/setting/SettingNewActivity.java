/*
 * Shows the signed-in user's profile from the values cached by SharedPreUtils and lets the user
 * change it: nickname, real name and Alipay account are edited in input dialogs, while phone,
 * passwords and points open other screens. Each text edit goes through updateMsg, which posts one
 * form field to the profile endpoint. Only on a "200" reply does it write the value back into the
 * cache, update the view and refresh MeFragment. The avatar path is a chain of callbacks: storage
 * permission, then PhotoActivity, then Luban compression, then the system crop intent with request
 * code 1, then onActivityResult, then upImage. Logging out blanks the cached user keys and opens
 * LoginActivity.
 */
package com.quaralor.yanlin.health.activity.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.base.BaseDialog;
import com.hjq.image.ImageLoader;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.builder.MyPostFormBuilder;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.health.fragment.MeFragment;
import com.quaralor.yanlin.other.AppConfig;
import com.quaralor.yanlin.ui.activity.LoginActivity;
import com.quaralor.yanlin.ui.activity.PhotoActivity;
import com.quaralor.yanlin.ui.dialog.InputDialog;
import com.quaralor.yanlin.ui.dialog.MessageDialog;
import com.quaralor.yanlin.util.CommonUtils;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.SharedPreUtils;
import com.quaralor.yanlin.util.Util;
import com.quaralor.yanlin.util.WebUrlUtils2;
import com.quaralor.yanlin.view.BrowserActivity;

import java.io.File;
import java.io.InputStream;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 设置界面
 */
public class SettingNewActivity extends MyActivity implements OnPermission {

    /**
     * Set in initView to the latest created instance and used as the logout dialog's context.
     * Because it is public and static, setPhone can be reached without an Activity reference. This
     * class never clears it.
     */
    public static SettingNewActivity ctx;

    /**
     * These ButterKnife-bound views are read by initView and getData, so they rely on binding
     * having already run.
     */
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.truename)
    TextView truename;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.save)
    RelativeLayout save;
    @BindView(R.id.shop_head)
    ImageView shop_head;
    @BindView(R.id.jifen_r)
    LinearLayout jifen_r;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.zfb)
    TextView zfb;
    @BindView(R.id.zfb_r)
    LinearLayout zfb_r;
    @BindView(R.id.yonghu)
    LinearLayout yonghu;
    @BindView(R.id.yinsi)
    LinearLayout yinsi;
    @BindView(R.id.password)
    LinearLayout password;
    @BindView(R.id.paypassword)
    LinearLayout paypassword;
    /**
     * Hidden once an Alipay account is cached, in getData and again after a successful Alipay
     * update.
     */
    @BindView(R.id.zfb_img)
    ImageView zfb_img;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_setting_nww;
    }

    String headUrl = "";

    @Override
    protected void initView() {

        ctx = this;
        getIntent();
        // The code view shows the app version name, not any user code.
        code.setText(AppConfig.getVersionName());
    }

    @Override
    protected void initData() {

        // getData only fills views from the cache. click then wires jifen_r, password and
        // paypassword directly, because the onClick switch has no case for those ids.
        getData();
        click();
    }

    /**
     * Reads only the local cache and makes no request. An empty string means the value is unset,
     * which is why every check compares with "".
     */
    private void getData() {
        name.setText(SharedPreUtils.getStringUserInfo("nickname"));
        truename.setText(SharedPreUtils.getStringUserInfo("realname"));
        phone.setText(SharedPreUtils.getStringUserInfo("phone"));
        zfb.setText(SharedPreUtils.getStringUserInfo("alipay"));
        // A stored Alipay account hides this marker, matching the zfb_r rule that a stored account
        // can no longer be edited.
        if (!"".equals(SharedPreUtils.getStringUserInfo("alipay"))) {
            zfb_img.setVisibility(View.GONE);
        }
        // Glide loads only when a head value is cached; that value is the avatar_url saved by
        // upImage, appended to server_img_url. The default icon serves both while loading and on a
        // failed load.
        if (!"".equals(SharedPreUtils.getStringUserInfo("head"))) {

            RequestOptions options = new RequestOptions()

                    .placeholder(R.mipmap.me_icon_header_default)

                    .error(R.mipmap.me_icon_header_default);

            Glide.with(this).load(WebUrlUtils2.server_img_url + SharedPreUtils.getStringUserInfo("head")).apply(options).into(shop_head);
        }
    }


    //设置显示电话号码
    public void setPhone(String phone_num) {
        phone.setText(phone_num);
    }

    @OnClick({R.id.name, R.id.phone, R.id.save, R.id.shop_head, R.id.jifen_r, R.id.zfb_r, R.id.yonghu,
            R.id.yinsi, R.id.truename, R.id.password, R.id.paypassword})
    public void onClick(View view) {
        // The ids jifen_r, password and paypassword reach the default branch and do nothing here;
        // their handling is in click.
        switch (view.getId()) {
            case R.id.name:
                // Auto-dismiss is off, so the dialog stays open with its text until updateMsg gets
                // a "200" reply and closes it. After an error reply the user can retry.
                new InputDialog.Builder(this)
                        .setTitle("设置昵称")
                        .setContent("" + name.getText())
                        .setAutoDismiss(false)
                        .setListener(new InputDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog, String content) {
                                // Empty input is rejected with a toast, no request is sent, and
                                // the dialog stays open.
                                if (!"".equals(content)) {
                                    updateMsg(dialog, "name", content, name);
                                } else {
                                    CommonUtils.showToastShort(SettingNewActivity.this, "姓名不能为空");

                                }
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                                dialog.hide();
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
            case R.id.phone: // 电话
                startActivity(new Intent(this, UpdatePhoneActivity.class));
                break;
            case R.id.save: // 退出登录
                // The confirm branch clears the session; cancel does nothing and leaves the user
                // signed in.
                new MessageDialog.Builder(ctx)
                        // 标题可以不用填写
                        .setTitle("系统")
                        // 内容必须要填写
                        .setMessage("是否退出登录?")
                        // 确定按钮文本
                        .setConfirm("确认")
                        // 设置 null 表示不显示取消按钮
                        .setCancel("取消")
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                // Keys are overwritten with "" rather than removed, so every ""
                                // check in this class treats them as unset. The token and the
                                // saved login name and password are cleared as well. This activity
                                // is not finished here; only LoginActivity is started.
                                SharedPreUtils.putStringUserInfo("name", "");
                                SharedPreUtils.putStringUserInfo("head", "");
                                SharedPreUtils.putStringUserInfo("phone", "");
                                SharedPreUtils.putStringUserInfo("nickname", "");
                                SharedPreUtils.putStringUserInfo("realname", "");
                                SharedPreUtils.putStringUserInfo("is_agent", "");
                                SharedPreUtils.putStringUserInfo("level_name", "");
                                SharedPreUtils.putStringUserInfo("alipay", "");
                                SharedPreUtils.putStringUserInfo("agentcode", "");
                                SharedPreUtils.putStringUserInfo("userId", "");
                                SharedPreUtils.putStringUserInfo("token", "");
                                SharedPreUtils.putStringUserInfo("refresh_token", "");
                                SharedPreUtils.putStringUserInfo("expire_in", "");
                                SharedPreUtils.putStringUserInfo("has_pay_pass", "");
                                SharedPreUtils.putStringUserInfo("rebate_area", "");
                                SharedPreUtils.putStringUserInfo("store", "");
                                SharedPreUtils.putStringUserInfo("is_apply_store", "");
                                SharedPreUtils.putStringUserInfo("team_count", "");
                                SharedPreUtils.putStringUserInfo("money", "");
                                SharedPreUtils.putStringUserInfo("contract_status", "");
                                SharedPreUtils.putStringUserInfo("is_salesman", "");
                                SharedPreUtils.putStringUserInfo("loginName", "");
                                SharedPreUtils.putStringUserInfo("password", "");
                                startActivity(LoginActivity.class);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        })
                        .show();

                break;
            case R.id.shop_head: // 头像

                // If storage access is already granted, the picker opens at once. Otherwise the
                // result of requestPermission arrives in hasPermission or noPermission, which
                // continue the same flow.
                if (XXPermissions.isHasPermission(this, Permission.Group.STORAGE)) {
                    showBottomDialog(this, shop_head);
                } else {
                    requestPermission();
                }

                break;
            case R.id.truename: // 真实姓名
                // The real name can be set once from this screen: when a non-empty value is
                // cached, a toast is shown and the dialog is never built.
                if (!"".equals(SharedPreUtils.getStringUserInfo("realname"))) {
                    CommonUtils.showToastShort(this, "真实姓名不可修改");
                    return;
                }

                new InputDialog.Builder(this)
                        .setTitle("设置真实姓名")
                        .setContent("" + truename.getText())
                        .setAutoDismiss(false)
                        .setListener(new InputDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog, String content) {
                                // Empty input and input over 15 characters are refused. For
                                // example, a 16-character name gets the max-length toast, while 1
                                // to 15 characters are sent as realname.
                                if ("".equals(content)) {
                                    CommonUtils.showToastShort(SettingNewActivity.this, "真实姓名不能为空");
                                } else if (content.length() > 15) {
                                    CommonUtils.showToastShort(SettingNewActivity.this, "可输入的最大长度为15");
                                } else {
                                    updateMsg(dialog, "truename", content, truename);
                                }
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                                dialog.hide();
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
            case R.id.zfb_r: // 编辑支付宝
                // The Alipay account can also be set once: a cached non-empty value blocks the
                // dialog.
                if (!"".equals(SharedPreUtils.getStringUserInfo("alipay"))) {
                    CommonUtils.showToastShort(this, "支付宝不可修改");
                    return;
                }

                new InputDialog.Builder(this)
                        .setTitle("设置支付宝")
                        .setContent("" + zfb.getText())
                        .setAutoDismiss(false)
                        .setListener(new InputDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog, String content) {
                                if (!"".equals(content)) {
                                    updateMsg(dialog, "alipay", content, zfb);
                                } else {
                                    CommonUtils.showToastShort(SettingNewActivity.this, "真实姓名不能为空");

                                }
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                                dialog.hide();
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
            case R.id.yonghu: // 用户协议
                // Both agreement pages use the same commonshowDetail URL, with the id query
                // choosing the document, and open in BrowserActivity with a page title.
                startActivity(new Intent(this, BrowserActivity.class)
                        .putExtra("url", WebUrlUtils2.commonshowDetail + "?id=terms_service&type=4")
                        .putExtra("title", "用户协议"));
                break;
            case R.id.yinsi: // 隐私政策
                startActivity(new Intent(this, BrowserActivity.class)
                        .putExtra("url", WebUrlUtils2.commonshowDetail + "?id=privacy_policy&type=4")
                        .putExtra("title", "隐私政策"));
                break;
            default:
                break;
        }
    }

    /**
     * Wires the three rows the onClick switch does not handle, each opening its own edit screen.
     */
    public void click() {
        password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(SettingNewActivity.this, UpdatePswActivity.class));
            }
        });
        paypassword.setOnClickListener(new View.OnClickListener() {//修改支付密码
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingNewActivity.this, UpdatePayPswActivity.class));
            }
        });
        jifen_r.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(SettingNewActivity.this, UpdateJifenActivity.class));
            }
        });
    }


    // ----------------------------------------上传头像-------------------------------------------------
    private void showBottomDialog(MyActivity myActivity, ImageView imageView) {
        // Only the first selected path is used, so data must hold at least one entry. Cancelling
        // the picker ends the flow with the avatar unchanged.
        PhotoActivity.start(myActivity, new PhotoActivity.OnPhotoSelectListener() {
            @Override
            public void onSelect(List<String> data) {
                String url = data.get(0);
                myActivity.showLoading("压缩中,请稍候...");
                // Files under 100 KB are not compressed. Paths the filter rejects (empty paths, or
                // names ending in .gif in any case) pass through uncompressed. Output goes to the
                // app's internal files directory.
                Luban.with(myActivity).load(url).ignoreBy(100).setTargetDir(myActivity.getFilesDir().getAbsolutePath()).filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                }).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The preview shows the originally picked image, while the compressed file
                        // continues into cropping.
                        myActivity.showComplete();
                        Log.e("onError", "压缩成功");
                        String path = file.getAbsolutePath();
                        ImageLoader.with(myActivity).load(url).into(imageView);

                        save.setTag(path);
                        // From Android N (API 24), file URIs cannot be handed to another app, so a
                        // FileProvider content URI with authority "<package>.provider" is used;
                        // older versions use a plain file URI.
                        Uri imageUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                                ? FileProvider.getUriForFile(SettingNewActivity.this, AppConfig.getPackageName() + ".provider", new File(path))
                                : Uri.fromFile(new File(path));
                        cropAndThumbnail(imageUri);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure hides the loading view and logs the error; no crop
                        // or upload follows.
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

    //-----------------------------------------图片裁剪----------------------------------------------------------
    Uri uritempFile;

    /**
     * 裁剪并且有响应
     *
     * @param mUri
     */
    private void cropAndThumbnail(Uri mUri) {
        // Starts the system crop action at a 1:1 aspect ratio with JPEG output. Request code 1
        // ties the result to the case handled in onActivityResult.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(mUri, "image/*");
        intent.putExtra("crop", "true");

        //设置宽高比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // 裁剪结果写入 uritempFile，在 onActivityResult 中读取
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N the input is a content URI, so the crop app needs read permission on
            // it.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // Every crop writes to the same head.jpg in the external storage root, replacing the
        // previous one.
        uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + "head.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
        //输出格式
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, from cropAndThumbnail, is handled; any other code does nothing.
        switch (requestCode) {
            // Runs only when the crop returns RESULT_OK. If the crop file cannot be opened, the
            // exception skips the upload, the avatar view is left as it is and a toast is shown.
            case 1:
                if (resultCode != RESULT_OK) {
                    break;
                }
                Bitmap bit = null;
                try (InputStream in = getContentResolver().openInputStream(uritempFile)) {

                    // The crop output is decoded in full and written out by bitmapToFilePath. The
                    // upload starts before the view changes, and the view does not wait for the
                    // server reply.
                    bit = BitmapFactory.decodeStream(in);
                    String imgpath = CommonUtils.bitmapToFilePath(this, bit);

                    upImage(imgpath);

                    System.out.println("___________保存:" + imgpath);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // bit stays null when opening or decoding the crop output fails. The toast is
                // shown then, and shop_head keeps its old image.
                if (bit != null) {
                    shop_head.setImageBitmap(bit);
                } else {
                    CommonUtils.showToastShort(this, "头像读取失败");
                }

            default:
                break;
        }
    }

    //--------------------------------------头像上传-------------------------------------------

    private void upImage(String imgpath) {
        // The file is sent as the multipart field upload_avatar under its own file name. On a
        // "200" code, data.avatar_url is cached as head, the value getData loads the avatar from.
        // On any other code the cache keeps the old avatar even though the view already shows the
        // new bitmap.
        System.out.println("________upimg:" + imgpath);
        MyOkHttpLoginUtils.postRequest(WebUrlUtils2.avatar)
                .addFile("upload_avatar", new File(imgpath).getName(), new File(imgpath))
                .build()
                .execute(new OnResultCallBack(this) {
                    @Override
                    public void onSuccess(boolean fromCache, String response) {
                        System.out.println("________upimg:" + response);

                        try {
                            JSONObject obj = new JSONObject(response);
                            // The code is compared as text, so both a numeric 200 and the string
                            // "200" match.
                            if ("200".equals("" + obj.get("code"))) {
                                SharedPreUtils.putStringUserInfo("head", "" + obj.getJSONObject("data").get("avatar_url"));
                                try {
                                    // MeFragment.ctx is a static reference that may not be set.
                                    // Any exception is caught so a finished upload cannot crash
                                    // this screen.
                                    MeFragment.ctx.setMsg();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }

    // ---------------------------------修改用户信息---------------------------------------------
    private void updateMsg(BaseDialog dialog, String type, String result, TextView result_t) {
        // Maps the internal type to the form field: name to nickname, truename to realname, phone
        // to mobile, alipay to alipay. Any other type sends the request with no profile field.
        MyPostFormBuilder builder = MyOkHttpLoginUtils.postRequest(WebUrlUtils2.update_profile);
        if ("name".equals(type)) {
            builder.addParams("nickname", result);
        } else if ("truename".equals(type)) {
            builder.addParams("realname", result);
        } else if ("phone".equals(type)) {
            builder.addParams("mobile", result);
        } else if ("alipay".equals(type)) {
            builder.addParams("alipay", result);
        }

        builder.build()
                .execute(new OnResultCallBack(this) {
                    @Override
                    public void onSuccess(boolean fromCache, String response) {
                        System.out.println("______memsg:" + response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            if ("200".equals("" + obj.get("code"))) {
                                // Only after a "200" reply are the view, the cached value, the
                                // dialog and MeFragment updated; other codes show the server's msg
                                // and keep the dialog open.
                                result_t.setText(result);
                                CommonUtils.showToastShort(SettingNewActivity.this, "修改成功");
                                if ("name".equals(type)) {
                                    SharedPreUtils.putStringUserInfo("nickname", result);
                                } else if ("truename".equals(type)) {
                                    SharedPreUtils.putStringUserInfo("realname", result);
                                } else if ("phone".equals(type)) {
                                    SharedPreUtils.putStringUserInfo("phone", result);
                                    // For example, a numeric login name such as a phone number is
                                    // replaced by the new phone, while a login name like user01
                                    // stays as it is.
                                    if (Util.isNumeric(SharedPreUtils.getStringUserInfo("loginName"))) { // 如果登录的用户名是纯数字类型，同时更换了电话，将登陆名也改变
                                        SharedPreUtils.putStringUserInfo("loginName", result);
                                    }
                                } else if ("alipay".equals(type)) {
                                    // The stored value passes through Util.isNullString, and the
                                    // view is then reloaded from the cache, so it shows exactly
                                    // what was stored. A non-empty result hides zfb_img, as
                                    // getData does.
                                    SharedPreUtils.putStringUserInfo("alipay", Util.isNullString(result));
                                    zfb.setText(SharedPreUtils.getStringUserInfo("alipay"));
                                    if (!"".equals(SharedPreUtils.getStringUserInfo("alipay"))) {
                                        zfb_img.setVisibility(View.GONE);
                                    }
                                }

                                dialog.hide();
                                dialog.dismiss();
                                try {
                                    MeFragment.ctx.setMsg();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                // The server's msg text is shown, and the dialog stays open for
                                // another try.
                                CommonUtils.showToastShort(SettingNewActivity.this, obj.get("msg") + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // After the base callback handles a transport failure, the dialog is
                        // hidden so the screen is usable again.
                        super.onError(call, e, id);
                        dialog.hide();
                    }
                });
    }

    // ----------------------------------------存储权限-------------------------------------------------
    /**
     * {@link OnPermission}
     */

    @Override
    public void hasPermission(List<String> permissions, boolean all) {
        // Opens the picker for any grant reported here, whatever the value of all.
        showBottomDialog(this, shop_head);
    }

    @Override
    public void noPermission(List<String> permissions, boolean never) {
        // On a permanent denial, a toast is shown and the app's permission settings page opens. On
        // an ordinary denial, a hint is shown and the request repeats after 1000 ms, for as long
        // as the user keeps denying without the never flag.
        if (never) {
            toast(R.string.common_permission_fail);
            // 如果是被永久拒绝就跳转到应用权限系统设置页面
            XXPermissions.gotoPermissionSettings(this, true);
        } else {
            toast(R.string.common_permission_hint);
            postDelayed(() -> {
                requestPermission();
            }, 1000);
        }
    }

    /**
     * 请求授权
     */
    private void requestPermission() {
        // Asks for the storage group; this activity receives the result as its OnPermission
        // listener.
        XXPermissions.with(this)
                // 申请文件读写权限
                .permission(Permission.Group.STORAGE)
                .request(this);
    }

}
