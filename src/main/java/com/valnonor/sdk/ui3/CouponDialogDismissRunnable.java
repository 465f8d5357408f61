/*
 * Posted by CouponDialog's close handler, it reports false to the dialog's listener when run.
 */
package com.valnonor.sdk.ui3;

class CouponDialogDismissRunnable implements Runnable {
    final CouponDialog owner;

    CouponDialogDismissRunnable(CouponDialog couponDialog) {
        owner=couponDialog;
    }

    @Override
    public void run() {
        owner.listener.sendMessage(false);
    }
}
