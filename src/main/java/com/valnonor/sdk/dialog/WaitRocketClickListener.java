/*
 * Click handler that starts the wait dialog's rocket animation when the rocket image is tapped.
 */
package com.valnonor.sdk.dialog;

import android.view.View;

class WaitRocketClickListener implements View.OnClickListener {
    private final WaitConfirmationDialog owner;

    WaitRocketClickListener(WaitConfirmationDialog dialog) {
        this.owner = dialog;
    }

    public void onClick(View view) {
        this.owner.rocketAnimation.start();
    }
}
