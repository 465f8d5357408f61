/*
 * Fetches one page of GongLue entries in the background for owner.page. On the UI thread it
 * appends them to owner.items and redraws, and it sets reachedEnd when the returned page is the
 * last one. For page 1 only, it shows or hides the image_null placeholder depending on whether any
 * entries came back.
 */
package com.valnonor.sdk.ui3;

import android.os.AsyncTask;
import android.view.View;

import com.valnonor.sdk.domain.GongLueResult;
import com.valnonor.sdk.util.ApiClient;
import com.valnonor.sdk.util.MResource;

 class GongLueViewLoadTask extends AsyncTask<Void,Void,GongLueResult> {
    final GongLueView owner;

    GongLueViewLoadTask(GongLueView gongLueView) {
        owner = gongLueView;
    }

    @Override
    protected GongLueResult doInBackground(Void... voids) {
        // Any exception is caught and the result stays null, which onPostExecute treats as no
        // data.
        GongLueResult result = null;
        try {
            result = ApiClient.getInstance(owner.context).getGongLueList("50", owner.page + "", 5);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(GongLueResult gongLueResult) {
        super.onPostExecute(gongLueResult);
        // loading is cleared first, so a failed or empty load still lets the next scroll request a
        // page.
        owner.loading = false;
        if (gongLueResult != null && gongLueResult.getLists() != null) {
            owner.items.addAll(gongLueResult.getLists());
            owner.adapter.notifyDataSetChanged();
            // For example, now_page 3 of total_page 3 sets reachedEnd, and the scroll listener
            // then stops requesting pages.
            if (gongLueResult.getTotal_page() == gongLueResult.getNow_page()) {
                owner.reachedEnd = true;
            }
            // The placeholder is decided only on the first page, and later pages leave it as it
            // is.
            if (owner.page == 1) {
                if (gongLueResult != null && gongLueResult.getLists().size() != 0) {
                    owner.rootView.findViewById(MResource.getIdByName(owner.context, "id", "image_null")).setVisibility(View.GONE);
                } else {
                    owner.rootView.findViewById(MResource.getIdByName(owner.context, "id", "image_null")).setVisibility(View.VISIBLE);
                }
            }
        } else if (owner.page == 1) {    //没取到：显示空
            owner.rootView.findViewById(MResource.getIdByName(owner.context, "id", "image_null")).setVisibility(View.VISIBLE);
        }
    }
}
