package com.valnonor.sdk.dialog;

import android.content.DialogInterface;

class RegisterBindDismissListener implements DialogInterface.OnDismissListener {
    private final RegisterBindListener owner;

    RegisterBindDismissListener(RegisterBindListener paramBindPhoneListener) {
        this.owner = paramBindPhoneListener;
    }

    public void onDismiss(DialogInterface paramDialogInterface) {
        this.owner.owner.dismiss();
    }
}
