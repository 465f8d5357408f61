/*
 * Forwards any click it receives to the owning HomePageWindow's customerServiceLayout through
 * performClick, so that layout's own listener handles it.
 */
package com.valnonor.sdk.ui3;

import android.view.View;

/**
 * Forwards clicks to customerServiceLayout.
 */
class CustomerServiceClickProxy implements View.OnClickListener {

    final HomePageWindow owner;

    CustomerServiceClickProxy(HomePageWindow window) {
        this.owner = window;
    }

    public void onClick(View clickedView) {
        owner.customerServiceLayout.performClick();
    }
}
