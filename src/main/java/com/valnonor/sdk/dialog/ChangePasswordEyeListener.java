/*
 * Toggles the change-password field between hidden and shown text. It keeps the owner's
 * passwordVisible flag, the eye icon and the input type in step on each tap.
 */
package com.valnonor.sdk.dialog;

import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.View;

import com.valnonor.sdk.util.MResource;

class ChangePasswordEyeListener implements View.OnClickListener {
    private final ChangePasswordDialog owner;

    ChangePasswordEyeListener(ChangePasswordDialog dialog) {
        this.owner = dialog;
    }

    public void onClick(View view) {
        // The flag is read before it is flipped, so it describes the state being left.
        if (this.owner.passwordVisible) {
            this.owner.passwordVisible = false;
            // The icon id comes from a runtime lookup by drawable name, not from a compiled
            // resource reference.
            this.owner.eyeIcon.setImageResource(MResource.getIdByName(this.owner.getContext(), "drawable", "valnonor_eye_close"));
            this.owner.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            Editable text = this.owner.passwordInput.getText();
            // Changing the input type moves the cursor, so this puts it back after the last
            // character.
            Selection.setSelection(text, text.length());
        } else {
            this.owner.eyeIcon.setImageResource(MResource.getIdByName(this.owner.getContext(), "drawable", "valnonor_eye_open"));
            this.owner.passwordVisible = true;
            this.owner.passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            Editable text = this.owner.passwordInput.getText();
            Selection.setSelection(text, text.length());
        }
    }
}
