/*
 * Reads a string or int field and uses the fallback only when the key is absent.
 */
package com.calvevia.sdk.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /** 没有该字段时返回 "" */
    public static String getString(JSONObject json, String key) throws JSONException {
        return json.has(key) ? json.getString(key) : "";
    }

    /** 没有该字段时返回默认值 */
    public static int getInt(JSONObject json, String key, int def) throws JSONException {
        // A present key of the wrong type still throws JSONException instead of returning def.
        return json.has(key) ? json.getInt(key) : def;
    }
}
