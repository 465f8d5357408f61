/*
 * Application subclass that only defers to QuickSdkApplication's onCreate and adds nothing of its
 * own.
 */
package com.privevia;

import com.quicksdk.QuickSdkApplication;

/**
 * @description: 用于初始化渠道Application
 */

public class SHSdkApplication extends QuickSdkApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
