/*
 * Starts a payment by merging the game's order map with the plugin's extra pay fields and passing
 * the result to the channel plugin as JSON. New orders are rejected while one is in progress.
 */
package com.calvevia.sdk.pay;

import com.calvevia.sdk.ChannelSdkListener;
import com.calvevia.sdk.log.Logger;
import com.calvevia.sdk.manager.ChannelSdkManager;
import com.calvevia.sdk.plugin.PluginProtocol;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建订单: 一次只允许一笔支付, 订单交给渠道插件
 */
public class PayManager {

    private static PayManager sPayManager;

    private boolean isPaying;

    public static synchronized PayManager getInstance() {
        if (sPayManager == null) {
            sPayManager = new PayManager();
        }
        return sPayManager;
    }

    public synchronized void setPaying(boolean paying) {
        isPaying = paying;
    }

    public void onCreaterOrder(Map map) {
        // The check and the set share one lock, so when two calls arrive together only one of them
        // proceeds.
        synchronized (this) {
            if (isPaying) {
                Logger.debug().i("is paying reject");
                return;
            }
            // The flag stays true after plugin.pay returns. setPaying(false) must be called when
            // the payment ends, or every later order is rejected.
            isPaying = true;
        }
        PluginProtocol plugin = ChannelSdkManager.getPlugin();
        HashMap<String, Object> order = new HashMap<>(map);
        // putAll runs after the copy, so a getPayExt key overrides the game's value for the same
        // key.
        order.putAll(plugin.getPayExt());
        try {
            plugin.pay(new JSONObject(order));
        } catch (JSONException e) {
            // A JSONException, whether from building the JSON or from plugin.pay, clears the flag
            // and reports PAY_ERROR with the exception message.
            setPaying(false);
            ChannelSdkManager.getInstance().onResult(ChannelSdkListener.PAY_ERROR, "pay data error:" + e.getMessage(), null);
        }
    }
}
