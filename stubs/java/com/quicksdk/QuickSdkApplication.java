/* Stand-in for the QuickSDK aggregator core (com.quicksdk, third-party, not available): called members only. */
package com.quicksdk;

import android.app.Application;

import com.quicksdk.utility.AppConfig;

/** Reads QuickSDK's settings and loads the channel's adapters. */
public class QuickSdkApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.getInstance().load(this);
        QuickSDK.getInstance().loadChannel(getApplicationContext());
    }
}
