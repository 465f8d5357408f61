package com.netease.mobsec;

import android.content.Context;

/**
 * Stand-in for NetEase mobsec's WatchMan (third-party risk SDK, not available): init checks the product id and
 * keeps the configuration, answering through the callback.
 */
public class WatchMan {

    static String productId;
    static WatchManConf conf;

    public static void init(Context context, String product, WatchManConf config, InitCallback callback) {
        if (context == null || product == null || product.isEmpty()) {
            callback.onResult(-1, "invalid productId");
            return;
        }
        productId = product;
        conf = config;
        callback.onResult(200, "init success, collectApk " + config.collectApk + ", collectSensor " + config.collectSensor);
    }
}
