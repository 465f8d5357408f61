/*
 * Click handler on the register dialog. It opens a phone-binding dialog for the register dialog's
 * username and ties the register dialog's closing to that dialog's.
 */
package com.valnonor.sdk.dialog;

import android.view.View;
import android.view.WindowManager;

class RegisterBindListener implements View.OnClickListener {
    final RegisterDialog owner;

    RegisterBindListener(RegisterDialog dialog) {
        this.owner = dialog;
    }

    public void onClick(View view) {
        PhoneBindDialog bindDialog = new PhoneBindDialog(owner.getContext(), this.owner.username);
        bindDialog.show();
        // Cleared after show, once the window exists, so the binding dialog's input fields can
        // take focus and the soft keyboard.
        bindDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Back presses and outside taps cannot close it, so it ends only through its own controls.
        bindDialog.setCancelable(false);
        bindDialog.setCanceledOnTouchOutside(false);
        bindDialog.setOnDismissListener(new RegisterBindDismissListener(this));
    }
}
