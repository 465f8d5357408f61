/*
 * Click handler that records the phone tip as turned off in the user_setting preferences, then
 * closes the register dialog.
 */
package com.valnonor.sdk.dialog;

import android.content.Context;
import android.view.View;

class RegisterNoLongerListener implements View.OnClickListener {
    private final RegisterDialog owner;

    RegisterNoLongerListener(RegisterDialog dialog) {
        this.owner = dialog;
    }

    public void onClick(View view) {
        // commit writes synchronously on the calling thread, so the flag is stored before dismiss
        // runs.
        this.owner.getContext().getSharedPreferences("user_setting", Context.MODE_PRIVATE).edit().putBoolean("close_phone_tips", true).commit();
        this.owner.dismiss();
    }
}
