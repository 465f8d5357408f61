/*
 * Builds a random string of the requested length from 62 letters and digits using one shared
 * SecureRandom; a length of zero or less returns an empty string.
 */
package com.galravex.lib.util.timer;

import java.security.SecureRandom;

/**
 * 随机串
 */
public class GMStringUtils {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String getRandomString(int length) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            builder.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return builder.toString();
    }
}
