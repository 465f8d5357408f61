/*
 * Runnable, posted 500 ms after the trumpet window's close click, that calls the owner's
 * pageMessage.sendMessage(false).
 */
package com.valnonor.sdk.ui3;

class TrumpetCloseRunnable implements Runnable {

    final TrumpetWindow owner;

    TrumpetCloseRunnable(TrumpetWindow owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.pageMessage.sendMessage(false);
    }
}
