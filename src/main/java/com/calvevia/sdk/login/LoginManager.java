/*
 * Finishes a channel login. It reads the plugin's login JSON, merges it with the plugin's extra
 * fields, stores uid and token on the shared UserInfo, reports the uid to statistics and passes
 * the result to the game's listener container. Failure and success both release the login lock
 * before the game is called back. The merged map stays readable afterwards through getLoginData.
 */
package com.calvevia.sdk.login;

import com.calvevia.sdk.ChannelSdkListener;
import com.calvevia.sdk.SdkFunction;
import com.calvevia.sdk.log.Logger;
import com.calvevia.sdk.manager.ChannelSdkManager;
import com.calvevia.sdk.plugin.PluginProtocol;
import com.calvevia.sdk.user.UserInfo;
import com.calvevia.sdk.wrapper.ChannelListenerContainer;
import com.galravex.statistics.constant.StatisManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * 渠道登录成功后: 保存用户, 通知统计, 释放登录锁, 回调游戏
 */
public class LoginManager {

    /**
     * Created lazily by the synchronized getInstance, so the process holds a single instance.
     */
    private static LoginManager sLoginManager;

    private HashMap<String, Object> loginData;

    public static synchronized LoginManager getInstance() {
        if (sLoginManager == null) {
            sLoginManager = new LoginManager();
        }
        return sLoginManager;
    }

    public void login() {
        PluginProtocol plugin = ChannelSdkManager.getPlugin();
        JSONObject data = plugin.getLoginData();
        // A null object or a missing or empty uid counts as failure, and the listener then gets
        // LOGIN_FAILD with null data.
        if (data == null || data.optString("uid").isEmpty()) {
            SdkFunction.releaseLoginLock();
            onResult(ChannelSdkListener.LOGIN_FAILD, "login data empty", null);
            return;
        }
        HashMap<String, Object> result = new HashMap<>();
        Iterator<String> keys = data.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            result.put(key, data.opt(key));
        }
        // Extra fields go in last and overwrite login keys with the same name. With data
        // {"uid":"42","token":"t"} and extras {"token":"x"}, the map holds token "x" while
        // UserInfo keeps "t".
        result.putAll(plugin.getLoginExt());
        UserInfo userInfo = ChannelSdkManager.getInstance().getUserInfo();
        userInfo.setUid(data.optString("uid"));
        userInfo.setToken(data.optString("token"));
        loginData = result;
        Logger.dev().i("login success uid:" + userInfo.getUid());
        StatisManager.INSTANCE.setLogin(userInfo.getUid());
        SdkFunction.releaseLoginLock();
        onResult(ChannelSdkListener.LOGIN_SUCCESS, "login success", result);
    }

    /**
     * @param code 0 成功 1 失败 2 取消
     */
    public void onResult(int code, String msg, HashMap<String, Object> data) {
        ChannelListenerContainer.getInstance().onResult(code, msg, data);
    }

    /**
     * Null until the first successful login, and a later failure leaves the previous map in place.
     */
    public Map<String, Object> getLoginData() {
        return loginData;
    }
}
