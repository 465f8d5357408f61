/*
 * Background task that sends the phone, code and account from the phone-binding dialog to the API
 * client. On the UI thread, a null result gives a network toast, code "1" closes the dialog, and
 * anything else shows the server message.
 */
package com.valnonor.sdk.dialog;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.domain.ABCResult;
import com.valnonor.sdk.util.ApiClient;

    // 绑定手机号
    class PhoneBindTask extends AsyncTask<Void, Integer, ABCResult> {
        private final PhoneBindDialog owner;

        PhoneBindTask(PhoneBindDialog dialog)
        {
            this.owner = dialog;
        }

        protected ABCResult bind(Void[] params)
        {

            // Unlike the send-code task, this reads the phone from the field at the moment the
            // task runs.
            return ApiClient.getInstance(this.owner.getContext()).bindPhone(this.owner.phoneInput.getText().toString(),this.owner.codeInput.getText().toString(),this.owner.account);
        }

        protected void showResult(ABCResult result)
        {
            if (result == null)
            {
                Toast.makeText(this.owner.getContext(), "网络异常", Toast.LENGTH_SHORT).show();
                return;
            }
            // Dismissing here also fires any dismiss listener on the dialog, such as the one the
            // register flow adds to close the register dialog.
            if(result.getA().equals("1")){
                this.owner.dismiss();
                Toast.makeText(this.owner.getContext(), "绑定成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this.owner.getContext(), result.getB(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected ABCResult doInBackground(Void... voids) {
            return this.bind(voids);
        }

        @Override
        protected void onPostExecute(ABCResult abcResult) {
            this.showResult(abcResult);
        }
    }
