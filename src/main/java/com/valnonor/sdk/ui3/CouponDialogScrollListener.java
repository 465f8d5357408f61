/*
 * Enables the coupon dialog's swipe-to-refresh only when the list shows its first row flush with
 * the top. Otherwise a downward swipe scrolls the list instead of refreshing it.
 */
package com.valnonor.sdk.ui3;

import android.widget.AbsListView;

class CouponDialogScrollListener implements AbsListView.OnScrollListener {
    final CouponDialog owner;

    CouponDialogScrollListener(CouponDialog couponDialog) {
        owner=couponDialog;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean atFirstItem = false;
        boolean atTop = false;
        // If the list has no child views, because it is empty or not laid out yet, both flags stay
        // false and refresh is disabled.
        if (owner.couponList != null && owner.couponList.getChildCount() > 0) {
            atFirstItem = owner.couponList.getFirstVisiblePosition() == 0;
            atTop = owner.couponList.getChildAt(0).getTop() == 0;
        }
        // pull-to-refresh only when the list is scrolled to its very top
        owner.refreshLayout.setEnabled(atFirstItem && atTop);
    }
}
