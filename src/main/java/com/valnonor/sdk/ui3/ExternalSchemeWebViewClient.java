/*
 * Decides how links inside the H5 panel's WebView are followed. Plain http and https links return
 * false, so the WebView loads them as usual. Every other scheme is kept out of the WebView, and
 * tel, mqq and mqqapi links are handed to another app through an Intent started from the panel's
 * context.
 */
package com.valnonor.sdk.ui3;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ExternalSchemeWebViewClient extends WebViewClient {
    final H5FloatPanel panel;

    ExternalSchemeWebViewClient(H5FloatPanel h5FloatPanel) {
        this.panel = h5FloatPanel;
    }

    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
    }

    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
    }

    /**
     * Returning true stops the WebView from loading the URL, so a scheme that matches none of the
     * branches below is dropped without any action.
     */
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        boolean handled = false;
        if (!url.startsWith("http:") && !url.startsWith("https:")) {
            handled = true;
            // ACTION_DIAL opens the dialer with the number filled in; any exception from starting
            // it is caught and only printed.
            if (url.startsWith("tel:")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    panel.context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (url.startsWith("mqq:")) {
                try {
                    Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    panel.context.startActivity(intent2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (url.startsWith("mqqapi:")) {
                try {
                    Intent intent3 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    panel.context.startActivity(intent3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return handled;
    }
}
