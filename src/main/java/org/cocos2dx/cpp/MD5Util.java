/*
 * Computes an MD5 digest of a string's UTF-8 bytes and renders it as lowercase hex, two digits per
 * byte, giving 32 characters.
 */
package org.cocos2dx.cpp;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
    // MD5摘要，32位十六进制
    public static String getMD5(String content) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(content.getBytes("UTF-8"));
            return toHexString(digest.digest());
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only after an exception was caught, so callers get an empty string instead of an
        // exception.
        return "";
    }
    public static String toHexString(byte[] bytes) {
        StringBuilder hexString = new StringBuilder();
        for (byte b : bytes) {
            int v = b & 0xFF;
            // Pads values below 0x10 to two digits: byte 10 gives "a", written as "0a", while byte
            // -1 masks to 255 and gives "ff".
            if(Integer.toHexString(v).length() == 1){
                hexString.append("0");
                hexString.append(Integer.toHexString(v));
            }else{
                hexString.append(Integer.toHexString(v));
            }
        }
        return hexString.toString();
    }
}
