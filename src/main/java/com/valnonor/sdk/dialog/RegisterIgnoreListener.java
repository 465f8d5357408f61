package com.valnonor.sdk.dialog;

import android.view.View;

class RegisterIgnoreListener implements View.OnClickListener {
    private final RegisterDialog owner;

    RegisterIgnoreListener(RegisterDialog paramDialog) {
        this.owner = paramDialog;
    }

    public void onClick(View paramView) {
        this.owner.dismiss();
    }
}
