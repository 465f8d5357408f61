/*
 * Click handler that closes its owning change-password dialog when the cancel control is tapped,
 * and keeps no state besides that dialog.
 */
package com.valnonor.sdk.dialog;

import android.view.View;

class ChangePasswordCancelListener implements View.OnClickListener {
    private final ChangePasswordDialog owner;

    ChangePasswordCancelListener(ChangePasswordDialog dialog) {
        this.owner = dialog;
    }

    public void onClick(View view) {
      this.owner.dismiss();
    }
}
