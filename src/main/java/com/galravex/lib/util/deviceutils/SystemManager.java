/*
 * Exposes Build and Locale values and checks for HarmonyOS once, when the class loads, by reading
 * system properties through reflection on android.os.SystemProperties.
 */
package com.galravex.lib.util.deviceutils;

import android.os.Build;

import java.util.Locale;

/**
 * 系统信息
 */
public class SystemManager {

    // 是否鸿蒙系统
    public static boolean isHarmonyOs = "harmony".equalsIgnoreCase(getProperty("ro.build.characteristics"))
            || !getHarmonyVersion().isEmpty();

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getHarmonyVersion() {
        return getProperty("hw_sc.build.platform.version");
    }

    private static String getProperty(String key) {
        try {
            // The hidden get method is called statically via reflection. Any failure, or a null
            // result, yields an empty string, which isHarmonyOs treats as absent.
            Object value = Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
