/*
 * Handles a click by triggering a click on the home page window's back image, so closing reuses
 * that image's handler.
 */
package com.valnonor.sdk.ui3;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final HomePageWindow homePage;

    CloseClickListener(HomePageWindow homePage) {
        this.homePage = homePage;
    }

    @Override
    public void onClick(View v) {
        homePage.backImage.performClick();
    }
}
