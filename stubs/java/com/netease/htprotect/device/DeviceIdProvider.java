package com.netease.htprotect.device;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for NetEase HTProtect's DeviceIdProvider (third-party, not available): a 36-character device UUID,
 * made once and kept in the app's preferences.
 */
public class DeviceIdProvider {

    public static String getUuid(Context context) {
        SharedPreferences sp = context.getSharedPreferences("htprotect_device", Context.MODE_PRIVATE);
        String uuid = sp.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
