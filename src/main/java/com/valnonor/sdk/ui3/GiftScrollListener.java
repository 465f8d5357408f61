/*
 * Watches the gift list's scrolling to switch pull-to-refresh on or off and to load the next page
 * once scrolling stops at the bottom.
 */
package com.valnonor.sdk.ui3;

import android.widget.AbsListView;

class GiftScrollListener implements AbsListView.OnScrollListener {
    final GiftWelfarePanel panel;
    boolean atBottom;

    GiftScrollListener(GiftWelfarePanel giftWelfarePanel) {
        this.panel = giftWelfarePanel;
        atBottom = false;
    }

    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean firstItemVisible = false;
        boolean enable = true;
        boolean topOfFirstItemVisible = false;
        // Refresh is enabled only when item 0 is the first visible row and its top sits at 0. A
        // missing or empty list leaves both flags false, so refresh is off. With item 0 first but
        // its top at -12, refresh also stays off.
        if (panel.giftList != null && panel.giftList.getChildCount() > 0) {
            if (panel.giftList.getFirstVisiblePosition() == 0) {
                firstItemVisible = true;
            } else {
                firstItemVisible = false;
            }
            if (panel.giftList.getChildAt(0).getTop() == 0) {
                enable = true;
            } else {
                enable = false;
            }
            topOfFirstItemVisible = enable;
        }
        if (!firstItemVisible || !topOfFirstItemVisible) {
            enable = false;
        }
        panel.refreshLayout.setEnabled(enable);
        // The flag stays set until onScrollStateChanged clears it; e.g. 5 rows visible from index
        // 5 out of 10 gives 5 + 5 == 10.
        if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
            atBottom = true;
        }
    }

    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        panel.currentTime = System.currentTimeMillis();
        // A load needs the bottom flag, an idle state and more than 2000 ms since the last one.
        // When noMore is set, the flag and time are still reset but no page is requested.
        if (atBottom && scrollState == SCROLL_STATE_IDLE && panel.currentTime - panel.lastLoadTime > 2000) {
            if (!panel.noMore) {
                panel.page++;
                panel.loadGifts();
            }
            atBottom = false;
            panel.lastLoadTime = panel.currentTime;
        }
    }
}
