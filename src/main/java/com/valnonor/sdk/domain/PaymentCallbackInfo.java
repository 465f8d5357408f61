/*
 * Success details handed to paymentSuccess; the money amount is kept as text.
 */
package com.valnonor.sdk.domain;

public class PaymentCallbackInfo {
    /** 渠道订单号 */
    public String orderId;
    public String money;
}
