/*
 * Models a page of the server-opening schedule; each entry gives a day, an hour and a server name
 * as strings.
 */
package com.valnonor.sdk.domain;

/**
 * 开服表
 */
public class ServerResult extends PageResult<ServerResult.ListsBean> {

    /**
     * A row built with new ListsBean() has null day, hour and servername, so rows with isOver set
     * must be checked before their text fields are used.
     */
    public static class ListsBean {
        /** 列表最后的“到底了”一行，本地添加 */
        public boolean isOver;
        private String day;
        private String hour;
        private String servername;

        public String getDay() {
            return day;
        }

        public String getHour() {
            return hour;
        }

        public String getServername() {
            return servername;
        }
    }
}
