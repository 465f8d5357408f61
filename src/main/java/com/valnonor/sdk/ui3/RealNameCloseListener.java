/*
 * Click listener for the real-name window's close button; every click calls
 * HomePageWindow.removeLastView.
 */
package com.valnonor.sdk.ui3;

import android.view.View;

class RealNameCloseListener implements View.OnClickListener{

    final RealNameWindow owner;

    RealNameCloseListener(RealNameWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        HomePageWindow.removeLastView();
    }
}
