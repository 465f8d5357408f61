/*
 * Asks the server to mark one system message as read and reports the server's reply in a toast.
 */
package com.valnonor.sdk.ui3;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.domain.ABCResult;
import com.valnonor.sdk.util.ApiClient;

class MarkReadTask extends AsyncTask<Void, Void, ABCResult> {
    final String messageId;
    final MessageWindow owner;

    MarkReadTask(MessageWindow owner, String id) {
        this.owner = owner;
        this.messageId = id;
    }

    protected ABCResult markReadRemote(Void... voidArr) {
        ApiClient client = ApiClient.getInstance(this.owner.context);
        return client.markMessageRead(this.messageId);
    }

    protected void showMarkResult(ABCResult abcResult) {
        // A null reply shows nothing. Otherwise the toast shows getB whatever the outcome, and
        // only an A value of "1" redraws the list.
        if (abcResult != null) {
            if (abcResult.getA().equals("1")) {
                this.owner.adapter.notifyDataSetChanged();
            }
            Toast.makeText(this.owner.context, abcResult.getB(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override // android.os.AsyncTask
    protected ABCResult doInBackground(Void[] voidArr) {
        return markReadRemote(voidArr);
    }

    @Override // android.os.AsyncTask
    protected void onPostExecute(ABCResult abCResult) {
        showMarkResult(abCResult);
    }
}
