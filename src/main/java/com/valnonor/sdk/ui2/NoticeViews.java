/*
 * Builds one page view per notice URL at construction, each with a WebView that loads its URL with
 * JavaScript on and the page fitted to the screen width. The views are kept in URL order for
 * getViews, and URLs added to the list later get no page.
 */
package com.valnonor.sdk.ui2;

import android.app.Activity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.valnonor.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

public class NoticeViews {

	private Activity activity;
	private List<View> views = new ArrayList<View>();
	private List<String> urls = new ArrayList<String>();

	public NoticeViews(Activity activity, List<String> urls) {
		this.activity = activity;
		this.urls = urls;
		loadPages();
	}

	private void loadPages() {
		for (int i = 0; i < urls.size(); i++) {
			View view = activity.getLayoutInflater().inflate(MResource.getIdByName(activity,"layout","noticie_item"), null);
			WebView webView = (WebView) view.findViewById(MResource.getIdByName(activity,"id","webview"));
			WebSettings settings = webView.getSettings();
			settings.setUseWideViewPort(true);
			settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
			settings.setJavaScriptEnabled(true);
			webView.loadUrl(urls.get(i));
			
			// Keeps the parent from taking the touch stream while a finger is down, so the page
			// can scroll inside it.
			webView.setOnTouchListener(new WebViewTouchListener(this, webView));
			views.add(view);
		}
	}

	public List<View> getViews() {
		return this.views;
	}

}
