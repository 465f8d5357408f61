/*
 * Lets another view serve as an extra tap target: each click on it replays a click on the owner
 * window's back image.
 */
package com.valnonor.sdk.ui3;

import android.view.View;

/**
 * Forwards clicks to backImage.
 */
class BackImageClickProxy implements View.OnClickListener {

    final HomePageWindow owner;

    BackImageClickProxy(HomePageWindow window) {
        this.owner = window;
    }

    public void onClick(View clickedView) {
        // performClick runs whatever listener the back image currently holds.
        owner.backImage.performClick();
    }
}
