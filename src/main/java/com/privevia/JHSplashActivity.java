/*
 * Abstract QuickSDK splash screen whose stop callback goes to the subclass's onJHSplashFinish,
 * with background color 0.
 */
package com.privevia;

import com.quicksdk.QuickSdkSplashActivity;

/**
 * @description: quicksdk 启动页
 */

public abstract class JHSplashActivity extends QuickSdkSplashActivity {

    @Override
    public void onSplashStop() {
        onJHSplashFinish();
    }

    @Override
    public int getBackgroundColor() {
        return 0;
    }

    public abstract void onJHSplashFinish();

}
