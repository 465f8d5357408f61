/*
 * Runs either a password login or a one-click registration through ApiClient on a background
 * thread. It then hands the LoginResult to ValnonorSDKManager.loginFinished on the main thread,
 * together with the typed password and the register flag.
 */
package com.valnonor.sdk.dialog;

import android.os.AsyncTask;

import com.valnonor.sdk.ValnonorSDKManager;
import com.valnonor.sdk.domain.LoginResult;
import com.valnonor.sdk.util.ApiClient;

/**
 * 登录（参数：账号、密码）或一键注册（无参数），结果交给 ValnonorSDKManager
 */
public class LoginTask extends AsyncTask<String, Void, LoginResult> {
    private final ValnonorSDKManager manager;
    private final boolean register;
    /**
     * Set only on the login path, and read in onPostExecute; for registration it stays null.
     */
    private String password;

    public LoginTask(ValnonorSDKManager manager, boolean register) {
        this.manager = manager;
        this.register = register;
    }

    @Override
    protected LoginResult doInBackground(String... params) {
        ApiClient client = ApiClient.getInstance(manager.getActivity());
        if (register) {
            return client.register();
        }
        // params must hold the account at index 0 and the password at index 1, or this throws
        // ArrayIndexOutOfBoundsException.
        password = params[1];
        return client.login(params[0], params[1]);
    }

    @Override
    protected void onPostExecute(LoginResult result) {
        manager.loginFinished(result, password, register);
    }
}
