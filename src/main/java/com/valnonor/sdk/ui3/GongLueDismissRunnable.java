/*
 * When run, removes the last view added through HomePageWindow.
 */
package com.valnonor.sdk.ui3;

class GongLueDismissRunnable implements Runnable {
    final GongLueView owner;

    GongLueDismissRunnable(GongLueView gongLueView) {
        owner = gongLueView;
    }

    @Override
    public void run() {
        HomePageWindow.removeLastView();
    }
}
