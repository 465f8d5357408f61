/*
 * A plain holder with one public username field and no behavior.
 */
package com.valnonor.sdk.domain;

public class LogoutcallBack {
    public String username;
}
