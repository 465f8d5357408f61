/*
 * Touch listener for a notice WebView that stops the parent view from intercepting touches while a
 * gesture is in progress.
 */
package com.valnonor.sdk.ui2;

import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

class WebViewTouchListener implements View.OnTouchListener {
    final NoticeViews noticeViews;
    final WebView webView;

    WebViewTouchListener(NoticeViews noticeViews, WebView webView) {
        this.noticeViews = noticeViews;
        this.webView = webView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Let the parent intercept touches again only once the finger is lifted
        if (event.getAction() == MotionEvent.ACTION_UP) {
            this.webView.requestDisallowInterceptTouchEvent(false);
        } else {
            this.webView.requestDisallowInterceptTouchEvent(true);
        }
        // Returning false leaves the event unconsumed, so the WebView still scrolls and handles
        // taps.
        return false;
    }
}
