/*
 * Signing helpers. md5 and the hex conversion delegate to the MD5Util in the org.cocos2dx.cpp
 * package. getParamsSerializeString gives a key-sorted text form of a parameter map.
 * hmacSha1Encrypt signs the UTF-8 bytes of the data with a UTF-8 key.
 */
package com.galravex.lib.util;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 签名工具
 */
public class MD5Util {

    public static String md5(String content) {
        return org.cocos2dx.cpp.MD5Util.getMD5(content);
    }

    /**
     * 按 key 排序后的参数串 {k=v, k2=v2}
     */
    public static String getParamsSerializeString(Map<String, Object> params) {
        // TreeMap sorts the String keys in natural order, so {b=2, a=1} becomes "{a=1, b=2}"; a
        // null key makes the copy throw.
        return new TreeMap<>(params).toString();
    }

    /**
     * HmacSHA1 十六进制签名
     */
    public static String hmacSha1Encrypt(String data, String key) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return org.cocos2dx.cpp.MD5Util.toHexString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }
}
