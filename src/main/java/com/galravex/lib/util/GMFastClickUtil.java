/*
 * Limits YD data posts to one per minute. Callers record a post time with setLastYDPostDataTime,
 * and isYDFastPostData compares the current clock against it.
 */
package com.galravex.lib.util;

/**
 * 防止频繁操作
 */
public class GMFastClickUtil {

    // 易盾数据上报间隔
    private static final long YD_POST_DATA_INTERVAL = 60 * 1000;

    private static long lastYDPostDataTime = 0;

    /**
     * 距上次易盾上报是否不足间隔
     */
    public static boolean isYDFastPostData() {
        // Because the stored time starts at 0, the first check returns false. A time stored in the
        // future keeps it true until 60 s after that time.
        return System.currentTimeMillis() - lastYDPostDataTime < YD_POST_DATA_INTERVAL;
    }

    public static void setLastYDPostDataTime(long time) {
        lastYDPostDataTime = time;
    }
}
