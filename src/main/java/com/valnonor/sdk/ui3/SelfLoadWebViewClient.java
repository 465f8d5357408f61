/*
 * WebView client that keeps link navigation inside the customer service WebView.
 */
package com.valnonor.sdk.ui3;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class SelfLoadWebViewClient extends WebViewClient {
    final CustomerServiceWindow owner;

    SelfLoadWebViewClient(CustomerServiceWindow owner) {
        this.owner = owner;
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loads the URL in this same view and returns true, so the system does not pass it to
        // another app.
        view.loadUrl(url);
        return true;
    }
}
