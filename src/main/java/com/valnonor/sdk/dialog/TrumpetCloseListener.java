/*
 * Click handler that closes its owning profile dialog when the close control is tapped.
 */
package com.valnonor.sdk.dialog;

import android.view.View;

class TrumpetCloseListener implements View.OnClickListener {
    private final ProfileDialog owner;

    TrumpetCloseListener(ProfileDialog dialog) {
        this.owner = dialog;
    }

    public void onClick(View view) {
        this.owner.dismiss();
    }
}
