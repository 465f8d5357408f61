/*
 * Reads a whole asset file as UTF-8 and parses it as a JSON object.
 */
package com.calvevia.sdk.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class IOUtils {

    private static final String ASSETS = "assets/";

    /**
     * 读取assets中的json文件
     *
     * @param path 如 "assets/sh_config.json"
     */
    public static JSONObject readAssetsJson(Context context, String path) throws IOException, JSONException {
        // AssetManager paths are relative to the assets root, so "assets/sh_config.json" becomes
        // "sh_config.json". A path without the prefix is used unchanged.
        String name = path.startsWith(ASSETS) ? path.substring(ASSETS.length()) : path;
        // try-with-resources closes the stream. A missing file throws IOException, and text that
        // is not a JSON object throws JSONException.
        try (InputStream in = context.getAssets().open(name)) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
