/*
 * Hosts the forum web page in a WebView and links it to native code. onCreate inflates the layout
 * and calls initWebView, which sets up the view and registers a JavaScript object named
 * faxingWebview that lets the page close the activity. It then loads the forum URL with user and
 * channel values appended. File-chooser callbacks from the chrome client are stored in
 * mUploadMessage or mUploadMessageForAndroid5. onActivityResult later answers and clears the one
 * whose request code matches, so each stored callback receives at most one value.
 */
package com.calvevia.sdk.forum;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.calvevia.sdk.R;
import com.calvevia.sdk.config.Configurationer;
import com.calvevia.sdk.manager.ChannelSdkManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ForumActivity extends Activity {
    private WebView webView;
    /**
     * Read once when the activity instance is constructed, so a later change to the configured
     * forum URL only affects activities opened afterwards.
     */
    private final String URL = Configurationer.getInstance().getForum_url();
    /**
     * Request codes checked in onActivityResult: 12 routes the result to the single-Uri callback
     * and 13 to the Uri-array callback.
     */
    public static int FILECHOOSER_RESULTCODE = 12; //文件选择的返回码
    public static int FILECHOOSER_RESULTCODE_5 = 13; //文件选择的返回码
    /**
     * Pending chooser callbacks; the listener in initWebView assigns them and onActivityResult
     * consumes and nulls them.
     */
    public ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sh_forum);
        webView = findViewById(R.id.forum_view);
        initWebView();
    }

    /**
     * The JSON string is only assigned after every put succeeds, so a JSONException yields the
     * empty string rather than a partial object.
     */
    private String getContent(){
        JSONObject jsonObject = new JSONObject();
        String param = "";
        try {
            jsonObject.put("appid", Configurationer.getInstance().getGame_appid());
            jsonObject.put("channelid", Configurationer.getInstance().getChannel_id());
            jsonObject.put("sdkchannel", Configurationer.getInstance().getSdkchannel());
            jsonObject.put("uid", ChannelSdkManager.getInstance().getUserInfo().getUid());
            jsonObject.put("token", ChannelSdkManager.getInstance().getUserInfo().getToken());
            jsonObject.put("token", ChannelSdkManager.getInstance().getUserInfo().getToken());
            param = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return param;
    }

    private void initWebView() {
        webView.setWebViewClient(new JiuwanWebViewClient(this, webView));
        webView.setScrollContainer(false);
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示
        webView.setBackgroundColor(0);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        //调用webview原生的finish方法
        webView.addJavascriptInterface(new AndroidInterfaceWeb(this), "faxingWebview");
        //文件选择回调监听
        webView.setWebChromeClient(new JiuwanChromeClient(this, new FXOpenFileChooserCallBack() {
            // Only remembers the callback; it is answered later in onActivityResult when the
            // chooser returns.
            @Override
            public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
            }

            @Override
            public void showFileChooserCallBack(ValueCallback<Uri[]> uploadMsg, WebChromeClient.FileChooserParams fileChooserParams) {
                mUploadMessageForAndroid5 = uploadMsg;
            }
        }));
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 设置使用够执行JS脚本
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webSettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源
        webSettings.setDatabaseEnabled(true);  //是否开启数据库
        webSettings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        webSettings.setAppCacheEnabled(true);//是否开启 Application Caches 功能
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Values are appended without encoding, e.g. uid 42, token ab, channel 7, app 3 and
        // sdkchannel x give ?uid=42&token=ab&channel_id=7&app_id=3&sdkchannel=x after URL.
        String param = "?uid="+ ChannelSdkManager.getInstance().getUserInfo().getUid() +
                       "&token=" + ChannelSdkManager.getInstance().getUserInfo().getToken() +
                       "&channel_id=" + Configurationer.getInstance().getChannel_id() +
                       "&app_id=" + Configurationer.getInstance().getGame_appid() +
                       "&sdkchannel=" + Configurationer.getInstance().getSdkchannel();

        webView.loadUrl(URL+ param);
    }

    /**
     * Once the page reports 100 percent progress, calls the page's javaCall function with the
     * getContent JSON as its argument and logs the value the script returns.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if(newProgress == 100){
                webView.evaluateJavascript("javascript:javaCall(" + getContent() + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                         Log.i("Info","value:" + value);
                    }
                });
            }
        }
    };


    /**
     * 监听权限请求回调onRequestPermissionsResult
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1002 is handled. An empty result array is treated like a grant and
        // nothing happens. On denial the method only asks whether a rationale should be shown and
        // takes no further action.
        switch (requestCode) {
            case 1002:
                if (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    break;
                } else {
                    ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
                }
        }
    }

    /**
     * Bridge object exposed to page script; webfinish is callable from JavaScript because of the
     * annotation and finishes the activity given to the constructor.
     */
    public class AndroidInterfaceWeb {//这里定义一个WEB接口对象
        private Activity mActivity;

        public AndroidInterfaceWeb(Activity activity) {
            mActivity = activity;
        }

        @JavascriptInterface
        public void webfinish() {
            mActivity.finish();
        }
    }


    /**
     * Each branch returns early if no callback is pending. Otherwise it delivers exactly one value
     * and then nulls the field, so the same callback is never answered twice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        //文件选择返回时，把文件路径返回给H5
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (mUploadMessage == null) return;
            // A cancelled chooser or a missing intent delivers null to the older single-Uri
            // callback.
            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
        //文件选择版本5.0返回时,把文件路径返回给H5
        else if (requestCode == FILECHOOSER_RESULTCODE_5) {
            if (mUploadMessageForAndroid5 == null) return;
            Uri result = null;
            if (intent != null && resultCode == RESULT_OK) {
                result = intent.getData();
            }
            // The array callback receives an empty array instead of null when nothing was picked,
            // e.g. after RESULT_CANCELED.
            if (result != null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }
            mUploadMessageForAndroid5 = null;
        }
    }

}
