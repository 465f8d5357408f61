/*
 * Click handler that closes its owning phone-binding dialog. It holds only a reference to that
 * dialog.
 */
package com.valnonor.sdk.dialog;

import android.view.View;

class PhoneBindCancelListener implements View.OnClickListener{
        private final PhoneBindDialog owner;

        PhoneBindCancelListener(PhoneBindDialog dialog)
        {
            this.owner = dialog;
        }

        public void onClick(View view)
        {
            this.owner.dismiss();
        }
}
