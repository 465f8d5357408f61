package com.valnonor.sdk.ui3;

class CouponDismissRunnable2 implements Runnable {
    final CouponDialog owner;

    CouponDismissRunnable2(CouponDialog couponDialog) {
        owner=couponDialog;
    }

    @Override
    public void run() {
        owner.listener.sendMessage(false);
    }
}
