/*
 * Posted with a delay by the wait dialog. When it runs, it makes the dialog's cancel text visible.
 */
package com.valnonor.sdk.dialog;

import android.view.View;

class WaitCancelRevealRunnable implements Runnable {

    private final WaitConfirmationDialog owner;

    WaitCancelRevealRunnable(WaitConfirmationDialog dialog) {
        this.owner = dialog;
    }

    public void run() {
        this.owner.cancelText.setVisibility(View.VISIBLE);
    }
}
