/*
 * Runnable form of the message close action: when run, it passes false to the message window's
 * callback.
 */
package com.valnonor.sdk.ui3;

class MessageDismissTask implements Runnable {
    final MessageWindow owner;

    MessageDismissTask(MessageWindow owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.callback.sendMessage(false);
    }
}
