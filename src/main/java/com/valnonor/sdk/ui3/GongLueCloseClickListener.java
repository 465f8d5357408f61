package com.valnonor.sdk.ui3;

import android.view.View;

/**
 * Listener used on the GongLueView; pops the top view of the home page window.
 */
class GongLueCloseClickListener implements View.OnClickListener {

    final GongLueView owner;

    GongLueCloseClickListener(GongLueView view) {
        this.owner = view;
    }

    public void onClick(View clickedView) {
        // Removes whatever view HomePageWindow holds last. The owner field is not used here.
        HomePageWindow.removeLastView();
    }
}
