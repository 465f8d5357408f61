/*
 * Models a page of account-trade listings built on PageResult's paging fields. Each ListsBean
 * holds one listing's game, image field, server, time, price, title and device type, all kept as
 * strings.
 */
package com.valnonor.sdk.domain;

/**
 * 账号交易列表
 */
public class DealResult extends PageResult<DealResult.ListsBean> {

    public static class ListsBean {
        private String gamename;
        private String pic1;
        private String server;
        private String time;
        /**
         * Prices arrive as text; parse them before doing any arithmetic or sorting.
         */
        private String prices;
        private String title;
        /** "0" 安卓，"1" iOS，"2" 双端 */
        private String devicetype;

        public String getGamename() {
            return gamename;
        }

        public String getPic1() {
            return pic1;
        }

        public String getServer() {
            return server;
        }

        public String getTime() {
            return time;
        }

        public String getPrices() {
            return prices;
        }

        public String getTitle() {
            return title;
        }

        public String getDevicetype() {
            return devicetype;
        }
    }
}
