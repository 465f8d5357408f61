/*
 * Writes debug messages to Logcat under one fixed tag.
 */
package com.valnonor.sdk.util;

import android.util.Log;

public class Logger {
    private static final String TAG = "ValnonorSDK";

    public static void msg(String msg) {
        Log.d(TAG, msg);
    }
}
