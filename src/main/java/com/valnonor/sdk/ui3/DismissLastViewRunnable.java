/*
 * When run, removes the last view through the static HomePageWindow.removeLastView, independent of
 * the held page.
 */
package com.valnonor.sdk.ui3;

class DismissLastViewRunnable implements Runnable {

    final HomePageView page;

    DismissLastViewRunnable(HomePageView homePageView) {
        page = homePageView;
    }

    @Override
    public void run() {
        HomePageWindow.removeLastView();
    }
}
