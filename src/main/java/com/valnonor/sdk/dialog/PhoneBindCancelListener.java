package com.valnonor.sdk.dialog;

import android.view.View;

class PhoneBindCancelListener implements View.OnClickListener{
        private final PhoneBindDialog owner;

        PhoneBindCancelListener(PhoneBindDialog paramDialog)
        {
            this.owner = paramDialog;
        }

        public void onClick(View paramView)
        {
            this.owner.dismiss();
        }
}
