/*
 * Click handler for the change-password get-code control. It asks the owner to request a code only
 * once a phone number has been typed.
 */
package com.valnonor.sdk.dialog;

import android.view.View;
import android.widget.Toast;

class ChangePasswordSendCodeListener implements View.OnClickListener {
    private final ChangePasswordDialog owner;

    ChangePasswordSendCodeListener(ChangePasswordDialog dialog) {
        this.owner = dialog;
    }

    public void onClick(View view) {

        // Only truly empty text is caught. Any non-empty string, even spaces, goes on to the
        // request.
        if (this.owner.phoneInput.getText().toString().equals("")) {
            Toast.makeText(this.owner.getContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
        } else {
           this.owner.requestCode();
        }
    }
}
