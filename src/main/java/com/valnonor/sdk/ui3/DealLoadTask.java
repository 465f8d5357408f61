/*
 * Fetches one page of deals for DealPanel off the main thread and appends it to the panel's list.
 * The constructor raises panel.loading and onPostExecute clears it, so the flag covers the whole
 * request.
 */
package com.valnonor.sdk.ui3;

import android.os.AsyncTask;
import android.view.View;

import com.valnonor.sdk.domain.DealResult;
import com.valnonor.sdk.util.ApiClient;
import com.valnonor.sdk.util.MResource;

class DealLoadTask extends AsyncTask<Void, Void, DealResult> {

    final DealPanel panel;

    DealLoadTask(DealPanel panel) {
        super();
        this.panel = panel;
        panel.loading = true;
    }

    @Override
    protected DealResult doInBackground(Void... params) {
        DealResult rs = null;
        try {
            // The page number is read when the task runs and sent as a string. Any exception
            // leaves rs null.
            rs =  ApiClient.getInstance(panel.context).getDealList("" + panel.page);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rs;
    }

    @Override
    protected void onPostExecute(DealResult result) {
        super.onPostExecute(result);
        panel.loading = false;
        // The empty-state tag is shown only for page 1, including when the request failed.
        if((result == null || result.getLists() == null || result.getLists().size() == 0) && panel.page == 1){
            //没有数据
            DealPanel.rootLayout.findViewById(MResource.getIdByName(panel.context, "id", "tag")).setVisibility(View.VISIBLE);
        }
        if(result == null)
            return;
        if(result.getLists()!=null && result.getLists().size() != 0){
            //有数据
            panel.deals.addAll(result.getLists());
            panel.adapter.notifyDataSetChanged();
        }
        // When now_page equals total_page, for example 3 of 3, noMore is set, which stops further
        // loads and shows the adapter's last-row divider.
        if(result.getNow_page() == result.getTotal_page())
            panel.noMore = true;
    }
}
