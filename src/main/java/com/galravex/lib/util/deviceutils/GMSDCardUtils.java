/*
 * Writes a small JSON record of the package name, game id, appid and channel to
 * gmsdk/<package>.json under the external storage root, replacing any earlier file. The context
 * comes from SDKContextHolder, and the ids are read from HttpConstant at call time, so the file
 * holds whatever values they have then.
 */
package com.galravex.lib.util.deviceutils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.galravex.lib.SDKContextHolder;
import com.galravex.lib.constant.SDKConstant;
import com.galravex.lib.network.net.HttpConstant;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 外部存储
 */
public class GMSDCardUtils {

    /**
     * 把当前游戏信息写到外部存储 gmsdk/&lt;包名&gt;.json，供盒子读取
     */
    public static void saveGameInfoToLocal() {
        Context context = SDKContextHolder.getApplicationContext();
        File dir = new File(Environment.getExternalStorageDirectory(), "gmsdk");
        try {
            JSONObject info = new JSONObject();
            info.put("package_name", context.getPackageName());
            info.put("game_id", HttpConstant.SDK_GAME_ID);
            info.put("appid", HttpConstant.SDK_APPID);
            info.put("channel", HttpConstant.SDK_CHANNEL_ID);
            // If the directory cannot be created, the method returns silently. Any JSON or I/O
            // exception is only logged, so the caller is never told the write failed.
            if (!dir.exists() && !dir.mkdirs()) {
                return;
            }
            // try-with-resources closes the stream even when the write throws.
            try (FileOutputStream out = new FileOutputStream(new File(dir, context.getPackageName() + ".json"))) {
                out.write(info.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            Log.e(SDKConstant.INSTANCE.getSDK_TAG(), "saveGameInfoToLocal: " + e);
        }
    }
}
