/*
 * Loads a customer service web page and lets its file inputs open a system picker.
 * onShowFileChooser starts the picker's intent and hands the chosen Uris, or null, back to the
 * page's callback.
 */
package com.quaralor.yanlin.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.quaralor.yanlin.util.SharedPreUtils;
import com.quaralor.yanlin.util.WebUrlUtils2;

/**
 * The online customer service: the configured service page (config kf_url plus the kefu query,
 * with the visitor's id, name and avatar), whose file inputs may pick files to send.
 */
public class FilechooserActivity extends WebPageActivity {

    @Override
    protected void initData() {
        setTitle("在线客服");
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> callback,
                                             FileChooserParams params) {
                try {
                    startActivityForResult(params.createIntent(), new ActivityCallback() {
                        @Override
                        public void onActivityResult(int resultCode, @Nullable Intent data) {
                            // parseResult turns the picker's result into an array of Uris, or null
                            // when cancelled.
                            callback.onReceiveValue(FileChooserParams.parseResult(resultCode, data));
                        }
                    });
                } catch (ActivityNotFoundException e) {
                    // With no app able to pick files, null is delivered so the page is not left
                    // waiting.
                    callback.onReceiveValue(null);
                }
                // Returning true claims the request, so the callback must be answered, as both
                // paths above do.
                return true;
            }
        });
        String name = SharedPreUtils.getStringUserInfo("nickname");
        // Falls back to name when no nickname is stored, which reads as an empty string.
        if ("".equals(name)) {
            name = SharedPreUtils.getStringUserInfo("name");
        }
        // Each parameter value is percent-encoded, so spaces or ampersands in a name cannot break
        // the query.
        mWebView.loadUrl(SharedPreUtils.getString("config", "kf_url", "") + WebUrlUtils2.kefu
                + "&visiter_id=" + Uri.encode(SharedPreUtils.getStringUserInfo("userId"))
                + "&visiter_name=" + Uri.encode(name)
                + "&avatar=" + Uri.encode(WebUrlUtils2.server_img_url + SharedPreUtils.getStringUserInfo("head")));
    }
}
