package com.valnonor.sdk.ui3;

import android.support.v4.widget.SwipeRefreshLayout;

class CouponRefreshListener2 implements SwipeRefreshLayout.OnRefreshListener {
    final CouponDialog owner;

    CouponRefreshListener2(CouponDialog couponDialog) {
        owner=couponDialog;
    }

    @Override
    public void onRefresh() {
        owner.coupons.clear();
        owner.couponAdapter.notifyDataSetChanged();
        //执行下拉刷新
        owner.loadCoupons();
        owner.refreshLayout.setRefreshing(false);
    }
}
