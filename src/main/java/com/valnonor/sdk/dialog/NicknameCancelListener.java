/*
 * Click handler that closes its owning nickname dialog. It keeps no state besides that dialog.
 */
package com.valnonor.sdk.dialog;

import android.view.View;

class NicknameCancelListener implements View.OnClickListener {
    private final NicknameDialog owner;

    NicknameCancelListener(NicknameDialog dialog) {
        this.owner = dialog;
    }

    public void onClick(View view) {
        this.owner.dismiss();
    }
}
