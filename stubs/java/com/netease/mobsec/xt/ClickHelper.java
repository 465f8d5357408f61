package com.netease.mobsec.xt;

import android.os.SystemClock;

/**
 * Stand-in for NetEase mobsec's ClickHelper (third-party click collector, not available): startHook starts a
 * collection session; getClickInfos tells the session's state (no input hook exists here, so no clicks).
 */
public class ClickHelper {

    private static final ClickHelper INSTANCE = new ClickHelper();

    private long hookedAt = -1;

    public static ClickHelper get() {
        return INSTANCE;
    }

    /** 0 when the session starts, 1 when it already runs. */
    public int startHook() {
        if (hookedAt >= 0) {
            return 1;
        }
        hookedAt = SystemClock.elapsedRealtime();
        return 0;
    }

    public String getClickInfos() {
        if (hookedAt < 0) {
            return "";
        }
        return "{\"since\":" + (SystemClock.elapsedRealtime() - hookedAt) + ",\"clicks\":[]}";
    }
}
