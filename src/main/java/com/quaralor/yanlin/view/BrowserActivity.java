package com.quaralor.yanlin.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.quaralor.yanlin.health.activity.setting.ContractActivity;
import com.quaralor.yanlin.util.WebUrlUtils2;

/**
 * Shows the web page of the "url" extra under the "title" extra. Opened without a url it shows
 * the store contract, with a button to sign it on ContractActivity; the payment that ends that
 * flow closes this page through ctx.
 */
public class BrowserActivity extends WebPageActivity {

    /** The running page, for the screens that close it when the contract is paid. */
    public static Activity ctx;

    @Override
    protected void initData() {
        ctx = this;
        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            mWebView.loadUrl(WebUrlUtils2.commonshowDetail + "?id=store_contract&type=4");
            showNext("签订合同", new Intent(this, ContractActivity.class));
        } else {
            mWebView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        if (ctx == this) {
            ctx = null;
        }
        super.onDestroy();
    }
}
