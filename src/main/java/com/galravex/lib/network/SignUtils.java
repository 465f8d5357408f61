/*
 * Adds signing headers to a request: app id, a timestamp in seconds, a 16-character random nonce
 * and an MD5 over the request parts.
 */
package com.galravex.lib.network;

import com.galravex.lib.constant.SDKConstant;
import com.galravex.lib.util.MD5Util;
import com.galravex.lib.util.timer.GMStringUtils;

import java.util.Map;

/**
 * Json / Get 接口签名：x-timestamp、x-nonce、x-sign 请求头
 */
public class SignUtils {

    /**
     * @param method 请求方法
     * @param path   接口路径
     * @param body   参数 json
     * @param headers 追加签名的请求头
     */
    public static Map<String, String> xSign(String method, String path, String body, Map<String, String> headers) {
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String nonce = GMStringUtils.getRandomString(16);
        headers.put("x-appid", SDKConstant.INSTANCE.getSDK_APP_ID());
        headers.put("x-timestamp", timestamp);
        headers.put("x-nonce", nonce);
        // Parts are joined with newlines in this order and end with the app key, e.g.
        // "GET\n/path\nbody\n<timestamp>\n<nonce>\n<key>". The server must rebuild the same
        // string, and each call produces a new timestamp and nonce.
        headers.put("x-sign", MD5Util.md5(method + "\n" + path + "\n" + body + "\n" + timestamp + "\n" + nonce
                + "\n" + SDKConstant.INSTANCE.getSDK_APP_KEY()));
        // The caller's map is changed in place and returned, so it must be mutable and non-null.
        return headers;
    }
}
