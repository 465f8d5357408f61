/*
 * Keeps a public, mutable foreground flag that starts false, and reads the app's display label
 * from its ApplicationInfo.
 */
package com.galravex.lib.util;

import android.content.Context;

/**
 * 应用信息
 */
public class GMAppUtil {

    // 应用是否在前台
    public static boolean isForeground = false;

    /**
     * 应用名称
     */
    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }
}
