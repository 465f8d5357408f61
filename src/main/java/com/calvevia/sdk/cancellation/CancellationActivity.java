/*
 * Opens the account cancellation web page in a portrait WebView, passing the account fields it
 * received as intent extras as query parameters. It adds itself to the shared activity list before
 * loading, so the page's script bridge can finish it along with the activity that launched it.
 */
package com.calvevia.sdk.cancellation;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.calvevia.sdk.R;
import com.calvevia.sdk.config.Configurationer;

public class CancellationActivity extends Activity {


    private WebView webView;
    /**
     * Public and mutable; whatever value it holds when initWebView runs becomes the base that the
     * query string is appended to.
     */
    public static String url = "https://static.gamepub.example/cancellation/index.html";
    private String uid;
    private String role_name;
    private String level;
    private String server_id;
    private String server_name;
    private ImageView iv_close;
    private String extend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sh_forum);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        webView = findViewById(R.id.forum_view);

        initData();
        initWebView();
        initEvent();
    }

    private void initData() {
        // Registered here so that the bridge's logoutSuccess finishes this screen as well as the
        // launching activity.
        CancellationManager.list.add(this);

        uid = getIntent().getStringExtra("uid");
        role_name = getIntent().getStringExtra("role_name");
        level = getIntent().getStringExtra("level");
        server_id = getIntent().getStringExtra("server_id");
        server_name = getIntent().getStringExtra("server_name");
        extend = getIntent().getStringExtra("extend");

    }

    private void initWebView() {
        webView.setScrollContainer(false);
        webView.setHorizontalScrollBarEnabled(false);//水平不显示小方块
        webView.setVerticalScrollBarEnabled(false); //垂直不显示小方块

        webView.setBackgroundColor(Color.TRANSPARENT);

        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Exposes webFinish and logoutSuccess to the page's scripts under the name logoutWebview;
        // the bridge holds this activity so it can finish it.
        webView.addJavascriptInterface(new AndroidInterfaceWeb(this), "logoutWebview");

        // A client that returns the default decision keeps link navigation inside this WebView
        // instead of handing it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setAllowContentAccess(true);
        setting.setDatabaseEnabled(true);
        setting.setDomStorageEnabled(true);
        setting.setAppCacheEnabled(true);
        setting.setSavePassword(false);
        setting.setSaveFormData(false);

        setting.setUseWideViewPort(true);//将图片调整到适合WebView的大小
        setting.setLoadWithOverviewMode(true);// 缩放至屏幕的大小


        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // The account fields are URL-encoded, while game_id and channel are appended exactly as
        // Configurationer returns them; the extras use the same keys that CancellationManager
        // puts.
        webView.loadUrl(url + "?uid=" + Uri.encode(uid) + "&role_name=" + Uri.encode(role_name) + "&level=" + Uri.encode(level) + "&server_id=" + Uri.encode(server_id) + "&server_name=" + Uri.encode(server_name) + "&game_id=" + Configurationer.getInstance().getGame_appid() + "&channel=" + Configurationer.getInstance().getSdkchannel() + "&extend=" + Uri.encode(extend));

    }


    private void initEvent() {



    }
}
