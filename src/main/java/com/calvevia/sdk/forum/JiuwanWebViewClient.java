/*
 * Keeps web links inside one WebView and hands every other URL scheme to the system. The client is
 * built with the hosting Activity, which launches outside apps, and the WebView it loads pages
 * into.
 */
package com.calvevia.sdk.forum;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页内跳转: http(s) 在当前WebView打开, 其它协议交给系统
 */
public class JiuwanWebViewClient extends WebViewClient {

    private final Activity activity;

    private final WebView webView;

    public JiuwanWebViewClient(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        // The scheme match is exact, so an "https" link stays in the page while a "mailto:" or
        // "tel:" link goes to whichever app answers ACTION_VIEW.
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            webView.loadUrl(uri.toString());
        } else {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                // With no app for the scheme, the trace is printed and the page stays as it was.
                e.printStackTrace();
            }
        }
        // Every branch returns true, so the WebView never loads the request on its own.
        return true;
    }
}
