/*
 * Lazily created singleton; getDeviceModel joins manufacturer, model and OS release, for example
 * "Maker X1 Android 13".
 */
package com.calvevia.sdk.utils;

import android.content.Context;
import android.os.Build;

/**
 * 设备信息
 */
public class DeviceInfo {

    private static DeviceInfo sDeviceInfo;

    public static synchronized DeviceInfo instance(Context context) {
        if (sDeviceInfo == null) {
            sDeviceInfo = new DeviceInfo();
        }
        return sDeviceInfo;
    }

    public String getDeviceModel() {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }
}
