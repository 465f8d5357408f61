package com.valnonor.sdk.dialog;

import android.view.View;

class WaitCancelRevealRunnable implements Runnable {

    private final WaitConfirmationDialog owner;

    WaitCancelRevealRunnable(WaitConfirmationDialog paramDialog) {
        this.owner = paramDialog;
    }

    public void run() {
        this.owner.cancelText.setVisibility(View.VISIBLE);
    }
}
