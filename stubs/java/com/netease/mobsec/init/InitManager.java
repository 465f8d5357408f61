package com.netease.mobsec.init;

import android.os.Handler;
import android.os.Looper;

import com.netease.mobsec.InitCallback;

/**
 * Stand-in for NetEase mobsec's InitManager (third-party, not available): the members the in-tree InitTask uses.
 * runInit checks the product id it was made with; the result goes to the callback.
 */
class InitManager {

    static boolean syncCallback = false;
    static Handler handler = new Handler(Looper.getMainLooper());

    private final String productId;

    InitManager(String productId) {
        this.productId = productId;
    }

    InitResult runInit() {
        if (productId == null || productId.isEmpty()) {
            return new InitResult(-1, "invalid productId");
        }
        return new InitResult(200, "init success");
    }

    /** Delivers an init result (the name the compiled SDK gives this accessor). */
    static void access$4400(InitManager manager, InitResult result, InitCallback callback) {
        callback.onResult(result.code, result.msg);
    }
}
