/*
 * Shows one news article: initView reads the article id from the launching intent and sets up the
 * WebView, then initData fetches the article record. That record fills the header, view count,
 * like state and optional video, and the WebView is pointed at the server's detail page. Links
 * tapped inside that page are sent to an external app instead of loading in place. The like button
 * sends a favourite request whose action comes from dzType, which getData seeds from the server
 * and each success callback flips. Video playback follows the activity lifecycle through the
 * shared VideoPlayerManager.
 */
package com.quaralor.yanlin.health.activity.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.health.bean.NewsDetailsBean;
import com.quaralor.yanlin.ui.dialog.Share2Dialog;
import com.quaralor.yanlin.util.DateUtils;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.SharedPreUtils;
import com.quaralor.yanlin.util.Util;
import com.quaralor.yanlin.util.WebUrlUtils2;
import com.quaralor.yanlin.view.CircleImageView;
import com.video.player.lib.manager.VideoPlayerManager;
import com.video.player.lib.manager.VideoWindowManager;
import com.video.player.lib.view.VideoPlayerTrackView;

public class NewsDetailActivity extends MyActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.headImg)
    CircleImageView headImg;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.banner)
    ImageView banner;
    @BindView(R.id.content)
    WebView content;
    @BindView(R.id.ydl)
    TextView ydl;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.head_r)
    RelativeLayout  head_r;
    @BindView(R.id.video)
    VideoPlayerTrackView video;
    @BindView(R.id.dz)
    RelativeLayout dz;
    @BindView(R.id.dz_img)
    ImageView dz_img;
    /**
     * id keys both the detail and favourite requests and is appended to the share and detail page
     * URLs.
     */
    String id = "";
    String type = "";
boolean isSuccess =true;
    @Override
    protected void initView() {
        // Both extras are put by the list screen's item click; if one is absent, getStringExtra
        // returns null and replaces the empty default.
        Intent intent =getIntent();
        id = intent.getStringExtra("id");
        type = intent.getStringExtra("type");
        loadWeb();
    }

    @Override
    protected void initData() {
        setRightIcon(getResources().getDrawable(R.mipmap.share_icon));
        getData();
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // Share text is the displayed title cut to its first 20 characters, e.g. a 25-character
        // title shares characters 0 to 19; the link is the stored share_url value plus
        // /news.html?id= and the article id.
        new Share2Dialog.Builder(this)
                .setTitle("资讯分享 - 示例应用")
                .setContent(Util.isNullString(title.getText()+"").length()>20?Util.isNullString(title.getText()+"").substring(0,20):Util.isNullString(title.getText()+""))
                .setUrl(SharedPreUtils.getString("config","share_url","")+"/news.html?id="+id)
                .show();
    }

    private void getData() {
        // Fetches the article record by id; the success callback parses it with Gson and writes
        // every header view, so nothing here changes until the response arrives.
        MyOkHttpLoginUtils.getRequest(WebUrlUtils2.articleview)
                .addParams("id",id)
                .build()
                .execute(new OnResultCallBack(this) {
                    @Override
                    public void onSuccess(boolean b, String s) {
                        System.out.println("______newsdjson:"+s);
                        try {
                            NewsDetailsBean newsDetailsBean = new Gson().fromJson(s,NewsDetailsBean.class);

                            // The shown count is the sum of both counters, e.g. views 120 and
                            // v_views 30 give Util.toNumber(150).
                            int views = newsDetailsBean.getBody().getBody().getViews();
                            int v_views = newsDetailsBean.getBody().getBody().getV_views();
                            num.setText(""+Util.toNumber(views+v_views));
                            System.out.println("__________lopng:"+System.currentTimeMillis());
                            date.setText(DateUtils.formatDateTime(newsDetailsBean.getBody().getBody().getCreate_time()));
                            title.setText(Util.isNullString(newsDetailsBean.getBody().getBody().getTitle()));
                            System.out.println("___ur;:"+WebUrlUtils2.commonshowDetail+"?id="+id+"&type=1");
                            // The detail page is always requested with type=1, whatever the type
                            // extra held.
                            content.loadUrl(WebUrlUtils2.commonshowDetail+"?id="+id+"&type=1");
                            System.out.println("________dz:"+newsDetailsBean.getBody().getIs_favourite());

                            // Digged "0" means not liked, so dzType becomes up (the action the
                            // next tap sends) with the outline icon; any other value selects down
                            // with the filled icon. A null digged throws here and skips every
                            // later step.
                            if (newsDetailsBean.getBody().getDigged().equals("0")){
                                dzType = "up";
                                dz_img.setImageDrawable(getResources().getDrawable(R.mipmap.good_icon2));
                            }else{
                                dzType="down";
                                dz_img.setImageDrawable(getResources().getDrawable(R.mipmap.good_icon_on2));
                            }
                            System.out.println("____name:"+newsDetailsBean.getBody().getBody().getAuthor_name());
                            RequestOptions options=new RequestOptions()
                                    .placeholder(R.mipmap.me_icon_header_default)
                                    .error(R.mipmap.me_icon_header_default);
                            name.setText(newsDetailsBean.getBody().getBody().getAuthor_name());
                            Glide
                                    .with(NewsDetailActivity.this)
                                    .load(WebUrlUtils2.server_img_url+newsDetailsBean.getBody().getBody().getAuthor_avatar())
                                    .apply(options)
                                    .into(headImg);
                            // Content type "1" hides the player; any other value shows it,
                            // relabels ydl and starts playback at once from the image server base
                            // plus the video path, titled with the title set above.
                            if ("1".equals(newsDetailsBean.getBody().getBody().getContent_type())){
                                video.setVisibility(View.GONE);
                            }else{
                                video.setVisibility(View.VISIBLE);
                                ydl.setText("播放量");
                                video.startPlayVideo(WebUrlUtils2.server_img_url+newsDetailsBean.getBody().getBody().getVideo_url(),title.getText()+"");
                            }


                        } catch (Exception e) {
                            // Any parse or null error lands here, keeping the views already set
                            // before the failure and leaving the rest untouched.
                            e.printStackTrace();
                        }
                    }
                });
    }


    private void loadWeb() {
        content.getSettings().setJavaScriptEnabled(true);
        content.getSettings().setDefaultTextEncodingName("utf-8");
        // With caching off, each visit refetches the detail page from the server.
        content.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        content.setVerticalScrollBarEnabled(false);//垂直方向滚动条不显示
        content.setHorizontalScrollBarEnabled(false);//水平方向滚动条不显示
        content.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                try {
                    // Measuring with UNSPECIFIED in both directions lets the WebView size itself
                    // to its full content once the page has loaded, rather than to a size limited
                    // by its parent.
                    int w = View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED);
                    int h = View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED);
                    //重新测量
                    content.measure(w, h);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from following the link itself, so each link
                // tapped in the page is handed to openBrowser; the loadUrl call in getData does
                // not pass through here.
                openBrowser(NewsDetailActivity.this, url);
                return true;
            }
        });
    }

    public void openBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // With no matching activity nothing is started, which avoids the exception startActivity
        // would throw; otherwise a chooser lets the user pick the app.
        if (intent.resolveActivity(context.getPackageManager()) != null) {//浏览器
            intent.resolveActivity(context.getPackageManager());
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    /**
     * back closes the screen, share shows the same dialog as the title bar icon, and dz sends the
     * favourite request with the current dzType.
     */
    @OnClick({R.id.back,R.id.dz, R.id.share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                try {
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.share:
                new Share2Dialog.Builder(this)
                        .setTitle("资讯分享 - 示例应用")
                        .setContent(Util.isNullString(title.getText()+"").length()>20?Util.isNullString(title.getText()+"").substring(0,20):Util.isNullString(title.getText()+""))
                        .setUrl(SharedPreUtils.getString("config","share_url","")+"/news.html?id="+id)
                        .show();
                break;
            case R.id.dz:
                // The request carries dzType, the action matching the icon now shown; the flip
                // below runs in onSuccess without checking b.
                MyOkHttpLoginUtils.getRequest(WebUrlUtils2.favourite)
                        .addParams("id",id)
                        .addParams("type",dzType)
                        .build()
                        .execute(new OnResultCallBack(this) {
                            @Override
                            public void onSuccess(boolean b, String s) {
                                System.out.println("______dzjson:"+s);
                                try {
                                    // up turns into down with the filled icon; any other value,
                                    // including the empty one before getData has finished, turns
                                    // into up with the outline icon.
                                    if (dzType.equals("up")){
                                        dzType = "down";
                                        dz_img.setImageDrawable(getResources().getDrawable(R.mipmap.good_icon_on2));
                                    }else{
                                        dzType = "up";
                                        dz_img.setImageDrawable(getResources().getDrawable(R.mipmap.good_icon2));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                break;
        }
    }

    /**
     * Holds the favourite action the next like tap sends, up or down; it stays empty until getData
     * reads the digged flag.
     */
    String dzType = "";
    @Override
    protected void onResume() {
        super.onResume();
        // Forwards lifecycle events to the shared player manager so playback follows the screen.
        VideoPlayerManager.getInstance().onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
        VideoPlayerManager.getInstance().onPause();
    }

    @Override
    public void onBackPressed() {
        // Back only closes the screen when the player manager returns true; otherwise the press
        // stops here and the activity stays open.
        if (VideoPlayerManager.getInstance().isBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down both shared player managers once the screen is destroyed.
        VideoPlayerManager.getInstance().onDestroy();
        VideoWindowManager.getInstance().onDestroy();
    }

}
