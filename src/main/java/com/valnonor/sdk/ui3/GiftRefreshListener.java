/*
 * Pull-to-refresh on the gift panel restarts paging from the first page.
 */
package com.valnonor.sdk.ui3;

import android.support.v4.widget.SwipeRefreshLayout;

class GiftRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final GiftWelfarePanel panel;

    GiftRefreshListener(GiftWelfarePanel giftWelfarePanel){
        this.panel = giftWelfarePanel;
    }

    @Override
    public void onRefresh() {
        // List, noMore and page are reset and the adapter notified before loadGifts, so it fetches
        // page 1 anew; the spinner is then stopped at once.
        panel.gifts.clear();
        panel.noMore = false;
        panel.page = 1;
        panel.adapter.notifyDataSetChanged();
        panel.loadGifts();
        panel.refreshLayout.setRefreshing(false);
    }
}
