/*
 * Shows the user's stored agent code, loads a QR image and offers three share actions. initData
 * shows the code and calls loadTab. loadTab builds the share link into page and posts it, and the
 * reply gives a poster path, kept in imgURl, and a QR path, loaded into qr. After that reply the
 * next button is made visible. The next button opens a bottom menu to copy the code, copy the
 * link, or save the poster. Saving downloads and stores the poster on a background thread and
 * reports the result through mHandler toasts on the main thread.
 */
package com.quaralor.yanlin.health.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hjq.base.BaseDialog;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.ui.dialog.MenuDialog;
import com.quaralor.yanlin.util.CommonUtils;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.SharedPreUtils;
import com.quaralor.yanlin.util.Util;
import com.quaralor.yanlin.util.WebUrlUtils2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

public class InviteImgActivity extends MyActivity implements ViewPager.OnPageChangeListener {
    /**
     * ctx is a static reference to the latest instance. The back button finishes the screen
     * through it.
     */
    public static InviteImgActivity ctx = null;
    /**
     * page holds the share link. loadTab sets it, and menu item 1 copies it.
     */
    String page = "";
		/**
		 * imgURl holds the full poster URL and is empty until a poster reply is parsed. Saving
		 * before then fails, because an empty URL cannot be parsed.
		 */
		String imgURl = "";
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.yqm)
    TextView yqm;
    @BindView(R.id.qr)
    ImageView qr;
    @BindView(R.id.next)
    RelativeLayout next;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        ctx = InviteImgActivity.this;
        yqm.setText(SharedPreUtils.getStringUserInfo("agentcode"));
        loadTab();
    }

    private void loadTab() {
		    // The link is the share_domain config value, then "/?agent=", then the agent code. For
		    // example, domain D and code A1 give D/?agent=A1.
		    page = SharedPreUtils.getString("config", "share_domain", "") + "/?agent="+ SharedPreUtils.getStringUserInfo("agentcode") ;
		    System.out.println("_____分享:"+page);
        MyOkHttpLoginUtils.postRequest(WebUrlUtils2.agentposter)
                .addParams("page",page)
                .build().execute(new OnResultCallBack(InviteImgActivity.this) {
            @Override
            public void onSuccess(boolean b, String s) {
                System.out.println("______memsg:" + s);
								try {
									// The paths under "data" are relative and are prefixed with
									// server_img_url. If parsing fails, imgURl stays as it was and
									// next is not made visible.
									JSONObject jsonObject = new JSONObject(s).getJSONObject("data");
									imgURl = WebUrlUtils2.server_img_url+jsonObject.get("poster_url");
									Glide.with(InviteImgActivity.this).load(WebUrlUtils2.server_img_url+jsonObject.get("qr_url")).into(qr);
									next.setVisibility(View.VISIBLE);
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

    @OnClick({R.id.back, R.id.next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                try {
                    ctx.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.next:
				// Menu positions 0, 1 and 2 map to the three listed items in order.
				new MenuDialog.Builder(this)
						.setList("分享邀请码","分享链接","分享海报")
						.setListener(new MenuDialog.OnListener<String>() {
							@Override
							public void onSelected(BaseDialog dialog, int position, String item) {
								switch (position){
									case 0:
										Util.copyContentToClipboard(SharedPreUtils.getStringUserInfo("agentcode"),InviteImgActivity.this);
										CommonUtils.showToastShort(InviteImgActivity.this, "已复制到剪贴板");
										break;
									case 1:
										Util.copyContentToClipboard(page,InviteImgActivity.this);
										CommonUtils.showToastShort(InviteImgActivity.this, "已复制到剪贴板");
										break;
									case 2:
										// The download and the file writes run off the main
										// thread. Their outcome reaches the UI only through
										// mHandler messages.
										new Thread(new Runnable() {
											public void run() {

												// 发送消息，图片保存中
												mHandler.obtainMessage(SAVE_BEGIN).sendToTarget();

												// returnBitMap yields null for an empty or bad URL
												// or a failed download. saveImageToPhotos then
												// reports failure.
												Bitmap b = returnBitMap(imgURl);

												// 保存图片
												saveImageToPhotos(InviteImgActivity.this, b);
											}
										}).start();
										break;
									default:
										break;
								}

							}

							@Override
							public void onCancel(BaseDialog dialog) {

							}
						})
						.setGravity(Gravity.BOTTOM)
						.setAnimStyle(BaseDialog.AnimStyle.BOTTOM)
						.show();
                break;
        }
    }
	/**
	 * Message codes for mHandler. SAVE_BEGIN has no case below, so it shows nothing.
	 */
	private static final int SAVE_SUCCESS = 0;
	private static final int SAVE_FAILURE = 1;
	private static final int SAVE_BEGIN = 2;
	/**
	 * The handler is created while the activity is constructed, on the main thread. So
	 * handleMessage runs there and toasts can be shown even when the message was sent from the
	 * worker thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case SAVE_SUCCESS:
					CommonUtils.showToastShort(InviteImgActivity.this,"海报保存成功,请到相册查找");
					break;
				case SAVE_FAILURE:
					CommonUtils.showToastShort(InviteImgActivity.this, "保存失败");
					break;
				default:
					break;
			}
		}
	};

	/**
	 * 保存图片到相册
	 */
	private void saveImageToPhotos(Context context, Bitmap bmp) {
		// A null bitmap means the download or decode failed, so failure is reported without
		// touching storage.
		if (bmp == null) {
			mHandler.obtainMessage(SAVE_FAILURE).sendToTarget();
			return;
		}
		// mkdir creates only this last directory level under the external storage root.
		File appDir = new File(Environment.getExternalStorageDirectory(), "Boohee");
		if (!appDir.exists()) {
			appDir.mkdir();
		}

		// The file name is the current time in milliseconds, for example 123 gives 123.jpg. Saves
		// made in different milliseconds therefore do not overwrite each other.
		String fileName = System.currentTimeMillis() + ".jpg";
		File file = new File(appDir, fileName);
		try {
			FileOutputStream fos = new FileOutputStream(file);
			// The poster is written as JPEG at quality 100.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			mHandler.obtainMessage(SAVE_FAILURE).sendToTarget();
			return;
		} catch (IOException e) {
			e.printStackTrace();
			mHandler.obtainMessage(SAVE_FAILURE).sendToTarget();
			return;
		}

		try {
			// A FileNotFoundException here also reports failure. Write errors above report
			// failure and stop before this step.
			MediaStore.Images.Media.insertImage(context.getContentResolver(),
					file.getAbsolutePath(), fileName, null);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// 发送消息，图片保存失败
			mHandler.obtainMessage(SAVE_FAILURE).sendToTarget();
			return;
		}

		// 最后通知图库更新
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		// Asks the media scanner to index the written file so gallery apps can see it.
		Uri uri = Uri.fromFile(file);
		intent.setData(uri);
		context.sendBroadcast(intent);

		// 发送消息，图片保存成功
		mHandler.obtainMessage(SAVE_SUCCESS).sendToTarget();
	}

	/**
	 * 从url获取图片
	 */
	public static final Bitmap returnBitMap(String url){

		// Returns null on a malformed URL. After an IOException, or when the data cannot be
		// decoded, the bitmap stays null and null is returned.
		URL myFileUrl = null ;
		Bitmap bitmap = null;
		try {
			myFileUrl= new URL(url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return null;
		}
		HttpURLConnection con = null;
		try {
			con = (HttpURLConnection)myFileUrl.openConnection();
			con.setDoInput(true);
			con.connect();
			InputStream is = con.getInputStream();
			// The inner finally closes the stream even if decoding throws. The outer finally
			// always disconnects a connection that was opened.
			try {
				bitmap = BitmapFactory.decodeStream(is);
			} finally {
				is.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (con != null) {
				con.disconnect();
			}
		}
		return bitmap ;

	}

}
