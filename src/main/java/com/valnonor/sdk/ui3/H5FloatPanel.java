/*
 * Shows a web page inside a sliding panel with a title, close and cancel buttons and an optional
 * service button. Each getInstall call builds a new panel. The panel inflates the layout, loads
 * the slide animations for the current orientation and slides the content in. It then configures
 * the WebView and loads the given URL. Navigation inside the page goes through
 * ExternalSchemeWebViewClient, and the close image reports to the HamePageMessage listener.
 */
package com.valnonor.sdk.ui3;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnonor.sdk.domain.HamePageMessage;
import com.valnonor.sdk.util.MResource;

class H5FloatPanel {
    /**
     * Static, so it holds only the latest panel's view; getInstall returns it right after the
     * constructor assigns it.
     */
    private static LinearLayout panelView = null;
    private static H5FloatPanel instance = null;
    private Animation animation_in;
    Animation animation_out;
    private String title;
    private TextView titleView;
    RelativeLayout summaryLayout;
    ImageView cancelbutton;
    /**
     * Stays false for the four-argument constructor, which therefore hides the service button.
     */
    private boolean withServiceButton = false;
    Context context;
    ValueCallback<Uri[]> mUploadMessage;
    HamePageMessage msg;
    private LayoutInflater inflater;
    private TextView serviceButton;
    private String url;
    private WebView webView;
    Handler handler = new Handler();

    /**
     * Step order matters. The layout is inflated before any lookup, and the animations are loaded
     * before showSummary uses animation_in. initView ends by loading the URL once views and
     * clients are set.
     */
    H5FloatPanel(Context context,HamePageMessage messageListener,String url,String title) {
        this.msg = messageListener;
        this.context = context;
        this.url = url;
        this.title = title;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        H5FloatPanel.panelView = (LinearLayout) this.inflater.inflate(MResource.getIdByName(this.context, "layout", "valnonor_sdk_float_h5"), null);
        initAnimations();
        showSummary();
        initView();
    }

    /**
     * Same steps as the four-argument constructor, plus the flag that decides whether the service
     * button is shown.
     */
    H5FloatPanel(Context context, HamePageMessage messageListener, String url, String title,boolean withServiceButton) {
        this.msg = messageListener;
        this.context = context;
        this.url = url;
        this.title = title;
        this.withServiceButton = withServiceButton;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        H5FloatPanel.panelView = (LinearLayout) this.inflater.inflate(MResource.getIdByName(this.context, "layout", "valnonor_sdk_float_h5"), null);
        initAnimations();
        showSummary();
        initView();
    }

    /**
     * Both branches create a new panel, so each call returns a freshly inflated view; the else
     * branch only clears the previous references first.
     */
    public static LinearLayout getInstall(Context context, HamePageMessage messageListener, String url, String title) {
        if (H5FloatPanel.panelView == null) {
            H5FloatPanel.instance = new H5FloatPanel(context, messageListener, url, title);
        } else {
            H5FloatPanel.instance = null;
            H5FloatPanel.panelView = null;
            H5FloatPanel.instance = new H5FloatPanel(context, messageListener, url, title);
        }
        return H5FloatPanel.panelView;
    }

    /**
     * Same as the four-argument getInstall, passing withServiceButton through to the constructor.
     */
    public static LinearLayout getInstall(Context context, HamePageMessage messageListener, String url, String title, boolean withServiceButton) {
        if (H5FloatPanel.panelView == null) {
            H5FloatPanel.instance = new H5FloatPanel(context, messageListener, url, title,withServiceButton);
        } else {
            H5FloatPanel.instance = null;
            H5FloatPanel.panelView = null;
            H5FloatPanel.instance = new H5FloatPanel(context, messageListener, url, title,withServiceButton);
        }
        return H5FloatPanel.panelView;
    }

    /**
     * Non-portrait orientation uses homepage_in and homepage_out, and portrait the variants ending
     * in 2. Fill-after holds each animation's end state once it finishes.
     */
    private void initAnimations() {
        if (!HomePageWindow.isPortrait) {
            animation_in = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_in"));
            animation_out = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_out"));
        } else {
            animation_in = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_in2"));
            animation_out = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_out2"));
        }
        animation_in.setFillEnabled(true);
        animation_in.setFillAfter(true);
        animation_out.setFillEnabled(true);
        animation_out.setFillAfter(true);
    }

    private void initView() {
        this.webView = (WebView) panelView.findViewById(MResource.getIdByName(this.context, "id", "wv_content"));
        panelView.findViewById(MResource.getIdByName(this.context, "id", "close_image")).setOnClickListener(new H5PanelCloseClickListener(this));
        this.serviceButton = (TextView) panelView.findViewById(MResource.getIdByName(this.context, "id", "kefu_jump"));
        // GONE rather than INVISIBLE, so a hidden service button takes no space in the layout.
        this.serviceButton.setVisibility(this.withServiceButton ? View.VISIBLE : View.GONE);
        this.serviceButton.setOnClickListener(new ServiceClickListener(this));
        this.cancelbutton = (ImageView) panelView.findViewById(MResource.getIdByName(this.context, "id", "iv_cancel"));
        this.titleView = (TextView) panelView.findViewById(MResource.getIdByName(this.context, "id", "tv_charge_title"));
        this.titleView.setText(this.title);
        this.cancelbutton.setOnClickListener(new CancelClickListener(this));
        WebSettings settings = this.webView.getSettings();
        // A wide viewport with overview mode scales pages to the WebView's width. JavaScript and
        // DOM storage are turned on for scripted pages.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        this.webView.setWebChromeClient(new FileChooserChromeClient(this));
        this.webView.setWebViewClient(new H5PanelSelfLoadWebViewClient(this));
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setLoadsImagesAutomatically(true);
        this.webView.getSettings().setAppCacheEnabled(false);
        this.webView.getSettings().setDomStorageEnabled(true);
        // A WebView keeps a single WebViewClient, so this call replaces
        // H5PanelSelfLoadWebViewClient set above, and ExternalSchemeWebViewClient decides
        // navigation.
        this.webView.setWebViewClient(new ExternalSchemeWebViewClient(this));
        // Loading last lets the settings and clients configured above apply to the first page.
        this.webView.loadUrl(this.url);
    }

    /**
     * Finds the content block, assigns it the slide-in animation and makes it visible.
     */
    public void showSummary() {
        this.summaryLayout = (RelativeLayout) panelView.findViewById(MResource.getIdByName(this.context, "id", "sum_lin"));
        this.summaryLayout.setAnimation(this.animation_in);
        this.summaryLayout.setVisibility(View.VISIBLE);
    }
}
