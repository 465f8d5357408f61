/*
 * Click handler for the change-password confirm control: it checks the owner's three inputs and
 * starts the submit only when none is empty.
 */
package com.valnonor.sdk.dialog;

import android.view.View;
import android.widget.Toast;

class ChangePasswordConfirmListener implements View.OnClickListener {
    private final ChangePasswordDialog owner;

    ChangePasswordConfirmListener(ChangePasswordDialog dialog) {
        this.owner = dialog;
    }

    public void onClick(View view) {

        // Checks go in order: code, then new password, then phone. Only the first empty field gets
        // a toast. Text is not trimmed, so spaces alone pass.
        if (this.owner.codeInput.getText().toString().equals("")) {
            Toast.makeText(this.owner.getContext(), "请输入手机的验证码", Toast.LENGTH_SHORT).show();
        } else if (this.owner.passwordInput.getText().toString().equals("")) {
            Toast.makeText(this.owner.getContext(), "请输入新的手机密码", Toast.LENGTH_SHORT).show();
        }else if (this.owner.phoneInput.getText().toString().equals("")) {
            Toast.makeText(owner.getContext(), "请填写手机号", Toast.LENGTH_SHORT).show();
        } else {
            // All three fields are non-empty here, and the owner performs the actual submit.
            this.owner.submitChange();
        }
    }
}
