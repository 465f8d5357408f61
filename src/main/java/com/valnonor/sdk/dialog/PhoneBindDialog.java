/*
 * Shows a dialog that binds a phone number to the account string given at construction. onCreate
 * inflates the layout, keeps the phone and code fields, and attaches cancel, submit and send-code
 * listeners, each built with this dialog. bindPhone and requestCode each start a new task that
 * holds the dialog; requestCode also passes the phone string it receives.
 */
package com.valnonor.sdk.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.valnonor.sdk.util.MResource;

public class PhoneBindDialog extends AlertDialog {

    String account;

    EditText phoneInput;
    EditText codeInput;
    Button getCodeButton; // client will request code in this button

    public PhoneBindDialog(Context context, String account) {
        // No theme id is passed, so the dialog uses the default theme from the context.
        super(context);
        this.account = account;
    }

    final void bindPhone() {
        new PhoneBindTask(this).execute();
    }
    /**
     * The phone number comes from the caller as an argument; this method does not read phoneInput.
     */
    final void requestCode(String phone) {
        new PhoneBindSendCodeTask(this, phone).execute();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before the findViewById lookups below, or they return null.
        setContentView(MResource.getIdByName(this.getContext(), "layout", "valnonor_phonebinding"));

        phoneInput = (EditText) findViewById(MResource.getIdByName(this.getContext(), "id", "et_phone"));
        codeInput = (EditText) findViewById(MResource.getIdByName(this.getContext(), "id", "et_yzm"));
        View btnFinish = findViewById(MResource.getIdByName(this.getContext(), "id", "btn_cancel"));
        btnFinish.setOnClickListener(new PhoneBindCancelListener(this));
        getCodeButton = (Button) findViewById(MResource.getIdByName(this.getContext(), "id", "btn_get_identifycode"));
        // The submit control is looked up under the id "btn_game_in" as a plain View.
        View btnIn = findViewById(MResource.getIdByName(this.getContext(), "id", "btn_game_in"));
        btnIn.setOnClickListener(new PhoneBindSubmitListener(this));
        getCodeButton.setOnClickListener(new PhoneBindSendCodeListener(this));
    }
}
