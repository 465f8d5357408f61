/*
 * Reads server URLs and the app key once from a properties asset into static fields. It also
 * builds web-page URLs that carry the game id, the current user name, a login time in seconds and
 * an MD5 signature. init must run before buildUrl or sign; until then appKey and the URLs are
 * still null.
 */
package com.valnonor.sdk.util;

import android.content.Context;

import com.valnonor.sdk.ValnonorSDKAppService;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * 渠道服务器地址，读自 assets/valnonor_config.properties
 */
public class UrlConfig {
    public static String baseUrl;
    public static String customerServiceUrl;
    public static String cancellationUrl;
    public static String actionUrl;
    public static String appKey;

    public static synchronized void init(Context context) {
        // A non-null baseUrl marks a finished load; if the asset is missing or lacks base_url,
        // later calls read it again.
        if (baseUrl != null) {
            return;
        }
        Properties config = new Properties();
        try (InputStream in = context.getAssets().open("valnonor_config.properties")) {
            // Reading through a UTF-8 reader lets the values hold non-Latin text.
            config.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            Logger.msg("valnonor_config.properties: " + e);
            return;
        }
        baseUrl = config.getProperty("base_url");
        customerServiceUrl = config.getProperty("customer_service_url");
        cancellationUrl = config.getProperty("cancellation_url");
        actionUrl = config.getProperty("action_url");
        appKey = config.getProperty("app_key");
        // An id already set elsewhere wins over the file.
        if (ValnonorSDKAppService.appId == null) {
            ValnonorSDKAppService.appId = config.getProperty("app_id");
        }
        if (ValnonorSDKAppService.gameId == null) {
            ValnonorSDKAppService.gameId = config.getProperty("game_id");
        }
    }

    /** 当前用户名（未登录为空） */
    static String username() {
        return ValnonorSDKAppService.userInfo == null ? "" : ValnonorSDKAppService.userInfo.username;
    }

    /** 签名：md5("username=…&appkey=…&logintime=…") */
    static String sign(String logintime) {
        return Md5Util.md5("username=" + username() + "&appkey=" + appKey + "&logintime=" + logintime);
    }

    /** 网页地址加上游戏、用户和签名 */
    public static String buildUrl(String url) {
        // The same seconds value goes into the query and the signature: url U gives
        // U?gameid=G&username=N&logintime=T&sign=md5("username=N&appkey=K&logintime=T").
        String logintime = String.valueOf(System.currentTimeMillis() / 1000);
        return url + "?gameid=" + ValnonorSDKAppService.gameId + "&username=" + username()
                + "&logintime=" + logintime + "&sign=" + sign(logintime);
    }
}
