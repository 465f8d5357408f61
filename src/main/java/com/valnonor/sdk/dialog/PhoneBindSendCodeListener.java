/*
 * Click handler for the phone-binding get-code control. It passes the typed phone number to the
 * owner's requestCode.
 */
package com.valnonor.sdk.dialog;

import android.view.View;
import android.widget.Toast;

class PhoneBindSendCodeListener implements View.OnClickListener{
        private final PhoneBindDialog owner;

        PhoneBindSendCodeListener(PhoneBindDialog dialog)
        {
            this.owner = dialog;
        }

        public void onClick(View view)
        {
            // Only an empty field is caught. The number is not trimmed or checked for format here.
            if (this.owner.phoneInput.getText().toString().equals(""))
            {
                Toast.makeText(this.owner.getContext(), "请先填写手机号码", Toast.LENGTH_SHORT).show();
                return;
            }
            // The text is read again here and handed to the owner as a plain string argument.
            this.owner.requestCode(this.owner.phoneInput.getText().toString());
        }
}
