/*
 * Models a page of system messages. The messages sit in c, and allnum and nowpage carry the paging
 * as strings, unlike PageResult's int fields, so they must be parsed before they are compared.
 */
package com.valnonor.sdk.domain;

import java.util.List;

/**
 * 系统消息：allnum 总页数，nowpage 当前页
 */
public class SystemMessageResult {
    private String a;
    private List<CBean> c;
    /**
     * For example, allnum "3" and nowpage "2" parse to 3 and 2, which leaves one more page; an
     * empty or missing value makes Integer.parseInt throw.
     */
    private String allnum;
    private String nowpage;

    public String getA() {
        return a;
    }

    public List<CBean> getC() {
        return c;
    }

    public String getAllnum() {
        return allnum;
    }

    public String getNowpage() {
        return nowpage;
    }

    public static class CBean {
        private String id;
        private String title;
        private String addtime;
        /** "0" 未读，"1" 已读 */
        private String status;
        private String content;
        /**
         * Each message can carry a url as well as inline content.
         */
        private String url;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getStatus() {
            return status;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }
}
