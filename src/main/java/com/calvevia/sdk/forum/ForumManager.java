/*
 * Forum entry points for the SDK. launchForum opens ForumActivity. getBBSNum POSTs the user's uid,
 * token, channel id and app id to the forum endpoint and passes the counters in the reply to a
 * BBSMessage listener. Both static methods go through a lazily created singleton, and every
 * outcome reaches the listener through either onSuccess or onFailed.
 */
package com.calvevia.sdk.forum;

import android.content.Context;
import android.content.Intent;

import com.calvevia.sdk.config.Configurationer;
import com.calvevia.sdk.constant.UrlHome;
import com.calvevia.sdk.log.Logger;
import com.calvevia.sdk.manager.ChannelSdkManager;
import com.calvevia.sdk.net.HttpClient;
import com.calvevia.sdk.net.RequestBase;
import com.calvevia.sdk.net.RequestManager;
import com.calvevia.sdk.net.Response;
import com.calvevia.sdk.net.Utils;
import com.calvevia.sdk.utils.CharUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForumManager {
    private static ForumManager forumManager;

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static ForumManager getInstance(){
        if(forumManager == null){
            forumManager = new ForumManager();
        }
        return forumManager;
    }

    public void launch(Context context){
        Intent intent = new Intent();
        // No extras are added because ForumActivity reads the URL, user and channel values from
        // the singletons itself.
        intent.setClass(context.getApplicationContext(), ForumActivity.class);
        context.startActivity(intent);
    }

    public void requestMessage(BBSMessage message){
        RequestBase requestBase = new RequestBase();
        Map<String, Object> map = new HashMap<>();
        map.put("uid", ChannelSdkManager.getInstance().getUserInfo().getUid());
        map.put("token", ChannelSdkManager.getInstance().getUserInfo().getToken());
        map.put("channel_id", Configurationer.getInstance().getChannel_id());
        map.put("appid", Configurationer.getInstance().getGame_appid());
        requestBase.setMethod("POST");
        requestBase.setDataType("application/x-www-form-urlencoded;charset=UTF-8");
        requestBase.setUrlString(UrlHome.FORUM);
        requestBase.setTimeOut(5000);
        // The parameter map is turned into a string by getSortString and then passed through
        // signForum before being sent as the form body, with a 5000 ms timeout.
        requestBase.setParams(Utils.signForum(CharUtils.getSortString(map)));
        Response response = new Response() {
            @Override
            public void onSuccess(int code, String msg, String body) {
                try {
                    JSONObject jsonObject;
                    JSONObject data;
                    // Expects a body shaped like
                    // {"data":{"total","upvote_num","follow_num","notice_num","token"}}. A missing
                    // or non-convertible field throws and is reported as onFailed(99, "data
                    // exception" followed by the raw body).
                    jsonObject = new JSONObject(body);
                    data = jsonObject.getJSONObject("data");
                    int total = data.getInt("total");
                    int upvote_num = data.getInt("upvote_num");
                    int follow_num = data.getInt("follow_num");
                    int notice_num = data.getInt("notice_num");
                    String token = data.getString("token");
                    message.onSuccess(total, upvote_num, follow_num, notice_num, token);
                } catch (JSONException e) {
                    Logger.debug().i("exception forum message " + e.getMessage());
                    message.onFailed(99, "data exception" + body);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Request failures pass their code and message to the listener unchanged.
                message.onFailed(code, msg);
            }
        };
        RequestManager.getInstance().excute(new HttpClient(), requestBase, response);
    }


    /**
     * Static shortcuts that delegate to the singleton so callers need not call getInstance.
     */
    public static void launchForum(Context context){
        getInstance().launch(context);
    }

    public static void getBBSNum(BBSMessage message){
        getInstance().requestMessage(message);
    }

}
