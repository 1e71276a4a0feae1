package com.quaralor.yanlin.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.common.MyActivity;

/**
 * What the app's web pages share: a title bar (the "title" extra when given), a WebView that keeps
 * links inside itself and goes back through its history first, and an optional button under the
 * page that leads to the next screen.
 */
public abstract class WebPageActivity extends MyActivity {

    protected WebView mWebView;
    private TextView mNextView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    protected void initView() {
        mWebView = findViewById(R.id.wv_browser);
        mNextView = findViewById(R.id.tv_browser_next);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new WebViewClient());
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
    }

    /** Shows the button under the page; a tap opens the given screen. */
    protected void showNext(CharSequence text, final Intent next) {
        mNextView.setText(text);
        mNextView.setVisibility(View.VISIBLE);
        mNextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(next);
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
