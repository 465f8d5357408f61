/*
 * Delegates MD5 hashing to `MD5Util.getMD5` from `org.cocos2dx.cpp`.
 */
package com.valnonor.sdk.util;

import org.cocos2dx.cpp.MD5Util;

public class Md5Util {
    // MD5摘要，32位小写十六进制
    public static String md5(String content) {
        return MD5Util.getMD5(content);
    }
}
