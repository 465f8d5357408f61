/*
 * Handles a pull-to-refresh on the coupon list by emptying the shared list, redrawing it, and
 * starting a new load.
 */
package com.valnonor.sdk.ui3;

import android.support.v4.widget.SwipeRefreshLayout;

class CouponDialogRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CouponDialog owner;

    CouponDialogRefreshListener(CouponDialog couponDialog) {
        owner=couponDialog;
    }

    @Override
    public void onRefresh() {
        owner.coupons.clear();
        owner.couponAdapter.notifyDataSetChanged();
        //执行下拉刷新
        owner.loadCoupons();
        // The spinner stops at once rather than when the load ends, because loadCoupons only
        // starts an async task.
        owner.refreshLayout.setRefreshing(false);
    }
}
