/*
 * Handles a pull-to-refresh by resetting paging: it clears items, sets reachedEnd to false and
 * page to 1, redraws, then reloads.
 */
package com.valnonor.sdk.ui3;

import android.support.v4.widget.SwipeRefreshLayout;

class GongLueRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final GongLueView owner;

    GongLueRefreshListener(GongLueView gongLueView) {
        owner = gongLueView;
    }

    @Override
    public void onRefresh() {
        owner.items.clear();
        owner.reachedEnd = false;
        // page must be back at 1 before loadData, because the load task reads owner.page.
        owner.page = 1;
        owner.adapter.notifyDataSetChanged();
        owner.loadData();
        // The spinner stops at once, because loadData only starts the load.
        owner.refreshLayout.setRefreshing(false);
    }
}
