/*
 * Shows a gift code's usage text, styled with customDialog. onCreate copies the text into the view
 * once, so it must be set before the first show(). The single button only dismisses the dialog.
 */
package com.valnonor.sdk.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valnonor.sdk.util.MResource;

/**
 * 礼包码的使用说明
 */
public class InstructionDialog extends AlertDialog implements View.OnClickListener {
    private String instructions;

    public InstructionDialog(Context context) {
        super(context, MResource.getIdByName(context, "style", "customDialog"));
    }

    /**
     * A call made after the dialog has been created does not update the text already shown.
     */
    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(getContext(), "layout", "valnonor_instruction_dialog"));
        ((TextView) findViewById(MResource.getIdByName(getContext(), "id", "tv_instructions"))).setText(instructions);
        findViewById(MResource.getIdByName(getContext(), "id", "btn_in")).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
