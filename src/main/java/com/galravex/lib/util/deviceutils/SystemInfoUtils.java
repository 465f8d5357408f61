/*
 * Starts OAID retrieval on a background thread and derives a device id. The id prefers
 * OAIDConstants.OAID, then the Android ID, then a random UUID kept in SharedPreferences file
 * gm_device under key uuid. Whichever value is chosen is passed through md5.
 */
package com.galravex.lib.util.deviceutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.galravex.lib.oaid.OAIDConstants;
import com.galravex.lib.oaid.OaidHelper;
import com.galravex.lib.util.MD5Util;

import java.util.UUID;

/**
 * OAID 获取与设备 ID
 */
public class SystemInfoUtils {

    /**
     * 在子线程中获取 OAID，结果通过 OaidHelper 的回调返回
     */
    public static void OAIDInit(Context context) {
        // Each call starts a new thread with the OaidHelper instance as its Runnable. getDeviceId
        // reads OAIDConstants.OAID when it is called, so an id computed before any OAID is stored
        // there comes from a fallback source.
        new Thread(OaidHelper.getInstance(context), "OAIDInit").start();
    }

    /**
     * 设备 ID：OAID、Android ID 或首次生成并保存的 UUID 的 md5
     */
    public static String getDeviceId(Context context) {
        String source = OAIDConstants.OAID;
        if (source == null || source.isEmpty()) {
            source = GMDeviceUtils.getAndroidID(context);
        }
        if (source.isEmpty()) {
            SharedPreferences sp = context.getSharedPreferences("gm_device", Context.MODE_PRIVATE);
            source = sp.getString("uuid", "");
            if (source.isEmpty()) {
                source = UUID.randomUUID().toString();
                // Saving the generated UUID makes later calls on the same install hash the same
                // value, as long as no earlier source becomes available.
                sp.edit().putString("uuid", source).apply();
            }
        }
        return MD5Util.md5(source);
    }
}
