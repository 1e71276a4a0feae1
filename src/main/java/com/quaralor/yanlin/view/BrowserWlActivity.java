package com.quaralor.yanlin.view;

/**
 * The logistics page of an order: the express web page of the "url" extra (which carries the
 * order "id" and the login token).
 */
public class BrowserWlActivity extends WebPageActivity {

    @Override
    protected void initData() {
        setTitle("物流详情");
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }
}
