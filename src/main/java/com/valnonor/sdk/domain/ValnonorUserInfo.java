/*
 * Public-field account record from login and registration, handed to OnLoginListener.loginSuccess.
 */
package com.valnonor.sdk.domain;

/**
 * 渠道用户：登录返回的账号，也是本地记住的账号（UserLoginDao）
 */
public class ValnonorUserInfo {
    public String uid;
    public String username;
    public String password;
    public String logintime;
    /** 登录凭证，交给游戏服务器校验 */
    public String token;
    /** 当前使用的小号 */
    public String trumpetusername;
}
