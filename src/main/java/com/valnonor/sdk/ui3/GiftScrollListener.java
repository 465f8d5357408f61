package com.valnonor.sdk.ui3;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AbsListView;

class GiftScrollListener implements AbsListView.OnScrollListener {
    final GiftWelfarePanel panel;
    boolean atBottom;

    GiftScrollListener(GiftWelfarePanel giftWelfarePanel) {
        this.panel = giftWelfarePanel;
        atBottom = false;
    }

    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
        boolean z = false;
        boolean z2 = true;
        boolean z3 = false;
        if (panel.giftList != null && panel.giftList.getChildCount() > 0) {
            if (panel.giftList.getFirstVisiblePosition() == 0) {
                z = true;
            } else {
                z = false;
            }
            if (panel.giftList.getChildAt(0).getTop() == 0) {
                z2 = true;
            } else {
                z2 = false;
            }
            z3 = z2;
        }
        SwipeRefreshLayout swipeRefreshLayout = panel.refreshLayout;
        if (!z || !z3) {
            z2 = false;
        }
        swipeRefreshLayout.setEnabled(z2);
        if (i + i2 == i3 && i3 > 0) {
            atBottom = true;
        }
    }

    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        panel.currentTime = (double) System.currentTimeMillis();
        if (atBottom && scrollState == 0 && panel.currentTime - panel.lastLoadTime > 2000) {
            if (!panel.noMore) {
                panel.page++;
                panel.loadGifts();
            }
            atBottom = false;
            panel.lastLoadTime = panel.currentTime;
        }
    }
}
