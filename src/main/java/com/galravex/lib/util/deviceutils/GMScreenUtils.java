/*
 * Reads width and height in pixels from the display metrics of the given context's resources, so
 * the values follow that context's current configuration, such as orientation.
 */
package com.galravex.lib.util.deviceutils;

import android.content.Context;

/**
 * 屏幕尺寸（像素）
 */
public class GMScreenUtils {

    public static int getAppScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getAppScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
