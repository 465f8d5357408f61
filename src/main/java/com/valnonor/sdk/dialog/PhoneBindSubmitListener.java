package com.valnonor.sdk.dialog;

import android.view.View;

class PhoneBindSubmitListener implements View.OnClickListener{
        private final PhoneBindDialog owner;

        PhoneBindSubmitListener(PhoneBindDialog paramDialog)
        {
            this.owner = paramDialog;
        }

        public void onClick(View paramView)
        {
            this.owner.bindPhone();
        }
}
