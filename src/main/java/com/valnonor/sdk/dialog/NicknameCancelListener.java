package com.valnonor.sdk.dialog;

import android.view.View;

class NicknameCancelListener implements View.OnClickListener {
    private final NicknameDialog owner;

    NicknameCancelListener(NicknameDialog paramDialog) {
        this.owner = paramDialog;
    }

    public void onClick(View paramView) {
        this.owner.dismiss();
    }
}
