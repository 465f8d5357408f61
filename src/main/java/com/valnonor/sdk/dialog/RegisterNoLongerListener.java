package com.valnonor.sdk.dialog;

import android.view.View;

class RegisterNoLongerListener implements View.OnClickListener {
    private final RegisterDialog owner;

    RegisterNoLongerListener(RegisterDialog paramDialog) {
        this.owner = paramDialog;
    }

    public void onClick(View paramView) {
        this.owner.getContext().getSharedPreferences("user_setting", 0).edit().putBoolean("close_phone_tips", true).commit();
        this.owner.dismiss();
    }
}
