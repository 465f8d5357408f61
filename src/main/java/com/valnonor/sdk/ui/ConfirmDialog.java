/*
 * Asks the user to confirm an action with a confirm button and a cancel button, styled with
 * customDialog. A confirm click runs the given ConfirmCallback and then closes the dialog; a
 * cancel click only closes it.
 */
package com.valnonor.sdk.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.valnonor.sdk.ui3.ConfirmCallback;
import com.valnonor.sdk.util.MResource;

/**
 * 确认框：确定时回调 onConfirm
 */
public class ConfirmDialog extends AlertDialog implements View.OnClickListener {
    private final ConfirmCallback callback;

    public ConfirmDialog(Context context, ConfirmCallback callback) {
        super(context, MResource.getIdByName(context, "style", "customDialog"));
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(getContext(), "layout", "valnonor_confirm_dialog"));
        findViewById(MResource.getIdByName(getContext(), "id", "btn_confirm")).setOnClickListener(this);
        findViewById(MResource.getIdByName(getContext(), "id", "btn_cancel")).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The confirm id is resolved by name on every click; the only other view with this
        // listener is the cancel button, which falls through to dismiss.
        if (v.getId() == MResource.getIdByName(getContext(), "id", "btn_confirm")) {
            callback.onConfirm();
        }
        // dismiss runs for both buttons and only after onConfirm returns, so the callback still
        // runs while the dialog is showing.
        dismiss();
    }
}
