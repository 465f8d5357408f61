/*
 * Models the reply that lists claimable coupons. The entries are nested under c as a list of
 * DataBean objects, and only getters exist. Money amounts and the end time arrive as strings,
 * while the claimed flag is an int.
 */
package com.valnonor.sdk.domain;

import java.util.List;

/**
 * 可领取的代金券
 */
public class CouponListResult {
    private String a;
    private CBean c;

    public String getA() {
        return a;
    }

    public CBean getC() {
        return c;
    }

    public static class CBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String cid;
            /**
             * Both amounts are strings, so parse them before comparing or adding them.
             */
            private String coupon_money;
            private String pay_money;
            /**
             * name is the coupon's own name; gamename is kept separately for display.
             */
            private String name;
            private String gamename;
            private String end_time;
            /** 1 已领取 */
            private int is_get;

            public String getCid() {
                return cid;
            }

            public String getCoupon_money() {
                return coupon_money;
            }

            public String getPay_money() {
                return pay_money;
            }

            public String getName() {
                return name;
            }

            public String getGamename() {
                return gamename;
            }

            public String getEnd_time() {
                return end_time;
            }

            /**
             * The flag is an int, unlike the string flags in the other beans here, so compare it
             * with 1, not "1".
             */
            public int getIs_get() {
                return is_get;
            }
        }
    }
}
