package com.quaralor.yanlin.view;

import android.app.Activity;
import android.content.Intent;

import com.quaralor.yanlin.health.activity.setting.ContractYwyActivity;
import com.quaralor.yanlin.util.WebUrlUtils2;

/**
 * The salesman introduction page, with a button to apply on ContractYwyActivity; the payment that
 * ends the application closes this page through ctx.
 */
public class YwyBrowserActivity extends WebPageActivity {

    /** The running page, for the screens that close it when the salesman fee is paid. */
    public static Activity ctx;

    @Override
    protected void initData() {
        ctx = this;
        mWebView.loadUrl(WebUrlUtils2.commonshowDetail + "?id=salesman_intro&type=4");
        showNext("申请成为业务员", new Intent(this, ContractYwyActivity.class));
    }

    @Override
    protected void onDestroy() {
        if (ctx == this) {
            ctx = null;
        }
        super.onDestroy();
    }
}
