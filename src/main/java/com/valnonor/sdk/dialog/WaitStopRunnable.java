/*
 * Run on the wait dialog's handler when payState is 1. It stops and hides the rocket, shows the
 * arrival text, clears waiting and calls payFinished.
 */
package com.valnonor.sdk.dialog;

import android.view.View;

import com.valnonor.sdk.ValnonorSDKManager;

class WaitStopRunnable implements Runnable {

    private final WaitConfirmationDialog owner;

    WaitStopRunnable(WaitConfirmationDialog dialog) {
        this.owner = dialog;
    }

    public void run() {
        this.owner.rocketAnimation.stop();
        // INVISIBLE, not GONE, so the image keeps its layout space.
        this.owner.rocketImage.setVisibility(View.INVISIBLE);
        this.owner.daozhangText.setVisibility(View.VISIBLE);
        this.owner.waiting = false;
        ValnonorSDKManager.payFinished();
    }
}
