/*
 * Describes one page of the user's own coupons. PageResult supplies the status, message and paging
 * fields, and each ListsBean entry carries amounts, names and expiry, all as strings.
 */
package com.valnonor.sdk.domain;

/**
 * 我的代金券
 */
public class CouponMyListResult extends PageResult<CouponMyListResult.ListsBean> {

    /**
     * The coupon name field is coupon_name here, not name as in CouponListResult's entries.
     */
    public static class ListsBean {
        private String coupon_money;
        private String pay_money;
        private String coupon_name;
        private String gamename;
        private String end_time;

        public String getCoupon_money() {
            return coupon_money;
        }

        public String getPay_money() {
            return pay_money;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public String getGamename() {
            return gamename;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
