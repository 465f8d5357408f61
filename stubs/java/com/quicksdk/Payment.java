/* Stand-in for the QuickSDK aggregator core (com.quicksdk, third-party, not available): called members only. */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.apiadapter.IAdapterFactory;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.utility.AppConfig;

import java.util.concurrent.atomic.AtomicInteger;

/** Payment: gives the order a QuickSDK order number and hands it to the channel's pay adapter. */
public class Payment {
    private static final Payment instance = new Payment();

    private final AtomicInteger sequence = new AtomicInteger();

    public static Payment getInstance() {
        return instance;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        IAdapterFactory adapters = QuickSDK.getInstance().adapters();
        if (adapters == null) {
            PayNotifier notifier = QuickSDK.getInstance().getPayNotifier();
            if (notifier != null) notifier.onFailed(orderInfo.getCpOrderID(), "channel not loaded", "");
            return;
        }
        String orderId = AppConfig.getInstance().getProductCode() + System.currentTimeMillis() + sequence.incrementAndGet();
        adapters.adtPay().pay(activity, orderId, orderInfo.getGoodsName(), orderInfo, roleInfo);
    }
}
