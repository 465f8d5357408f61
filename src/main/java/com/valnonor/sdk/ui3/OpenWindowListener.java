/*
 * Click listener that adds a new home page view, built from the owning view's context, to the home
 * page window's opened views.
 */
package com.valnonor.sdk.ui3;

import android.view.View;

class OpenWindowListener implements View.OnClickListener {
    final GongLueView owner;

    OpenWindowListener(GongLueView view) {
        this.owner = view;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        HomePageWindow.addOpenedView(HomePageView.create(this.owner.context, new NoOpPageMessage(this)));
    }
}
