/*
 * Appends a sign parameter to an already sorted parameter string by hashing the string together
 * with the configured sign key.
 */
package com.calvevia.sdk.net;

import com.calvevia.sdk.config.Configurationer;

import org.cocos2dx.cpp.MD5Util;

public class Utils {

    /**
     * 参数签名: 排序后的参数串 + &sign=md5(参数串 + 密钥)
     */
    public static String sign(String sortString) {
        return sortString + "&sign=" + MD5Util.getMD5(sortString + Configurationer.getInstance().getSign_key());
    }

    /**
     * 论坛参数签名
     */
    public static String signForum(String sortString) {
        // Forum requests get exactly the same signature as sign.
        return sign(sortString);
    }
}
