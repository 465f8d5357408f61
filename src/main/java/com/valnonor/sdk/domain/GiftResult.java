/*
 * Models a page of gift packs built on PageResult's paging fields. In each ListsBean, code and
 * getstatus are the only mutable fields, so a caller can store a claimed code and change the
 * claimed flag on an entry that is already in the list without reloading the page. The remaining
 * fields, including the remaining percentage, are read-only strings.
 */
package com.valnonor.sdk.domain;

/**
 * 礼包列表
 */
public class GiftResult extends PageResult<GiftResult.ListsBean> {

    public static class ListsBean {
        private String id;
        private String name;
        private String excerpt;
        private String code;
        /** "1" 已领取 */
        private String getstatus;
        /** 剩余百分比，"0" 已领完 */
        private String percentage;
        /**
         * Like percentage, this arrives as a string and must be parsed before any numeric use.
         */
        private String part_num;
        private String instructions;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getExcerpt() {
            return excerpt;
        }

        public String getCode() {
            return code;
        }

        /**
         * Pairs with setGetstatus when an entry is updated locally.
         */
        public void setCode(String code) {
            this.code = code;
        }

        public String getGetstatus() {
            return getstatus;
        }

        public void setGetstatus(String getstatus) {
            this.getstatus = getstatus;
        }

        public String getPercentage() {
            return percentage;
        }

        public String getPart_num() {
            return part_num;
        }

        public String getInstructions() {
            return instructions;
        }
    }
}
