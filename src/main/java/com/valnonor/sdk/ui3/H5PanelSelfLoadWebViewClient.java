/*
 * WebView client that loads every requested URL in the same WebView and returns true, keeping all
 * navigation inside that view.
 */
package com.valnonor.sdk.ui3;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class H5PanelSelfLoadWebViewClient extends WebViewClient {
    final H5FloatPanel panel;

    H5PanelSelfLoadWebViewClient(H5FloatPanel h5FloatPanel) {
        this.panel = h5FloatPanel;
    }

    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        webView.loadUrl(str);
        return true;
    }
}
