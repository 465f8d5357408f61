/*
 * Receives the payment method the user picks in the pay dialog.
 */
package com.valnonor.sdk.dialog;

public interface PayCallback {

    void onAlipay();

    void onWechat();
}
