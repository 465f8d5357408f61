/*
 * Returns the app's own versionName, or an empty string when the package lookup fails or the name
 * is unset.
 */
package com.galravex.lib.util.deviceutils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用版本
 */
public class GMAppVersionUtils {

    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
