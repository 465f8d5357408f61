package com.bytedance.applog.game;

import com.bytedance.applog.AppLog;

import org.json.JSONObject;

/**
 * Stand-in for ByteDance AppLog's GameReportHelper (ocean-engine game events, not available): each call becomes
 * an AppLog event named like the SDK's ("register", "purchase") with the caller's values.
 */
public class GameReportHelper {

    public static void onEventRegister(String method, boolean isSuccess) {
        try {
            AppLog.onEventV3("register", new JSONObject().put("method", method).put("is_success", isSuccess));
        } catch (Exception e) {
            // JSONObject.put only fails for non-finite numbers
        }
    }

    public static void onEventPurchase(String contentType, String contentName, String contentId, int contentNum,
                                       String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
        try {
            AppLog.onEventV3("purchase", new JSONObject().put("content_type", contentType)
                    .put("content_name", contentName).put("content_id", contentId).put("content_num", contentNum)
                    .put("payment_channel", paymentChannel).put("currency", currency).put("is_success", isSuccess)
                    .put("currency_amount", currencyAmount));
        } catch (Exception e) {
            // JSONObject.put only fails for non-finite numbers
        }
    }
}
