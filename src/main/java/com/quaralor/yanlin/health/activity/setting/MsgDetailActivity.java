/*
 * Shows a single message. The id from the launching Intent goes to the notice endpoint, and the
 * reply fills the title and date views and points the WebView at a detail page built by the
 * server. loadWeb configures the WebView before getData starts, so the page loads with those
 * settings.
 */
package com.quaralor.yanlin.health.activity.setting;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.health.bean.MsgBean;
import com.quaralor.yanlin.health.bean.MyMsgBean;
import com.quaralor.yanlin.util.DateUtils;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.Util;
import com.quaralor.yanlin.util.WebUrlUtils2;

public class MsgDetailActivity extends MyActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.content)
    WebView content;

    MyMsgBean.DataBean msgBean;

    String id = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_detail;
    }

    @Override
    protected void initView() {
        // This is null if the extra is missing or was not put as a String.
        id = getIntent().getStringExtra("id");
        loadWeb();
        getData();
    }

    @Override
    protected void initData() {

    }

    private void getData() {
        MyOkHttpLoginUtils.getRequest(WebUrlUtils2.notice)
                .addParams("id", id)
                .build()
                .execute(new OnResultCallBack(this) {
                    @Override
                    public void onSuccess(boolean b, String s) {
                        System.out.println("______msgdjson:" + s);
                        // Any parse or null error is caught, and the views keep their current
                        // content.
                        try {
                            MsgBean bean = new Gson().fromJson(s, MsgBean.class);
                            title.setText(Util.isNullString(bean.getData().getTitle()));
                            date.setText(DateUtils.formatDateTimeDay(bean.getData().getCreate_time()));
                            // The page URL uses the id from the reply, not the Intent's id. For
                            // example, id 42 gives commonshowDetail + "?id=42&type=3".
                            content.loadUrl(WebUrlUtils2.commonshowDetail + "?id=" + bean.getData().getId() + "&type=3");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void loadWeb() {
        // JavaScript is enabled for the detail page, and LOAD_NO_CACHE makes each visit fetch the
        // page from the network instead of the cache.
        content.getSettings().setJavaScriptEnabled(true);

        content.getSettings().setDefaultTextEncodingName("utf-8");

        content.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        content.setVerticalScrollBarEnabled(false); //垂直不显示的

        content.setHorizontalScrollBarEnabled(false); //水平不显示的

        content.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                try {
                    //是设置屏幕自适应的代码
                    int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    content.measure(w, h);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from following links tapped inside the page.
                // Only the loadUrl call in getData loads a page.
                return true;
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
