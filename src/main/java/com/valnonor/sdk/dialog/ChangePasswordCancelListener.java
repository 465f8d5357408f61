package com.valnonor.sdk.dialog;

import android.view.View;

class ChangePasswordCancelListener implements View.OnClickListener {
    private final ChangePasswordDialog owner;

    ChangePasswordCancelListener(ChangePasswordDialog paramDialog) {
        this.owner = paramDialog;
    }

    public void onClick(View paramView) {
      this.owner.dismiss();
    }
}
