/*
 * Public-field code and message handed to OnPaymentListener.paymentError.
 */
package com.valnonor.sdk.domain;

public class PaymentErrorMsg {
    public int code;
    public String msg;
}
