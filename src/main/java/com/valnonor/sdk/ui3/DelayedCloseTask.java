/*
 * Runnable that, when run, passes false to the gift panel's message listener.
 */
package com.valnonor.sdk.ui3;

class DelayedCloseTask implements Runnable {
    final GiftWelfarePanel panel;

    DelayedCloseTask(GiftWelfarePanel giftWelfarePanel) {
        this.panel = giftWelfarePanel;
    }

    public void run() {
        panel.messageListener.sendMessage(false);
    }
}
