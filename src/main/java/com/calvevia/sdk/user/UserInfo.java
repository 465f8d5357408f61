/*
 * Holds the logged-in user's uid and token, which stay null until set; CustomerManager reads both.
 */
package com.calvevia.sdk.user;

/**
 * 当前登录用户
 */
public class UserInfo {

    private String uid;

    private String token;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
