/*
 * Background task that sends the nickname and account from the nickname dialog to the API client.
 * On the UI thread it then either reports success to the dialog's callback and closes the dialog,
 * or toasts the error.
 */
package com.valnonor.sdk.dialog;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.domain.ABCResult;
import com.valnonor.sdk.util.ApiClient;

    // update nickname
    class NicknameUpdateTask extends AsyncTask<Void, Integer, ABCResult> {

        private final NicknameDialog owner;

        NicknameUpdateTask(NicknameDialog dialog)
        {
            this.owner = dialog;
        }

        protected ABCResult update(Void[] params)
        {
            // The nickname is sent untrimmed, even though the confirm check trimmed it before
            // testing.
            return ApiClient.getInstance(owner.getContext()).updateNickname(owner.nicknameInput.getText().toString(), owner.account);
        }

        protected void showResult(ABCResult abcResult) {
            super.onPostExecute(abcResult);
            // Success needs a non-null result whose code is "1". A null result gets a fixed
            // network-error toast instead.
            if (abcResult != null && abcResult.getA().equals("1")) {
                // The callback gets the field text read again on the UI thread at completion.
                this.owner.inputCallback.onInput(this.owner.nicknameInput.getText().toString());
                Toast.makeText(this.owner.getContext(), "修改成功", Toast.LENGTH_SHORT).show();
                owner.dismiss();
            } else {
                Toast.makeText(this.owner.getContext(), abcResult != null ? abcResult.getB() : "网络异常", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected ABCResult doInBackground(Void... voids) {
            return this.update(voids);
        }

        @Override
        protected void onPostExecute(ABCResult abcResult) {
            this.showResult(abcResult);
        }
    }
