/*
 * Fetches one page of system messages for MessageWindow in the background and appends it to the
 * window's list on the UI thread. The page number is read from the owner when the request runs. On
 * completion the task clears the owner's loading flag, sets loadedAll on the last page and
 * refreshes the adapter.
 */
package com.valnonor.sdk.ui3;

import android.os.AsyncTask;
import android.view.View;

import com.valnonor.sdk.domain.SystemMessageResult;
import com.valnonor.sdk.util.ApiClient;

class LoadMessagesTask extends AsyncTask<Void, Void, SystemMessageResult> {
    final MessageWindow owner;

    LoadMessagesTask(MessageWindow owner) {
        this.owner = owner;
    }

    protected SystemMessageResult fetchPage(Void... voidArr) {
        ApiClient client = ApiClient.getInstance(this.owner.context);
        return client.getSystemMessages(this.owner.page);
    }

    protected void showPage(SystemMessageResult result) {
        super.onPostExecute(result);
        // loading is cleared before any check, so an empty or failed page never blocks the next
        // load.
        this.owner.loading = false;
        if (result == null || result.getC() == null || result.getC().size() <= 0) {
            // An empty first page shows the empty image. An empty later page changes nothing, and
            // loadedAll stays false.
            if (this.owner.page == 1) {
                this.owner.emptyView.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        this.owner.messages.addAll(result.getC());
        // For example, when getAllnum and getNowpage both return the same page count, this was the
        // last page and paging stops.
        if (result.getAllnum().equals(result.getNowpage())) {
            this.owner.loadedAll = true;
        }
        this.owner.adapter.notifyDataSetChanged();
    }

    @Override // android.os.AsyncTask
    protected SystemMessageResult doInBackground(Void[] voidArr) {
        return fetchPage(voidArr);
    }

    @Override // android.os.AsyncTask
    protected void onPostExecute(SystemMessageResult systemMessageResult) {
        showPage(systemMessageResult);
    }
}
