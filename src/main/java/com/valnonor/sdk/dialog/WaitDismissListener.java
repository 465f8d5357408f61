/*
 * Dismiss listener of the wait dialog. Whatever closed the dialog, it marks it as no longer
 * waiting, clears the SDK service's showing flag and calls payFinished.
 */
package com.valnonor.sdk.dialog;

import android.content.DialogInterface;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.ValnonorSDKManager;

class WaitDismissListener implements DialogInterface.OnDismissListener {
    private final WaitConfirmationDialog owner;

    WaitDismissListener(WaitConfirmationDialog dialog) {
        this.owner = dialog;
    }

    public void onDismiss(DialogInterface dialog) {
        this.owner.waiting = false;
        ValnonorSDKAppService.waitDialogShowing = false;
        // WaitStopRunnable calls this too, so a stop followed by a dismiss calls payFinished
        // twice.
        ValnonorSDKManager.payFinished();
    }
}
