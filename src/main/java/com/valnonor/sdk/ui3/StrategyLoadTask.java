/*
 * Fetches the strategy list in the background and fills up to three fixed rows on the owner
 * HomePageWindow. loadStrategies calls getGongLueList with "3" and "1" and returns null on any
 * exception. showStrategies appends the entries to owner.gongLueList, then fills rows from the
 * highest count down through a switch without breaks.
 */
package com.valnonor.sdk.ui3;

import android.os.AsyncTask;
import android.view.View;

import com.valnonor.sdk.domain.GongLueResult;
import com.valnonor.sdk.util.ApiClient;
import com.valnonor.sdk.util.MResource;

/**
 * AsyncTask that loads up to 3 strategy/news entries (攻略) and populates the
 * li1/li2/li3 rows (title, tag and tag background).
 */
class StrategyLoadTask extends AsyncTask {

    final HomePageWindow owner;

    StrategyLoadTask(HomePageWindow window) {
        this.owner = window;
    }

    protected GongLueResult loadStrategies(Void... params) {

        GongLueResult gongLueResult = null;
        try {
            gongLueResult = ApiClient.getInstance(owner.context).getGongLueList("3", "1");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return gongLueResult;

    }

    protected void showStrategies(GongLueResult data) {
        super.onPostExecute(data);
        if (owner.context != null && data != null) {
            // The list accumulates across runs of this task. The row count is taken from the
            // accumulated owner list, but each row reads its entry from this response's
            // getLists().
            owner.gongLueList.addAll(data.getLists());
            int itemCount;
            int maxItems = 3;
            // For example, 5 accumulated entries give itemCount 3 and 2 entries give 2. With 0
            // entries no case matches, and the rows stay as they were.
            if (owner.gongLueList.size() <= 3) {
                itemCount = owner.gongLueList.size();
            } else {
                itemCount = maxItems;
            }
            // There are no break statements, so case 3 fills row 3, then row 2, then row 1, and
            // case 2 fills rows 2 and 1.
            switch (itemCount) {
                case 3:
                    // Only the two escaped tag values select the red or blue background. Any other
                    // tag keeps the row's current background.
                    if (data.getLists().get(2).getTag().equals("\u6d3b\u52a8")) {
                        owner.li3TagText.setBackgroundResource(MResource.getIdByName(owner.context, "drawable", "valnonor_red_bg"));
                    } else if (data.getLists().get(2).getTag().equals("\u65b0\u95fb")) {
                        owner.li3TagText.setBackgroundResource(MResource.getIdByName(owner.context, "drawable", "valnonor_blue"));
                    }
                    owner.gongLue3Text.setText(data.getLists().get(2).getPost_title());
                    owner.li3TagText.setText(data.getLists().get(2).getTag());
                    // Rows are only ever made visible here and are never hidden, so a row shown by
                    // an earlier load stays shown.
                    owner.li3Layout.setVisibility(View.VISIBLE);
                case 2:
                    if (data.getLists().get(1).getTag().equals("\u6d3b\u52a8")) {
                        owner.li2TagText.setBackgroundResource(MResource.getIdByName(owner.context, "drawable", "valnonor_red_bg"));
                    } else if (data.getLists().get(1).getTag().equals("\u65b0\u95fb")) {
                        owner.li2TagText.setBackgroundResource(MResource.getIdByName(owner.context, "drawable", "valnonor_blue"));
                    }
                    owner.li2TagText.setText(data.getLists().get(1).getTag());
                    owner.gongLue2Text.setText(data.getLists().get(1).getPost_title());
                    owner.li2Layout.setVisibility(View.VISIBLE);
                case 1:
                    if (data.getLists().get(0).getTag().equals("\u6d3b\u52a8")) {
                        owner.li1TagText.setBackgroundResource(MResource.getIdByName(owner.context, "drawable", "valnonor_red_bg"));
                    } else if (data.getLists().get(0).getTag().equals("\u65b0\u95fb")) {
                        owner.li1TagText.setBackgroundResource(MResource.getIdByName(owner.context, "drawable", "valnonor_blue"));
                    }
                    owner.gongLue1Text.setText(data.getLists().get(0).getPost_title());
                    owner.li1TagText.setText((data.getLists().get(0).getTag()));
                    owner.li1Layout.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Because of the raw AsyncTask type, these overrides cast the Object parameters and results to
     * and from the typed helper methods.
     */
    @Override
    protected Object doInBackground(Object[] objects) {
        return loadStrategies((Void[]) objects);
    }

    @Override
    protected void onPostExecute(Object t) {
        showStrategies((GongLueResult) t);
    }
}
