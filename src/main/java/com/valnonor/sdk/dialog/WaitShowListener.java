package com.valnonor.sdk.dialog;

import android.content.DialogInterface;

class WaitShowListener implements DialogInterface.OnShowListener {
    private final WaitConfirmationDialog owner;

    WaitShowListener(WaitConfirmationDialog paramDialog) {
        this.owner = paramDialog;
    }

    public void onShow(DialogInterface paramDialogInterface) {
        this.owner.rocketAnimation.start();
        new Thread(this.owner.rocketRunnable).start();
    }
}
