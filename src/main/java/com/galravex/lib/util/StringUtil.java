/*
 * Removes repeated characters, keeping each character's first occurrence in order, and returns an
 * empty string for null.
 */
package com.galravex.lib.util;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * 去掉重复字符，保留第一次出现的（全 0 的 oaid 得到 "0" 或 "0-"）
     */
    public static String filter(String str) {
        if (str == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (char c : str.toCharArray()) {
            // Each character is searched for in the result built so far; for example, "abcabd"
            // yields "abcd".
            if (builder.indexOf(String.valueOf(c)) < 0) {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
