package com.valnonor.sdk.ui3;

/**
 * Runnable posted from IdentifyWindow back-button flow; after animating out it
 * invokes the bound callback with false.
 */
class IdentifyCloseRunnable implements Runnable {

    final IdentifyWindow owner;

    IdentifyCloseRunnable(IdentifyWindow window) {
        this.owner = window;
    }

    public void run() {
        owner.callback.sendMessage(false);
    }
}
