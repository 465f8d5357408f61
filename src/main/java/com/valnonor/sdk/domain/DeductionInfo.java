/*
 * Holds the coupons offered at payment time. DeductionLoadTask appends data to PtbChargeActivity's
 * coupon list only when a equals "1" and data is present. Each DataBean carries amounts and
 * availability as strings, plus a select flag that the client changes locally.
 */
package com.valnonor.sdk.domain;

import java.util.List;

/**
 * 支付时可用的代金券
 */
public class DeductionInfo {
    private String a;
    /**
     * This can be null; DeductionLoadTask checks for that before using it.
     */
    private List<DataBean> data;

    public String getA() {
        return a;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String cid;
        private String gamename;
        private String coupon_money;
        private String pay_money;
        private String av_time;
        /** "1" 可用 */
        private String av;
        /** "0" 未选中 */
        private String select = "0";

        public String getCid() {
            return cid;
        }

        public String getGamename() {
            return gamename;
        }

        public String getCoupon_money() {
            return coupon_money;
        }

        public String getPay_money() {
            return pay_money;
        }

        public String getAv_time() {
            return av_time;
        }

        public String getAv() {
            return av;
        }

        public String getSelect() {
            return select;
        }

        /**
         * This is the only setter on the entry, so the selection state lives on the bean itself;
         * its initial value is "0".
         */
        public void setSelect(String select) {
            this.select = select;
        }
    }
}
