/*
 * Dialog where the user types a new nickname for one account. onCreate inflates the layout and
 * wires the confirm and cancel listeners. Confirm calls submitNickname, which starts an update
 * task. That task reads nicknameInput and account and, on success, hands the name to
 * inputCallback.
 */
package com.valnonor.sdk.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.valnonor.sdk.ui3.NicknameInputCallback;
import com.valnonor.sdk.util.MResource;

public class NicknameDialog extends AlertDialog {

    /**
     * Package-visible so the update task can send it along with the nickname.
     */
    String account;

    NicknameInputCallback inputCallback;

    EditText nicknameInput;
    private TextView confirmButton;

    public NicknameDialog(Context context, NicknameInputCallback inputCallback, String account) {
        // The theme id comes from a runtime lookup of the style by name.
        super(context, MResource.getIdByName(context,"style","customDialog"));

        this.inputCallback = inputCallback;
        this.account = account;
    }

    final void submitNickname() {
       // Each call starts a fresh task, and no in-flight flag is kept, so repeated taps send
       // repeated requests.
       new NicknameUpdateTask(this).execute();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(MResource.getIdByName(getContext(), "layout", "trumpet_name_dialog"));

        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        View v = getWindow().getDecorView();
        // Pads the window decor 30 px on the left and right, with none at the top and bottom.
        v.setPadding(30, 0, 30,0);
        window.setAttributes(wlp);

        // These fields are read by the listeners and the update task, so they stay null until
        // onCreate has run.
        nicknameInput = (EditText) findViewById(MResource.getIdByName(getContext(), "id", "et_nick"));
        confirmButton = (TextView) findViewById(MResource.getIdByName(getContext(), "id", "btn_in"));

        confirmButton.setOnClickListener(new NicknameConfirmListener(this));

        findViewById(MResource.getIdByName(getContext(),"id","btn_cancel")).setOnClickListener(new NicknameCancelListener(this));

    }
}
