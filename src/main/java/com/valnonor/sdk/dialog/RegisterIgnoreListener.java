/*
 * Click handler that just closes the register dialog, without storing any preference.
 */
package com.valnonor.sdk.dialog;

import android.view.View;

class RegisterIgnoreListener implements View.OnClickListener {
    private final RegisterDialog owner;

    RegisterIgnoreListener(RegisterDialog dialog) {
        this.owner = dialog;
    }

    public void onClick(View view) {
        this.owner.dismiss();
    }
}
