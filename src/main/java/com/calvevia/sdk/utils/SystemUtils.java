/*
 * Returns the app's display label as resolved by the package manager from its application info.
 */
package com.calvevia.sdk.utils;

import android.content.Context;

public class SystemUtils {

    /** 应用名称 */
    public static String getAppName(Context context) {
        return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
    }
}
