/*
 * Adds the chosen payment method to the order JSON and starts OrderCreateTask, which reads
 * activity and order through these package-private fields.
 */
package com.valnonor.sdk.ui;

import android.app.Activity;

import com.valnonor.sdk.dialog.PayCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选好支付方式后：向渠道服务器下单，再打开等待到账的对话框
 */
public class OrderPayCallback implements PayCallback {
    final Activity activity;
    /**
     * pay changes this object in place, so the JSONObject the caller passed in also gains the
     * payway field.
     */
    final JSONObject order;

    /** order 含 type（ptb / vip / game）、money、productname，及各自的参数（cid、vipid、roleid、serverid、attach） */
    public OrderPayCallback(Activity activity, JSONObject order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void onAlipay() {
        pay("alipay");
    }

    @Override
    public void onWechat() {
        pay("wechat");
    }

    private void pay(String payWay) {
        try {
            // If put throws, the error is only logged, and the order is still sent without a
            // payway.
            order.put("payway", payWay);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A new task is created for each payment because an AsyncTask instance can execute only
        // once.
        new OrderCreateTask(this).execute();
    }
}
