/*
 * The deferred half of the cancel click: reaches through the listener to send false via the float
 * panel's msg.
 */
package com.valnonor.sdk.ui3;

class DelayedMessageTask implements Runnable {
    final CancelClickListener listener;

    DelayedMessageTask(CancelClickListener cancelClickListener) {
        this.listener = cancelClickListener;
    }

    public void run() {
        listener.panel.msg.sendMessage(false);
    }
}
