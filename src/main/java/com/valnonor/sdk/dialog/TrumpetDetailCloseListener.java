/*
 * Click handler that closes its owning detail dialog. That dialog wires it to the close view in
 * its layout.
 */
package com.valnonor.sdk.dialog;

import android.view.View;

class TrumpetDetailCloseListener implements View.OnClickListener {
    private final TrumpetDetailDialog owner;

    TrumpetDetailCloseListener(TrumpetDetailDialog dialog) {
        this.owner = dialog;
    }

    public void onClick(View view) {
       this.owner.dismiss();
    }
}
