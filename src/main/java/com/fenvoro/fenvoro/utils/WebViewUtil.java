package com.fenvoro.fenvoro.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvoro.fenvoro.utils.view.MyWebView;

/**
 * Creates, sets up and releases the app's web views.
 */
public class WebViewUtil {

    /**
     * A web view that fills its parent. It is made in code so that webViewDestroy can remove it
     * from its container before destroying it.
     */
    public static MyWebView newWebView(Context context) {
        MyWebView webView = new MyWebView(context);
        webView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return webView;
    }

    /**
     * Turns on JavaScript and DOM storage, fits pages to the screen width, and keeps links inside
     * the view instead of handing them to a browser.
     */
    public static void initWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
    }

    /**
     * An empty url loads nothing.
     */
    public static void loadUrl(WebView webView, String url) {
        if (webView == null || TextUtils.isEmpty(url)) {
            return;
        }
        webView.loadUrl(url);
    }

    public static void onWebViewPause(WebView webView) {
        if (webView != null) {
            webView.onPause();
        }
    }

    public static void onWebViewResume(WebView webView) {
        if (webView != null) {
            webView.onResume();
        }
    }

    /**
     * Takes the view out of its container first; a web view destroyed while attached can leak the
     * activity.
     */
    public static void webViewDestroy(WebView webView, ViewGroup container) {
        if (webView == null) {
            return;
        }
        if (container != null) {
            container.removeView(webView);
        }
        webView.stopLoading();
        webView.removeAllViews();
        webView.destroy();
    }
}
