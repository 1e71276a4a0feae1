/*
 * Shows one image, whose address arrives in the "ht" intent extra, loading it with Glide into a
 * single ImageView. initData builds the request options and a fresh URL each time the screen's
 * data is set up. loadTab instead reads a "path" from a server endpoint and loads the server image
 * base plus that path into the same view. The static ctx follows this instance from initData until
 * onDestroy.
 */
package com.quaralor.yanlin.health.activity.setting;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.WebUrlUtils2;

import org.json.JSONObject;

public class CheckHtActivity extends MyActivity implements ViewPager.OnPageChangeListener {


    @BindView(R.id.img)
    ImageView img;
    /**
     * Set in initData rather than initView. onDestroy clears it only if it still refers to this
     * instance.
     */
    public static CheckHtActivity ctx;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_ht;
    }

    String imgPath = "";

    @Override
    protected void initView() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (ctx == this) {
            ctx = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        ctx = this;
        imgPath = getIntent().getStringExtra("ht");
        System.out.println("__________imgPath" + imgPath);
        // Caches on disk with DiskCacheStrategy.ALL, keeps the original pixel size, decodes as
        // RGB_565, and shows the same placeholder while loading and on error.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .format(DecodeFormat.PREFER_RGB_565).placeholder(R.mipmap.zhanweitu).error(R.mipmap.zhanweitu);
        // Appends the current time in milliseconds, so each opening asks for a distinct URL, e.g.
        // ".../a.jpg?t=" plus the millis. If the extra is missing, the string begins with
        // "null?t=".
        Glide.with(CheckHtActivity.this)
                .load(imgPath + "?t=" + System.currentTimeMillis())
                .apply(options)
                .into(img);
    }

    private void loadTab() {
        MyOkHttpLoginUtils.postRequest(WebUrlUtils2.storegetContract).build().execute(new OnResultCallBack(CheckHtActivity.this) {
            @Override
            public void onSuccess(boolean success, String s) {
                System.out.println("______checkht:" + s);
                try {
                    JSONObject json = new JSONObject(s);
                    // Expects a "data" object with a "path" field. A parse failure is caught and
                    // printed, and the image is left unchanged.
                    JSONObject data = json.getJSONObject("data");
                    Glide.with(CheckHtActivity.this)
                            .load(WebUrlUtils2.server_img_url + data.get("path"))
                            .into(img);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
