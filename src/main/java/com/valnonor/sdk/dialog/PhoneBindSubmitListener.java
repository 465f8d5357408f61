/*
 * Click handler that passes the phone-binding submit straight to the owner's bindPhone, with no
 * field checks of its own.
 */
package com.valnonor.sdk.dialog;

import android.view.View;

class PhoneBindSubmitListener implements View.OnClickListener{
        private final PhoneBindDialog owner;

        PhoneBindSubmitListener(PhoneBindDialog dialog)
        {
            this.owner = dialog;
        }

        public void onClick(View view)
        {
            this.owner.bindPhone();
        }
}
