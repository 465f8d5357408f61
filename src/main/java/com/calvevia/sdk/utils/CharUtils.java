/*
 * String helpers for building request parameters: sorted, URL-encoded query strings, null-or-empty
 * checks and conditional copying between maps.
 */
package com.calvevia.sdk.utils;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

public class CharUtils {

    /**
     * 按key排序拼接 k=v&k=v, 值做URL编码
     */
    public static String getSortString(Map map) {
        StringBuilder builder = new StringBuilder();
        // TreeMap sorts by the keys' natural order, so keys must be mutually comparable and
        // non-null. Example: {b="x y", a=1} gives "a=1&b=x+y". Keys are not encoded, and a null
        // value becomes "null".
        for (Object entry : new TreeMap<Object, Object>(map).entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(e.getKey()).append('=')
                    .append(URLEncoder.encode(String.valueOf(e.getValue()), StandardCharsets.UTF_8));
        }
        return builder.toString();
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 源map中有该key时复制到目标map
     */
    public static void safelyPut(Map<String, Object> src, String key, Map<String, Object> dst) {
        // A key whose value is null is skipped, just like a missing key.
        if (src != null && src.get(key) != null) {
            dst.put(key, src.get(key));
        }
    }
}
