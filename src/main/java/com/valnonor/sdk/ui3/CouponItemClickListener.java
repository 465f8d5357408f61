/*
 * Forwards a tap on a coupon row to the dialog's deleteCoupon, passing that coupon's cid as a
 * string and the row position.
 */
package com.valnonor.sdk.ui3;

import android.view.View;
import android.widget.AdapterView;

class CouponItemClickListener implements AdapterView.OnItemClickListener {
    final CouponDialog owner;

    CouponItemClickListener(CouponDialog couponDialog) {
        owner = couponDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        owner.deleteCoupon(owner.coupons.get(i).getCid() + "", i);
    }
}
