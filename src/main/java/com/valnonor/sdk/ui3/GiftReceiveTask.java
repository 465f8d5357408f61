/*
 * Claims one gift in the background and applies the answer to the panel's list on the UI thread.
 * The task keeps the gift id for the request and the list position to update. That position must
 * still index the same gift in panel.gifts when the task finishes.
 */
package com.valnonor.sdk.ui3;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.domain.GiftReceiveResult;
import com.valnonor.sdk.util.ApiClient;

class GiftReceiveTask extends AsyncTask<Void, Void, GiftReceiveResult> {
    final GiftWelfarePanel panel;
    final String giftId;
    final int position;

    GiftReceiveTask(GiftWelfarePanel giftWelfarePanel, String giftId, int position) {
        this.panel = giftWelfarePanel;
        this.giftId = giftId;
        this.position = position;
    }

    protected GiftReceiveResult receiveGift(Void... voidArr) {
        GiftReceiveResult giftReceiveResult;
        try {
            giftReceiveResult = ApiClient.getInstance(panel.context).receiveGift(giftId);
        } catch (Exception e) {
            e.printStackTrace();
            giftReceiveResult = null;
        }
        return giftReceiveResult;
    }

    protected void showReceiveResult(GiftReceiveResult giftReceiveResult) {
        super.onPostExecute(giftReceiveResult);
        // The request failed and returned no result
        if (giftReceiveResult == null) {
            Toast.makeText(panel.context, "网络异常", Toast.LENGTH_SHORT).show();
            return;
        }
        // A getA value of "1" counts as success. The row is marked with getstatus "1" and given
        // the code from getC, so the next tap on it copies that code instead of claiming again.
        if (giftReceiveResult.getA().equals("1")) {
            panel.gifts.get(position).setGetstatus("1");
            panel.gifts.get(position).setCode(giftReceiveResult.getC());
            panel.adapter.notifyDataSetChanged();
            return;
        }
        // Any other getA value shows the text of getB as a toast.
        Toast.makeText(panel.context, giftReceiveResult.getB().toString(), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected GiftReceiveResult doInBackground(Void[] voidArr) {
        return receiveGift(voidArr);
    }

    @Override
    protected void onPostExecute(GiftReceiveResult giftReceiveResult) {
        showReceiveResult(giftReceiveResult);
    }
}
