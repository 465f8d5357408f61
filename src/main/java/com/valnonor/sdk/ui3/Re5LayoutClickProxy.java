package com.valnonor.sdk.ui3;

import android.view.View;

/**
 * Forwards clicks to re5Layout.
 */
class Re5LayoutClickProxy implements View.OnClickListener {

    final HomePageWindow owner;

    Re5LayoutClickProxy(HomePageWindow window) {
        this.owner = window;
    }

    public void onClick(View clickedView) {
        owner.re5Layout.performClick();
    }
}
