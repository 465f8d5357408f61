/*
 * Captures the WebView's file-chooser callback on the float panel.
 */
package com.valnonor.sdk.ui3;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class FileChooserChromeClient extends WebChromeClient {
    final H5FloatPanel panel;

    FileChooserChromeClient(H5FloatPanel h5FloatPanel) {
        this.panel = h5FloatPanel;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
        panel.mUploadMessage = valueCallback;
        // Returning true tells the WebView the callback will be invoked later, so it is kept in
        // mUploadMessage until then.
        return true;
    }
}
