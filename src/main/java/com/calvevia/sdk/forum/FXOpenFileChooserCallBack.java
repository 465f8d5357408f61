/*
 * Callbacks for web page file picking: a single-Uri callback with an accept type, or a Uri-array
 * callback with chooser parameters.
 */
package com.calvevia.sdk.forum;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/**
 * H5选择文件的回调
 */
public interface FXOpenFileChooserCallBack {
    void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

    void showFileChooserCallBack(ValueCallback<Uri[]> uploadMsg, WebChromeClient.FileChooserParams fileChooserParams);
}
