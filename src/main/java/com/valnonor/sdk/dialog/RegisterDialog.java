/*
 * Shows a username and password given at construction and offers three buttons: bind, ignore and
 * no longer. onCreate inflates the layout, writes both values into their labels, and attaches a
 * listener to each button, each built with this dialog. The username field is package-private, but
 * the password is private, so only this class reads it.
 */
package com.valnonor.sdk.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.valnonor.sdk.util.MResource;

public class RegisterDialog extends AlertDialog{
    private TextView usernameView;
    private TextView passwordView;
    private Button bindButton;
    private Button ignoreButton;
    private Button noLongerButton;

    String username;
    private String password;

    /**
     * This only stores the two strings; no views exist until onCreate runs.
     */
    public RegisterDialog(Context context, String username, String password) {
        super(context);
        this.username = username;
        this.password = password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(getContext(), "layout", "valnonor_register_dialog"));
        usernameView = (TextView) findViewById(MResource.getIdByName(getContext(), "id", "username"));
        passwordView = (TextView) findViewById(MResource.getIdByName(getContext(), "id", "password"));
        bindButton = (Button) findViewById(MResource.getIdByName(getContext(), "id", "dialog_btn_bind"));
        ignoreButton = (Button) findViewById(MResource.getIdByName(getContext(), "id", "dialog_btn_ignore"));
        noLongerButton = (Button) findViewById(MResource.getIdByName(getContext(), "id", "dialog_btn_nolonger"));

        // String concatenation turns a null value into the text "null" after the label prefix.
        usernameView.setText("账号:"+username);
        passwordView.setText("密码:"+password);

        ignoreButton.setOnClickListener(new RegisterIgnoreListener(this));

        noLongerButton.setOnClickListener(new RegisterNoLongerListener(this));

        bindButton.setOnClickListener(new RegisterBindListener(this));
    }
}
