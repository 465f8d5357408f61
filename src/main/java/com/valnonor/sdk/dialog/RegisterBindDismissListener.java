/*
 * Dismiss listener that the register bind flow puts on the phone-binding dialog. When that dialog
 * closes, for any reason, it also closes the register dialog.
 */
package com.valnonor.sdk.dialog;

import android.content.DialogInterface;

class RegisterBindDismissListener implements DialogInterface.OnDismissListener {
    private final RegisterBindListener owner;

    RegisterBindDismissListener(RegisterBindListener bindListener) {
        this.owner = bindListener;
    }

    public void onDismiss(DialogInterface dialog) {
        this.owner.owner.dismiss();
    }
}
