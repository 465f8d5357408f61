/*
 * Reads an assets file into a UTF-8 string and looks up keys in a JSON object, falling back to "".
 */
package com.galravex.lib.util;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 读取 assets 配置
 */
public class GMConfigureUtil {

    /**
     * assets 文件内容，文件不存在时为 null
     */
    public static String getAssetsString(Context context, String fileName) {
        // try-with-resources closes the asset stream on every path.
        try (InputStream is = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            // Copies in 1 KB chunks until read returns -1, so the whole file ends up in memory.
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            // Any read failure, not only a missing file, also gives null.
            return null;
        }
    }

    /**
     * sdk_info 中 key 的值，没有时为 ""
     */
    public static String getSdkInfo(JSONObject jsonObject, String key) {
        return jsonObject.optString(key, "");
    }
}
