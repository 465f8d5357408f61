package com.valnonor.sdk.dialog;

import android.view.View;

class RegisterBindListener implements View.OnClickListener {
    final RegisterDialog owner;

    RegisterBindListener(RegisterDialog dialog) {
        this.owner = dialog;
    }

    public void onClick(View view) {
        PhoneBindDialog bindDialog = new PhoneBindDialog(owner.getContext(), this.owner.username);
        bindDialog.show();
        bindDialog.getWindow().clearFlags(131080);
        bindDialog.setCancelable(false);
        bindDialog.setCanceledOnTouchOutside(false);
        bindDialog.setOnDismissListener(new RegisterBindDismissListener(this));
    }
}
