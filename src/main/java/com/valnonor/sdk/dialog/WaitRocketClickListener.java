package com.valnonor.sdk.dialog;

import android.view.View;

class WaitRocketClickListener implements View.OnClickListener {
    private final WaitConfirmationDialog owner;

    WaitRocketClickListener(WaitConfirmationDialog paramDialog) {
        this.owner = paramDialog;
    }

    public void onClick(View paramView) {
        this.owner.rocketAnimation.start();
    }
}
