/*
 * Shows a themed dialog for changing a password using a phone number, a verification code and a
 * new password. onCreate inflates the layout, pads the window, then calls initViews to look up the
 * views and attach one listener per control. Each listener is built with this dialog. requestCode
 * and submitChange each hand the dialog to a newly built task and execute it.
 */
package com.valnonor.sdk.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnonor.sdk.util.MResource;

public class ChangePasswordDialog extends AlertDialog {

    EditText phoneInput;
    EditText codeInput;
    EditText passwordInput;
    Button getCodeButton; // client will request code in this button
    private TextView confirmButton;

    ImageView eyeIcon;
    boolean passwordVisible = false;

    public ChangePasswordDialog(Context context) {
        // The theme is the style id that MResource resolves from type "style" and name
        // "customDialog".
        super(context, MResource.getIdByName(context,"style","customDialog"));
    }

    /**
     * init views
     */
    private void initViews() {
        // This click listener is attached straight away, and the cancel view is not kept in any
        // field.
        findViewById(MResource.getIdByName(getContext(),"id","btn_cancel")).setOnClickListener(new ChangePasswordCancelListener(this));
        passwordInput = (EditText) findViewById(MResource.getIdByName(getContext(),"id","et_password"));
        eyeIcon = (ImageView) findViewById(MResource.getIdByName(getContext(), "id", "iv_pwdishow"));
        eyeIcon.setOnClickListener(new ChangePasswordEyeListener(this));

        phoneInput = (EditText) findViewById(MResource.getIdByName(getContext(),"id","et_phone"));
        codeInput = (EditText) findViewById(MResource.getIdByName(getContext(),"id","et_yzm"));
        getCodeButton = (Button) findViewById(MResource.getIdByName(getContext(), "id", "btn_get_identifycode"));
        confirmButton = (TextView) findViewById(MResource.getIdByName(getContext(), "id", "btn_in"));

        getCodeButton.setOnClickListener(new ChangePasswordSendCodeListener(this));

        confirmButton.setOnClickListener(new ChangePasswordConfirmListener(this));
    }

    /**
     * A new task object is built on every call, so repeated calls start separate tasks.
     */
    final void submitChange() {
        new ChangePasswordSubmitTask(this).execute();
    }

    final void requestCode() {
        new ChangePasswordSendCodeTask(this).execute();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initViews must run after this line, because findViewById only finds views in the
        // inflated layout; earlier, the lookups return null and setOnClickListener throws.
        setContentView(MResource.getIdByName(getContext(),"layout","change_password_dialog"));
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();


        View v = getWindow().getDecorView();
        // setPadding takes pixels, so this adds 30 px on the left and right and none on top or
        // bottom.
        v.setPadding(30, 0, 30,0);
        window.setAttributes(wlp);
        initViews();

    }
}
