package com.valnonor.sdk.dialog;

import android.view.View;

class TrumpetDetailCloseListener implements View.OnClickListener {
    private final TrumpetDetailDialog owner;

    TrumpetDetailCloseListener(TrumpetDetailDialog paramDialog) {
        this.owner = paramDialog;
    }

    public void onClick(View paramView) {
       this.owner.dismiss();
    }
}
