package com.valnonor.sdk.ui3;

/**
 * Runnable posted from HideViewClickListener after animating out; calls the
 * static close() on the home page window.
 */
class HideCompleteRunnable implements Runnable {

    final HideViewClickListener owner;

    HideCompleteRunnable(HideViewClickListener listener) {
        this.owner = listener;
    }

    public void run() {
        HomePageWindow.close();
    }
}
