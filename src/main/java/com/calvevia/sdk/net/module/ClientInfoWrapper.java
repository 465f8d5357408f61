/*
 * Builds a JSON string of package, config and device details once and caches it for use as a
 * request header. The first call with a non-null context fixes the value for the life of the
 * process, so loadConfig should run before it. A call with a null context changes nothing.
 */
package com.calvevia.sdk.net.module;

import android.content.Context;
import android.os.Build;

import com.calvevia.sdk.ChannelSdk;
import com.calvevia.sdk.config.Configurationer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求头 HEAD-INFO: 客户端与设备信息
 */
public class ClientInfoWrapper {

    private static String sHeader;

    public static synchronized void init(Context context) {
        // Both entry points pass through this synchronized method, so concurrent callers build the
        // header only once.
        if (sHeader != null || context == null) {
            return;
        }
        JSONObject info = new JSONObject();
        try {
            info.put("package_name", context.getPackageName());
            info.put("game_appid", Configurationer.getInstance().getGame_appid());
            info.put("channel_id", Configurationer.getInstance().getChannel_id());
            info.put("sdk_version", ChannelSdk.getInstance().getSdkVersion());
            info.put("device", "android");
            info.put("os_version", Build.VERSION.RELEASE);
            info.put("model", Build.MODEL);
            info.put("brand", Build.BRAND);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sHeader = info.toString();
    }

    /** context 可为空, 尚未初始化时返回 "" */
    public static String getHeader(Context context) {
        init(context);
        return sHeader == null ? "" : sHeader;
    }
}
