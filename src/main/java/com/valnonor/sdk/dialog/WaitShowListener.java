/*
 * Show listener of the wait dialog. It starts the rocket animation, then runs the dialog's
 * rocketRunnable on a fresh thread, off the UI thread.
 */
package com.valnonor.sdk.dialog;

import android.content.DialogInterface;

class WaitShowListener implements DialogInterface.OnShowListener {
    private final WaitConfirmationDialog owner;

    WaitShowListener(WaitConfirmationDialog dialog) {
        this.owner = dialog;
    }

    public void onShow(DialogInterface dialog) {
        this.owner.rocketAnimation.start();
        // A new thread is made on each show, so showing the dialog twice starts two threads.
        new Thread(this.owner.rocketRunnable).start();
    }
}
