/*
 * Receives the end of a payment: an error object or success details.
 */
package com.valnonor.sdk.domain;

public interface OnPaymentListener {
    void paymentError(PaymentErrorMsg msg);

    void paymentSuccess(PaymentCallbackInfo info);
}
