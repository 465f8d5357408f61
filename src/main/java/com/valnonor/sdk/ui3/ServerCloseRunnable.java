/*
 * Runnable that calls the ServerWindow's pageMessage callback with isHide set to false.
 */
package com.valnonor.sdk.ui3;

class ServerCloseRunnable implements Runnable {

    final ServerWindow owner;

    ServerCloseRunnable(ServerWindow owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.pageMessage.sendMessage(false);
    }
}
