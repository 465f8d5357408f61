/*
 * Collects device facts through platform APIs. Free and total memory come from ActivityManager,
 * and free and total space from StatFs. It also returns the Android ID, the supported ABIs, the
 * IMEI when phone-state permission is granted, and a root check. getAndroidID and getImei return
 * an empty string rather than null.
 */
package com.galravex.lib.util.deviceutils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.File;

/**
 * 设备信息：内存（MB）、存储（字节）、Android ID、ABI、IMEI、root
 */
public class GMDeviceUtils {

    private static ActivityManager.MemoryInfo memoryInfo(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info;
    }

    public static long getAvailRAM(Context context) {
        // Integer division truncates to whole megabytes: 1,610,612,736 bytes gives 1536.
        return memoryInfo(context).availMem / (1024 * 1024);
    }

    public static long getTotalRAM(Context context) {
        return memoryInfo(context).totalMem / (1024 * 1024);
    }

    public static long getAvailStorage(Context context) {
        // Both storage methods measure the data directory, in bytes, rather than external storage.
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getAvailableBytes();
    }

    public static long getTotalStorage(Context context) {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getTotalBytes();
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getABIs() {
        // Joined in the platform's preference order, for example "arm64-v8a,armeabi-v7a".
        return String.join(",", Build.SUPPORTED_ABIS);
    }

    /**
     * 有 READ_PHONE_STATE 权限时的 IMEI，否则为 ""
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        try {
            // The permission check comes first, so the TelephonyManager call is made only when it
            // is granted. Any exception also yields an empty string.
            if (context.checkSelfPermission("android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getImei();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isDeviceRooted() {
        // Any one existing su binary or Superuser path is enough. Otherwise a build whose tags
        // contain test-keys counts as rooted.
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su", "/system/app/Superuser.apk"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return Build.TAGS != null && Build.TAGS.contains("test-keys");
    }
}
