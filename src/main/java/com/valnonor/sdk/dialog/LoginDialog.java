/*
 * Runs the login dialog, where the user either signs in with an account and password or asks for a
 * one-click registration. Both buttons hand off to LoginTask, which makes the network call off the
 * main thread and passes the outcome to ValnonorSDKManager. The layout and every view id are
 * looked up by name through MResource at runtime, so resources with exactly these names must
 * exist.
 */
package com.valnonor.sdk.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.valnonor.sdk.ValnonorSDKManager;
import com.valnonor.sdk.util.MResource;

/**
 * 登录框：账号密码登录，或一键注册
 */
public class LoginDialog extends AlertDialog implements View.OnClickListener {
    /**
     * Not used by the dialog itself; it is passed on to each LoginTask, which reports the result
     * back to it.
     */
    private final ValnonorSDKManager manager;
    private EditText accountEdit;
    private EditText passwordEdit;
    private View loginButton;

    public LoginDialog(Activity context, ValnonorSDKManager manager) {
        super(context);
        this.manager = manager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(getContext(), "layout", "valnonor_login_dialog"));
        // An AlertDialog window starts with these flags, which keep its EditText fields from
        // taking focus and raising the soft keyboard; clearing them makes both input fields
        // usable.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Outside taps do not close the dialog, but the back key can still cancel it.
        setCanceledOnTouchOutside(false);
        accountEdit = (EditText) findViewById(MResource.getIdByName(getContext(), "id", "et_account"));
        passwordEdit = (EditText) findViewById(MResource.getIdByName(getContext(), "id", "et_password"));
        loginButton = findViewById(MResource.getIdByName(getContext(), "id", "btn_login"));
        loginButton.setOnClickListener(this);
        findViewById(MResource.getIdByName(getContext(), "id", "btn_register")).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any click that is not on the login button counts as registration; only the login and
        // register buttons have this listener.
        if (view.getId() == loginButton.getId()) {
            // The account is trimmed but the password is not, so spaces inside a password are kept
            // and a password of only spaces passes the empty check.
            String account = accountEdit.getText().toString().trim();
            String password = passwordEdit.getText().toString();
            if (account.isEmpty() || password.isEmpty()) {
                Toast.makeText(getContext(), "请输入账号和密码", Toast.LENGTH_SHORT).show();
                return;
            }
            // Each click builds a new task because an AsyncTask instance can execute only once;
            // account and password are passed in the order LoginTask reads them.
            new LoginTask(manager, false).execute(account, password);
        } else {
            // No arguments are passed because LoginTask never reads params when register is true.
            new LoginTask(manager, true).execute();
        }
    }
}
