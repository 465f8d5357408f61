/*
 * Fetches one page of gifts off the UI thread and appends it to the panel's list. doInBackground
 * asks ApiClient for the panel's current page. onPostExecute adds the rows, refreshes the adapter
 * and sets noMore on the last page, and on page one it also shows or hides the empty-list image.
 */
package com.valnonor.sdk.ui3;

import android.os.AsyncTask;
import android.view.View;

import com.valnonor.sdk.domain.GiftResult;
import com.valnonor.sdk.util.ApiClient;
import com.valnonor.sdk.util.MResource;

class GiftListLoadTask extends AsyncTask<Void, Void, GiftResult> {
    final GiftWelfarePanel panel;

    GiftListLoadTask(GiftWelfarePanel giftWelfarePanel) {
        this.panel = giftWelfarePanel;
    }

    protected GiftResult fetchGifts(Void... voidArr) {
        GiftResult giftResult;
        try {
            // The page number is sent as a string, so page 3 becomes "3"; any exception turns into
            // a null result.
            giftResult = ApiClient.getInstance(panel.context).getGiftList("" + panel.page);
        } catch (Exception e) {
            e.printStackTrace();
            giftResult = null;
        }
        return giftResult;
    }

    protected void showGifts(GiftResult giftResult) {
        if (giftResult != null) {
            panel.gifts.addAll(giftResult.getLists());
            panel.adapter.notifyDataSetChanged();
            // Reaching the last page, e.g. now_page 4 of total_page 4, sets noMore so
            // GiftScrollListener stops requesting further pages.
            if (giftResult.getNow_page() >= giftResult.getTotal_page()) {
                panel.noMore = true;
            }
        }
        // Only page one decides the empty image; a null or empty later page leaves it as it was.
        if (panel.page == 1) {
            if (giftResult == null || giftResult.getLists().size() == 0) {
                GiftWelfarePanel.panelView.findViewById(MResource.getIdByName(panel.context, "id", "image_null")).setVisibility(View.VISIBLE);
            } else {
                GiftWelfarePanel.panelView.findViewById(MResource.getIdByName(panel.context, "id", "image_null")).setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected GiftResult doInBackground(Void[] voidArr) {
        return fetchGifts(voidArr);
    }

    @Override
    protected void onPostExecute(GiftResult giftResult) {
        showGifts(giftResult);
    }
}
