/*
 * Lets another view serve as an extra tap target: each click on it replays a click on the owner
 * window's real-name image.
 */
package com.valnonor.sdk.ui3;

import android.view.View;

/**
 * Forwards clicks to realNameImage.
 */
class RealNameImageClickProxy implements View.OnClickListener {

    final HomePageWindow owner;

    RealNameImageClickProxy(HomePageWindow window) {
        this.owner = window;
    }

    public void onClick(View clickedView) {
        owner.realNameImage.performClick();
    }
}
