/*
 * Background task that asks the API client to send an SMS code for the owner's phone number. Back
 * on the UI thread, it either starts a countdown on the get-code button or shows the server's
 * message.
 */
package com.valnonor.sdk.dialog;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.domain.ABCResult;
import com.valnonor.sdk.util.ApiClient;
import com.valnonor.sdk.util.CountdownTimer;

class ChangePasswordSendCodeTask extends AsyncTask<Void, Integer, ABCResult> {


    private final ChangePasswordDialog owner;

    ChangePasswordSendCodeTask(ChangePasswordDialog dialog) {
        this.owner = dialog;
    }

    /**
     * Runs off the UI thread through doInBackground and reads the phone text directly from the
     * owner's field.
     */
    protected ABCResult sendCode(Void...params) {
        return ApiClient.getInstance(this.owner.getContext()).sendSmsCode("5", this.owner.phoneInput.getText().toString());
    }


    protected void showCodeResult(ABCResult result) {

        // A result code of "1" counts as success. A null result shows nothing at all.
        if (result != null && result.getA().equals("1")) {
            // The countdown is started only on success, so a failed request leaves the button
            // untouched.
            new CountdownTimer(this.owner.getContext(), this.owner.getCodeButton, 60000L, 1000L).start();
            Toast.makeText(this.owner.getContext(), "获取成功请查收短信", Toast.LENGTH_SHORT).show();
        } else if (result != null) {
            Toast.makeText(this.owner.getContext(), result.getB(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected ABCResult doInBackground(Void... voids) {
        return this.sendCode(voids);
    }

    @Override
    protected void onPostExecute(ABCResult abcResult) {
        this.showCodeResult(abcResult);
    }
}
