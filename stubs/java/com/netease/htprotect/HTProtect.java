package com.netease.htprotect;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * Stand-in for NetEase YiDun HTProtect (anti-cheat SDK, com.netease.htprotect.HTProtect), which cannot be had
 * here: the members SDKSecurityManager calls. init checks its ids, setRoleInfo keeps the role, ioctl answers
 * from the device it runs on.
 */
public class HTProtect {

    /** Result of init: code 200 on success. */
    public interface HTPCallback {
        void onReceive(int code, String msg);
    }

    private static Context context;
    private static JSONObject role;

    public static void init(Context ctx, String appId, String appKey, int serverType, HTPCallback callback) {
        if (ctx == null || appId == null || appId.isEmpty() || appKey == null || appKey.isEmpty()) {
            callback.onReceive(-1, "invalid appId or appKey");
            return;
        }
        context = ctx.getApplicationContext();
        callback.onReceive(200, "init success, serverType " + serverType);
    }

    public static int setRoleInfo(String roleId, String roleName, String roleAccount, String roleServer, int serverId,
                                  String gameJson) {
        if (context == null) {
            return -1;
        }
        try {
            role = new JSONObject().put("roleId", roleId).put("roleName", roleName).put("account", roleAccount)
                    .put("server", roleServer).put("serverId", serverId).put("game", new JSONObject(gameJson));
            return 0;
        } catch (JSONException e) {
            return -2;
        }
    }

    public static void logOut() {
        role = null;
    }

    /** 0x1 emulator name, 0x2 root flag, 0x8 collected data (JSON); "" for other requests. */
    public static String ioctl(int request, String data) {
        boolean emulator = Build.FINGERPRINT.startsWith("generic") || Build.HARDWARE.equals("ranchu");
        boolean root = new File("/system/bin/su").exists() || new File("/system/xbin/su").exists();
        switch (request) {
            case 0x1:
                return emulator ? Build.MODEL : "";
            case 0x2:
                return root ? "1" : "0";
            case 0x8:
                try {
                    return new JSONObject().put("model", Build.MODEL).put("emulator", emulator).put("root", root)
                            .put("role", role == null ? JSONObject.NULL : role.optString("roleId")).toString();
                } catch (JSONException e) {
                    return "";
                }
            default:
                return "";
        }
    }
}
