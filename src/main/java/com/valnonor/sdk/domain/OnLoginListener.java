/*
 * Receives the three ways a login can end: failure, success or cancellation.
 */
package com.valnonor.sdk.domain;

public interface OnLoginListener {
    void loginError(String msg);

    void loginSuccess(ValnonorUserInfo userInfo);

    void loginCancel();
}
