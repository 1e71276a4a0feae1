/*
 * Static helpers that tie a WebView to its host's lifecycle. Resume and pause switch both the view
 * and its JavaScript timers on or off, and destroy detaches and empties the view before releasing
 * it.
 */
package com.quaralor.yanlin.helper;

import android.view.ViewGroup;
import android.webkit.WebView;

public final class WebViewLifecycleUtils {

    public static void onResume(WebView webView) {
        webView.onResume();
        webView.resumeTimers();
    }

    public static void onPause(WebView webView) {
        webView.onPause();
        webView.pauseTimers();
    }

    /**
     * The view must already sit inside a ViewGroup, because getParent is cast and used directly;
     * it is detached first and then cleared.
     */
    public static void onDestroy(WebView webView) {
        ViewGroup parent = (ViewGroup) webView.getParent();
        parent.removeView(webView);
        webView.clearHistory();
        webView.stopLoading();
        webView.loadUrl("about:blank");
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.removeAllViews();
        webView.destroy();
    }

}
