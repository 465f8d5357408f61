/*
 * Receives the end of a logout: an error object or a success callback.
 */
package com.valnonor.sdk.domain;

public interface OnLogoutListener {
    void logoutError(LogoutErrorMsg msg);

    void logoutSuccess(LogoutcallBack callBack);
}
