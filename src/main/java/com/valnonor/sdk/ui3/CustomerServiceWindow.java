/*
 * Shows the customer service panel, whose body is a WebView that loads the customer service page
 * with a signed query string for the logged-in user. The constructor inflates the layout into the
 * static root, loads orientation-specific animations and shows the panel. It then wires the back
 * button and the feedback view, and finally configures and loads the WebView. Links that the page
 * opens are routed through SchemeWebViewClient, which uses this window's context and webView and
 * the static decodeUrl helper. Tapping back plays the hide animation and dismisses the panel
 * through DismissCustomerServiceTask after 500 ms.
 */
package com.valnonor.sdk.ui3;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.HamePageMessage;
import com.valnonor.sdk.util.MResource;
import com.valnonor.sdk.util.Md5Util;
import com.valnonor.sdk.util.UrlConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class CustomerServiceWindow implements View.OnClickListener {
    private static CustomerServiceWindow instance = null;
    private static LinearLayout rootView;
    private ImageView backButton;
    HamePageMessage callback;
    Context context;
    private Animation hideAnim;
    private Animation showAnim;
    private LinearLayout summaryLayout;
    private TextView feedbackView;
    WebView webView;
    private Handler handler = new Handler();
    private LayoutInflater inflater = null;

    CustomerServiceWindow(Context context, HamePageMessage callback) {
        this.callback = callback;
        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = (LinearLayout) this.inflater.inflate(MResource.getIdByName(this.context, "layout", "fragment_ke_fu"), null);
        initAnimations();
        initView();
        this.backButton = (ImageView) rootView.findViewById(MResource.getIdByName(this.context, "id", "back"));
        this.backButton.setOnClickListener(this);
        this.feedbackView = (TextView) rootView.findViewById(MResource.getIdByName(this.context, "id", "fragment_kefu_feedback"));
        this.webView = (WebView) rootView.findViewById(MResource.getIdByName(this.context, "id", "kefu_webview"));
        this.feedbackView.setOnClickListener(new OpenCancellationListener(this, context));
        // initWebView must come after webView is looked up above, since it configures that field.
        initWebView();
    }

    /**
     * Each call drops any earlier panel and builds a new one, so the WebView page is requested
     * again every time the panel is shown.
     */
    public static LinearLayout show(Context context, HamePageMessage callback) {
        if (rootView == null) {
            instance = new CustomerServiceWindow(context, callback);
        } else {
            instance = null;
            rootView = null;
            instance = new CustomerServiceWindow(context, callback);
        }
        return rootView;
    }

    /**
     * Rebuilds the string from its default-charset bytes as UTF-8, then percent-decodes it, so
     * a%20b becomes "a b" and a plus sign becomes a space. If an encoding is unsupported, the
     * value from the last completed step is returned.
     */
    public static String decodeUrl(String url) {
        String ret = "";
        try {
            ret = new String(url.getBytes(), "UTF-8");
            ret = URLDecoder.decode(ret, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return ret;
    }


    private void initAnimations() {
        if (!HomePageWindow.isPortrait) {
            this.showAnim = AnimationUtils.loadAnimation(this.context, MResource.getIdByName(this.context, "anim", "homepage_in"));
            this.hideAnim = AnimationUtils.loadAnimation(this.context, MResource.getIdByName(this.context, "anim", "homepage_out"));
        } else {
            this.showAnim = AnimationUtils.loadAnimation(this.context, MResource.getIdByName(this.context, "anim", "homepage_in2"));
            this.hideAnim = AnimationUtils.loadAnimation(this.context, MResource.getIdByName(this.context, "anim", "homepage_out2"));
        }
        this.showAnim.setFillEnabled(true);
        this.showAnim.setFillAfter(true);
        this.hideAnim.setFillEnabled(true);
        this.hideAnim.setFillAfter(true);
    }

    public void initWebView() {
        this.webView.setWebViewClient(new SelfLoadWebViewClient(this));
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setLoadsImagesAutomatically(true);
        this.webView.getSettings().setAppCacheEnabled(false);
        this.webView.getSettings().setDomStorageEnabled(true);
        // A WebView holds a single client, so this replaces the one set above and link handling
        // comes from SchemeWebViewClient.
        this.webView.setWebViewClient(new SchemeWebViewClient(this));
        this.webView.loadUrl(buildUrl(UrlConfig.customerServiceUrl));
    }

    public String buildUrl(String src) {
        // For a millisecond string of 1234567890123, logintime below becomes 1234567890.
        String time = System.currentTimeMillis() + "";
        // Login time in seconds, signed together with the user name
        String logintime = time.substring(0, time.length() - 3);
        // The signature is the MD5 of username, appkey and logintime joined in that order. The
        // appkey only enters the signature and is not placed in the URL.
        String sign = Md5Util.md5("username=" + ValnonorSDKAppService.userInfo.username + "&appkey=" + UrlConfig.appKey + "&logintime=" + logintime);
        // gameid, username, logintime, sign and device=android are appended after a '?', which
        // assumes src has no query string of its own.
        String url = src + "?gameid=" + ValnonorSDKAppService.gameId + "&username=" + ValnonorSDKAppService.userInfo.username + "&logintime=" + logintime + "&sign=" + sign + "&device=android";
        return url;
    }

    public void initView() {
        this.summaryLayout = (LinearLayout) rootView.findViewById(MResource.getIdByName(this.context, "id", "sum_lin"));
        this.summaryLayout.setAnimation(this.showAnim);
        this.summaryLayout.setVisibility(View.VISIBLE);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // This listener is attached only to backButton, so no id check is needed. Disabling the
        // button keeps the dismiss task from being posted more than once.
        this.backButton.setClickable(false);
        this.summaryLayout.setAnimation(this.hideAnim);
        this.summaryLayout.setVisibility(View.INVISIBLE);
        this.handler.postDelayed(new DismissCustomerServiceTask(this), 500L);
    }
}
