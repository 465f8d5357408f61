package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for ByteDance AppLog (ocean-engine reporting SDK, an ad/attribution service, not available): keeps
 * the config it was started with and every event it is given ({"event": name, "params": {…}}), so a caller's
 * result can be read back. There is no upload.
 */
public class AppLog {

    private static InitConfig config;
    private static boolean encryptAndCompress;
    private static final List<JSONObject> events = new CopyOnWriteArrayList<>();

    public static void setEncryptAndCompress(boolean enable) {
        encryptAndCompress = enable;
    }

    public static void init(Context context, InitConfig initConfig, Activity activity) {
        config = initConfig;
        log("init aid=" + initConfig.getAid() + " channel=" + initConfig.getChannel()
                + " encrypt=" + encryptAndCompress);
    }

    public static void onEventV3(String event, JSONObject params) {
        try {
            events.add(new JSONObject().put("event", event).put("params", params == null ? new JSONObject() : params));
            log("onEventV3 " + event + " " + params);
        } catch (Exception e) {
            log("onEventV3 failed: " + e);
        }
    }

    /** The config given to init (null before). */
    public static InitConfig getInitConfig() {
        return config;
    }

    /** Every event given so far. */
    public static List<JSONObject> getEvents() {
        return events;
    }

    private static void log(String msg) {
        if (config != null && config.isLogEnable() && config.getLogger() != null) {
            config.getLogger().log(msg, null);
        }
    }
}
