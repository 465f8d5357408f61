/*
 * Carries the user's real-name record: the name, the ID number and two further string fields,
 * adault and limit, all wrapped in c beside the top-level field a.
 */
package com.valnonor.sdk.domain;

/**
 * 实名信息
 */
public class RealMessageResult {
    private String a;
    private CBean c;

    public String getA() {
        return a;
    }

    public CBean getC() {
        return c;
    }

    public static class CBean {
        private String realname;
        private String id_card;
        private String adault;
        private String limit;

        public String getRealname() {
            return realname;
        }

        public String getId_card() {
            return id_card;
        }

        public String getAdault() {
            return adault;
        }

        public String getLimit() {
            return limit;
        }
    }
}
