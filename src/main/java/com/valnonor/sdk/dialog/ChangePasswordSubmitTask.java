/*
 * Background task that sends the code, phone and new password from the change-password dialog to
 * the API client. It then reports the outcome on the UI thread.
 */
package com.valnonor.sdk.dialog;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.domain.ABCResult;
import com.valnonor.sdk.util.ApiClient;

class ChangePasswordSubmitTask extends AsyncTask<Void, Integer, ABCResult> {

    private final ChangePasswordDialog owner;

    ChangePasswordSubmitTask(ChangePasswordDialog dialog) {
        this.owner = dialog;
    }

    protected ABCResult change(Void...params) {
        // Field text is read on the background thread when the task runs, not at click time.
        return ApiClient.getInstance(this.owner.getContext()).resetPassword(this.owner.codeInput.getText().toString(),this.owner.phoneInput.getText().toString(),this.owner.passwordInput.getText().toString());
    }

    protected void showResult(ABCResult result) {
        // A null result ends silently, with no toast and with the dialog left open.
        if (result == null) {
            return;
        } else {
            // The server message is always toasted first. On code "1" a second success toast
            // follows and the dialog closes.
            Toast.makeText(this.owner.getContext(), result.getB(), Toast.LENGTH_SHORT).show();
            if (result.getA().equals("1")) {
                Toast.makeText(this.owner.getContext(), "修改成功", Toast.LENGTH_SHORT).show();
                owner.dismiss();
            }
        }
    }


    @Override
    protected ABCResult doInBackground(Void... voids) {
        return this.change(voids);
    }

    @Override
    protected void onPostExecute(ABCResult result) {
        this.showResult(result);
    }
}
