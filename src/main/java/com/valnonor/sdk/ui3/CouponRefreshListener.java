/*
 * Pull-to-refresh empties the coupon list, resets paging to page 1, starts a fresh load, and hides
 * the spinner at once without waiting for that load.
 */
package com.valnonor.sdk.ui3;

import android.support.v4.widget.SwipeRefreshLayout;

class CouponRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final CouponWindow owner;

    CouponRefreshListener(CouponWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.coupons.clear();
        owner.loadedAll = false;
        owner.page = 1;
        owner.adapter.notifyDataSetChanged();
        owner.loadCoupons();
        owner.refreshLayout.setRefreshing(false);
    }
}
