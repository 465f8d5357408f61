package com.valnonor.sdk.dialog;

import android.content.DialogInterface;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.ValnonorSDKManager;

class WaitDismissListener implements DialogInterface.OnDismissListener {
    private final WaitConfirmationDialog owner;

    WaitDismissListener(WaitConfirmationDialog paramDialog) {
        this.owner = paramDialog;
    }

    public void onDismiss(DialogInterface paramDialogInterface) {
        this.owner.waiting = false;
        ValnonorSDKAppService.waitDialogShowing = false;
        ValnonorSDKManager.payFinished();
    }
}
