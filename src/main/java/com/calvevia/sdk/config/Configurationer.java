/*
 * Loads the SDK's JSON settings from the app's assets into a process-wide singleton and serves
 * them through getters. loadConfig must run first: until then config is an empty object, so the
 * string getters return "" and getChannelConf returns null. The "channel" sub-object is wrapped in
 * a ChannelConf held statically. The debug flag is copied out of the JSON so setDebug can override
 * it in memory.
 */
package com.calvevia.sdk.config;

import android.content.Context;

import com.calvevia.sdk.utils.IOUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK配置: 读取 assets/sh_config.json
 */
public class Configurationer {

    private static final String CONFIG_FILE = "assets/sh_config.json";

    private static Configurationer sConfigurationer;

    private static ChannelConf sChannelConf;

    private JSONObject config = new JSONObject();

    private boolean isDebug;

    public static synchronized Configurationer getInstance() {
        if (sConfigurationer == null) {
            sConfigurationer = new Configurationer();
        }
        return sConfigurationer;
    }

    public void loadConfig(Context context) throws IOException, JSONException {
        // Steps run in order, so if "channel" is missing, getJSONObject throws after config and
        // isDebug are already replaced, and sChannelConf keeps its previous value.
        config = IOUtils.readAssetsJson(context, CONFIG_FILE);
        isDebug = config.optBoolean("debug");
        sChannelConf = new ChannelConf(config.getJSONObject("channel"));
    }

    public static ChannelConf getChannelConf() {
        return sChannelConf;
    }

    public boolean isDebug() {
        return isDebug;
    }

    /**
     * The override lasts only until the next loadConfig call, which rereads "debug" from the file.
     */
    public void setDebug(boolean debug) {
        isDebug = debug;
    }

    public String getSdkchannel() {
        return config.optString("sdkchannel");
    }

    public String getGame_appid() {
        return config.optString("game_appid");
    }

    public String getChannel_id() {
        return config.optString("channel_id");
    }

    public String getPackage_id() {
        return config.optString("package_id");
    }

    /** SDK服务器地址 */
    public String getSdk_url() {
        return config.optString("sdk_url");
    }

    /** 论坛页面地址 */
    public String getForum_url() {
        return config.optString("forum_url");
    }

    /** 签名密钥 */
    public String getSign_key() {
        return config.optString("sign_key");
    }
}
