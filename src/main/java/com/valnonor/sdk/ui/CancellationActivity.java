/*
 * Reuses FloatWebActivity to show the account-cancellation page, by writing the url and title into
 * the intent before the parent class reads them.
 */
package com.valnonor.sdk.ui;

import android.os.Bundle;

import com.valnonor.sdk.floatwindow.FloatWebActivity;
import com.valnonor.sdk.util.UrlConfig;

/**
 * 账号注销：渠道的注销页面
 */
public class CancellationActivity extends FloatWebActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        UrlConfig.init(getApplicationContext());
        getIntent().putExtra("url", UrlConfig.buildUrl(UrlConfig.cancellationUrl));
        getIntent().putExtra("title", "账号注销");
        // This must come after the putExtra calls, because the parent reads url and title from the
        // intent in its own onCreate.
        super.onCreate(savedInstanceState);
    }
}
