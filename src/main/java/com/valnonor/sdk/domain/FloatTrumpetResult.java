/*
 * Carries the list of alternate accounts shown in the floating window, each with a username and a
 * nickname. Unlike most reply beans here, the entries have setters, so callers can edit them in
 * place.
 */
package com.valnonor.sdk.domain;

import java.util.List;

/**
 * 小号列表
 */
public class FloatTrumpetResult {
    private String a;
    private List<CBean> c;

    public String getA() {
        return a;
    }

    public List<CBean> getC() {
        return c;
    }

    public static class CBean {
        private String username;
        private String nickname;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
