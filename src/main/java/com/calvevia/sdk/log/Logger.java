/*
 * Both instances log under the ChannelSdk tag. The shared isDebug flag starts false, so dev()
 * stays silent until setDebug(true) is called.
 */
package com.calvevia.sdk.log;

import android.util.Log;

/**
 * 日志: debug() 总是输出, dev() 只在调试模式输出
 */
public class Logger {

    private static final String TAG = "ChannelSdk";

    private static final Logger sDebug = new Logger(true);

    private static final Logger sDev = new Logger(false);

    /**
     * This flag is separate from Configurationer's debug flag; only setDebug in this class changes
     * it.
     */
    private static boolean isDebug;

    private final boolean always;

    private Logger(boolean always) {
        this.always = always;
    }

    public static Logger debug() {
        return sDebug;
    }

    public static Logger dev() {
        return sDev;
    }

    public static void setDebug(boolean debug) {
        isDebug = debug;
    }

    public void i(String msg) {
        if (always || isDebug) {
            // String.valueOf turns a null message into "null" before it is logged.
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public void e(String msg) {
        if (always || isDebug) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
