/*
 * Lets web pages in a WebView pick files. Each file-chooser request hands the WebView's callback
 * to the supplied FXOpenFileChooserCallBack and then launches the system picker for a result. The
 * picked file must be returned through that stored callback when the activity receives its result.
 * The two request codes tell the single-Uri path from the Uri-array path.
 */
package com.calvevia.sdk.forum;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * H5选择文件: 回调交给页面, 打开系统文件选择
 */
public class JiuwanChromeClient extends WebChromeClient {

    private final Activity activity;

    private final FXOpenFileChooserCallBack callBack;

    public JiuwanChromeClient(Activity activity, FXOpenFileChooserCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
    }

    // Android 5.0 以下
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        callBack.openFileChooserCallBack(uploadMsg, acceptType);
        activity.startActivityForResult(pickIntent(acceptType), ForumActivity.FILECHOOSER_RESULTCODE);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        callBack.showFileChooserCallBack(filePathCallback, fileChooserParams);
        String[] types = fileChooserParams.getAcceptTypes();
        // An empty accept-type array falls back to "", which pickIntent widens to any type.
        activity.startActivityForResult(pickIntent(types.length > 0 ? types[0] : ""), ForumActivity.FILECHOOSER_RESULTCODE_5);
        // Returning true tells the WebView that the app will invoke filePathCallback itself.
        return true;
    }

    private Intent pickIntent(String acceptType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(acceptType == null || acceptType.isEmpty() ? "*/*" : acceptType);
        return Intent.createChooser(intent, null);
    }
}
