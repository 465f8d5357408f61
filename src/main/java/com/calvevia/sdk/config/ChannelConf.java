/*
 * Wraps the "channel" object of the loaded configuration and reads its fields through typed
 * accessors; Configurationer builds a new one on each loadConfig call and keeps it in a static
 * field.
 */
package com.calvevia.sdk.config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 渠道配置: 配置文件中的 channel 部分
 */
public class ChannelConf {

    private final JSONObject conf;

    public ChannelConf(JSONObject conf) {
        this.conf = conf;
    }

    /**
     * Throws JSONException when the key is absent, whereas optValue returns null in that case.
     */
    public Object getValue(String key) throws JSONException {
        return conf.get(key);
    }

    public Object optValue(String key) {
        return conf.opt(key);
    }

    /**
     * The typed accessors never throw: a missing key gives "" for strings and false for booleans.
     */
    public String getChannelplugin() {
        return conf.optString("channelplugin");
    }

    public String getPluginactivity() {
        return conf.optString("pluginactivity");
    }

    public boolean isSdkexit() {
        return conf.optBoolean("sdkexit");
    }

    public boolean isAccountswitch() {
        return conf.optBoolean("accountswitch");
    }

    public boolean isShowAnnouncement() {
        return conf.optBoolean("showAnnouncement");
    }
}
