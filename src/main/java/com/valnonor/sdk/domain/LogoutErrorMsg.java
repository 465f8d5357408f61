/*
 * Plain public-field holder for a logout failure's code and message.
 */
package com.valnonor.sdk.domain;

public class LogoutErrorMsg {
    public int code;
    public String msg;
}
