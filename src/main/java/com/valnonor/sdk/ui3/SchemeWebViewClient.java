/*
 * Decides how links clicked in the customer service WebView are handled. http and https pages load
 * in the WebView, while weixin, tel, wancopy and mqq links become actions outside the page. The
 * checks run in order, and any other non-http scheme is swallowed by returning true so the WebView
 * does not try to load it.
 */
package com.valnonor.sdk.ui3;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class SchemeWebViewClient extends WebViewClient {
    final CustomerServiceWindow owner;

    SchemeWebViewClient(CustomerServiceWindow owner) {
        this.owner = owner;
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override // android.webkit.WebViewClient
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Non-http links are handled by the app instead of the page
        if (!url.startsWith("http:") && !url.startsWith("https:")) {
            // After the link is handed to another app, the WebView goes back one page so it does
            // not stay on the page that issued the link.
            if (url.startsWith("weixin://")) {
                this.owner.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                this.owner.webView.goBack();
                return true;
            }
            // There is no return in this branch, so a tel link continues through the later checks
            // and ends at the mqq test, which returns true.
            if (url.startsWith("tel:")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.owner.context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (url.startsWith("wancopy://?")) {
                String message = CustomerServiceWindow.decodeUrl(url);
                ClipboardManager cmb = (ClipboardManager) this.owner.context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("simple text", message.substring(11, message.length()));
                Toast.makeText(this.owner.context, message.substring(11, message.length()) + "", Toast.LENGTH_SHORT).show();
                cmb.setPrimaryClip(clip);
                return true;
            }
            if (!url.startsWith("mqq:")) {
                return true;
            }
            try {
                String qq_url = "mqqwpa://im/chat?chat_type=wpa&uin=" + url.substring(6, url.length());
                Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(qq_url));
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.owner.context.startActivity(intent2);
                return true;
            } catch (ActivityNotFoundException e2) {
                Toast.makeText(this.owner.context, "请先安装手机QQ客户端", Toast.LENGTH_SHORT).show();
                return true;
            }
        }
        return false;
    }
}
