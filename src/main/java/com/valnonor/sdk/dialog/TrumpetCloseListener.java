package com.valnonor.sdk.dialog;

import android.view.View;

class TrumpetCloseListener implements View.OnClickListener {
    private final ProfileDialog owner;

    TrumpetCloseListener(ProfileDialog paramDialog) {
        this.owner = paramDialog;
    }

    public void onClick(View paramView) {
        this.owner.dismiss();
    }
}
