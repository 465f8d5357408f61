/*
 * Fetches one page of GongLue entries off the main thread and appends them to the HomePageView
 * list. doInBackground asks ApiClient for the page number held in page.page. onPostExecute then
 * clears page.loading, adds the items, marks reachedEnd on the last page, and on the first page
 * shows or hides the empty-state image. The page, loading and reachedEnd fields are shared with
 * LoadMoreScrollListener, which reads them to decide when to ask for another page.
 */
package com.valnonor.sdk.ui3;

import android.os.AsyncTask;
import android.view.View;

import com.valnonor.sdk.domain.GongLueResult;
import com.valnonor.sdk.util.ApiClient;
import com.valnonor.sdk.util.MResource;

class GongLueLoadTask extends AsyncTask<Void, Void, GongLueResult> {

    final HomePageView page;

    GongLueLoadTask(HomePageView homePageView) {
        page = homePageView;
    }

    protected GongLueResult fetchGongLueList(Void... params) {
        GongLueResult result = null;
        try {
            ApiClient client = ApiClient.getInstance(page.context);
            // Any exception is printed and leaves result null. onPostExecute then adds nothing and
            // leaves reachedEnd unchanged.
            result = client.getGongLueList("50", page.page + "", 4);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    protected void showGongLueResult(GongLueResult result) {
        super.onPostExecute(result);
        // loading is cleared even when the fetch failed, so a later scroll to the end can request
        // the page again.
        page.loading = false;
        // result can be null if exception occurs
        if (result != null && result.getLists() != null) {
            page.items.addAll(result.getLists());
            page.adapter.notifyDataSetChanged();//通知改变数据
            // Example: total_page 3 and now_page 3 set reachedEnd, so the scroll listener stops
            // advancing the page.
            if (result.getTotal_page() == result.getNow_page()) {
                page.reachedEnd = true;
            }
        }
        // Only the first page controls the empty-state image. It is hidden when page 1 brought at
        // least one item. It is shown when the result is null, has no list, or has an empty list.
        if (page.page == 1) {
            if (result != null && result.getLists() != null && result.getLists().size() != 0) {
                View view = page.rootView.findViewById(MResource.getIdByName(page.context, "id", "image_null"));
                view.setVisibility(View.GONE);
            } else {
                View view = page.rootView.findViewById(MResource.getIdByName(page.context, "id", "image_null"));
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected GongLueResult doInBackground(Void... params) {
        return fetchGongLueList(params);
    }

    @Override
    protected void onPostExecute(GongLueResult result) {
        showGongLueResult(result);
    }
}
