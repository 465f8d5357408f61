/*
 * Guesses whether the app runs on an emulator by matching Build fingerprint, model, manufacturer,
 * hardware, product, brand and device strings against emulator markers. A single match is enough
 * to return true, so a real device whose strings happen to match is reported as an emulator too.
 */
package com.galravex.lib.util;

import android.os.Build;

/**
 * 模拟器检测
 */
public class EmulatorUtils {

    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.HARDWARE.equals("goldfish")
                || Build.HARDWARE.equals("ranchu")
                || Build.HARDWARE.contains("vbox86")
                || Build.PRODUCT.startsWith("sdk")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
    }
}
