/*
 * Reply to login and one-click registration that LoginTask passes to ValnonorSDKManager; the
 * account sits in c and notice may list pages.
 */
package com.valnonor.sdk.domain;

import java.util.List;

/**
 * 登录、一键注册的返回：a 状态，b 提示，c 用户（一键注册时带生成的密码）
 */
public class LoginResult {
    private String a;
    private String b;
    private ValnonorUserInfo c;
    /** 登录后要弹的公告（网页地址） */
    private List<String> notice;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public ValnonorUserInfo getC() {
        return c;
    }

    public List<String> getNotice() {
        return notice;
    }
}
