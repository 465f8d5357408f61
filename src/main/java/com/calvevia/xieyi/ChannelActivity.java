/*
 * Shows the page whose address arrives in the "url" Intent extra, in the WebView of the sh_forum
 * layout.
 */
package com.calvevia.xieyi;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calvevia.sdk.R;

/**
 * 协议页面: 打开传入的 url (游戏启动协议弹窗与SDK协议共用)
 */
public class ChannelActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sh_forum);
        WebView webView = findViewById(R.id.forum_view);
        // A plain WebViewClient keeps followed links in this WebView instead of handing them to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
