/*
 * Runnable that, whenever it runs, calls HomePageWindow.removeLastView, whatever state its
 * CouponWindow owner is in.
 */
package com.valnonor.sdk.ui3;

class CouponDismissRunnable implements Runnable {

    final CouponWindow owner;

    CouponDismissRunnable(CouponWindow owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        HomePageWindow.removeLastView();
    }
}
