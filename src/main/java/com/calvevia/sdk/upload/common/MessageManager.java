/*
 * Copies a game JSON object into a map and routes it by type. Type 0 goes to the channel plugin's
 * uploadRole marked as a create event. Type 1 goes to onChannelRealName with code 2. Any other
 * type is ignored.
 */
package com.calvevia.sdk.upload.common;

import com.calvevia.sdk.manager.ChannelSdkManager;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * 渠道上报：创建角色交给渠道，实名信息走实名上传
 */
public class MessageManager {

    private static MessageManager messageManager;

    public static MessageManager getInstance() {
        if (messageManager == null) {
            messageManager = new MessageManager();
        }
        return messageManager;
    }

    /**
     * @param jsonObject 游戏数据
     * @param type       0 创建角色，1 实名信息
     */
    public void uploadRole(JSONObject jsonObject, int type) {
        HashMap<String, Object> data = new HashMap<>();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // opt keeps JSON null values as JSONObject.NULL instead of dropping them.
            data.put(key, jsonObject.opt(key));
        }
        if (type == 0) {
            // This is put after the copy, so it overwrites any "type" the game supplied.
            data.put("type", "create");
            ChannelSdkManager.getPlugin().uploadRole(data);
        } else if (type == 1) {
            ChannelSdkManager.getInstance().onChannelRealName(2, "real name", data);
        }
    }
}
