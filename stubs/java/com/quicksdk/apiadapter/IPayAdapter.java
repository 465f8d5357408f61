/* Stand-in for the QuickSDK aggregator core (com.quicksdk, third-party, not available): called members only. */
package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public interface IPayAdapter {
    /** orderId: the order number the core made for this payment */
    void pay(Activity activity, String orderId, String orderName, OrderInfo orderInfo, GameRoleInfo roleInfo);

    String getPayParams();
}
