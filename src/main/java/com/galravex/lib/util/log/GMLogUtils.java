/*
 * Sends debug and error messages to android.util.Log only while SDKConstant's IS_LOG flag is on,
 * reading the flag on every call. Messages use the SDK tag unless a tag is given.
 */
package com.galravex.lib.util.log;

import android.util.Log;

import com.galravex.lib.constant.SDKConstant;

/**
 * 日志，SDKConstant.IS_LOG 打开时打印
 */
public class GMLogUtils {

    public static void d(String msg) {
        d(SDKConstant.INSTANCE.getSDK_TAG(), msg);
    }

    public static void d(String tag, String msg) {
        if (SDKConstant.INSTANCE.getIS_LOG()) {
            Log.d(tag, msg);
        }
    }

    public static void e(String msg) {
        if (SDKConstant.INSTANCE.getIS_LOG()) {
            Log.e(SDKConstant.INSTANCE.getSDK_TAG(), msg);
        }
    }
}
