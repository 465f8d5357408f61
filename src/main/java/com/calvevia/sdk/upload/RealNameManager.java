/*
 * Uploads a user's real-name data. uploadRealName copies the uid, age, birthday and isAdult
 * entries from the caller's map into a new map. upload then sends that map through a
 * RealNameProvider aimed at the real-name upload URL, and only logs the result.
 */
package com.calvevia.sdk.upload;

import com.calvevia.sdk.constant.UrlHome;
import com.calvevia.sdk.log.Logger;
import com.calvevia.sdk.provider.RequestProvider;
import com.calvevia.sdk.utils.CharUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 实名上传
 */
public class RealNameManager {

    private static RealNameManager realNameManager;

    public static RealNameManager getInstance() {
        if (realNameManager == null) {
            realNameManager = new RealNameManager();
        }
        return realNameManager;
    }


    public void uploadRealName(Map<String, Object> userInfoExta) {

        // Starting from an empty map means only the four named keys can be sent, whatever else the
        // caller's map holds.
        Map<String, Object> userInfo = new HashMap();
        safelyPut(userInfoExta, "uid", userInfo);
        safelyPut(userInfoExta, "age", userInfo);
        safelyPut(userInfoExta, "birthday", userInfo);
        safelyPut(userInfoExta, "isAdult", userInfo);
        upload(userInfo);
    }

    private void upload(Map<String, Object> parms) {

        RequestProvider<String> uploader = new RealNameProvider();

        RequestProvider.Callback<String> callback = new RequestProvider.Callback<String>() {
            @Override
            public void onComplete(String data) {
                Logger.debug().i("real name update success");
            }

            @Override
            public void onFiled(int errorCode, String errorMsg, HashMap<String, Object> userValues) {
                Logger.debug().i("real name update failed code:" + errorCode + "msg" + errorMsg);
            }
        };
        // The URL has to be set before startRequest, which receives the filtered map.
        uploader.setUrl(UrlHome.UPLOAD_REAL_NAME);
        uploader.startRequest(parms, callback);
    }


    /**
     * Source map first, then key, then destination, in the order CharUtils.safelyPut takes them.
     */
    private void safelyPut(Map<String, Object> t, String key, Map<String, Object> userInfo) {

        CharUtils.safelyPut(t, key, userInfo);
    }

}
