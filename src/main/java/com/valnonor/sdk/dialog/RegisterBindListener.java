package com.valnonor.sdk.dialog;

import android.view.View;

class RegisterBindListener implements View.OnClickListener {
    final RegisterDialog owner;

    RegisterBindListener(RegisterDialog paramDialog) {
        this.owner = paramDialog;
    }

    public void onClick(View paramView) {
        PhoneBindDialog localBindPhoneDialog = new PhoneBindDialog(owner.getContext(), this.owner.username);
        localBindPhoneDialog.show();
        localBindPhoneDialog.getWindow().clearFlags(131080);
        localBindPhoneDialog.setCancelable(false);
        localBindPhoneDialog.setCanceledOnTouchOutside(false);
        localBindPhoneDialog.setOnDismissListener(new RegisterBindDismissListener(this));
    }
}
