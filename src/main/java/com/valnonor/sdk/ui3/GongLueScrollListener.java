/*
 * Drives GongLueView's paging and pull-to-refresh. onScroll records when the last row becomes
 * visible. The next onScrollStateChanged then requests one more page, unless every page is loaded
 * or a load is running, and clears the flag. onScroll also enables refresh only at the very top of
 * the list.
 */
package com.valnonor.sdk.ui3;

import android.widget.AbsListView;

import com.valnonor.sdk.util.Logger;

class GongLueScrollListener implements AbsListView.OnScrollListener {
    final GongLueView owner;

    boolean reachedBottom = false;

    GongLueScrollListener(GongLueView gongLueView) {
        owner = gongLueView;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (reachedBottom) {
            Logger.msg("123");
        }
        if (reachedBottom) {
            if (!owner.reachedEnd && !owner.loading) {
                // The page is increased before loadData because the load task reads owner.page, so
                // page 2 becomes 3 and page 3 is fetched.
                owner.page = owner.page + 1;
                owner.loadData();
            }
            // The flag is cleared even when no load starts, so the next request needs a fresh
            // scroll to the bottom.
            reachedBottom = false;
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        //判断视图是否已经到低
        if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
            // The last row is visible when first + visible equals total. For example, rows 10 to
            // 14 of 15 give 10 + 5 == 15. The totalItemCount > 0 check keeps an empty list from
            // counting as the bottom.
            reachedBottom = true;
        }
        boolean atFirstItem = false;
        boolean atTop = false;
        if (owner.listView != null && owner.listView.getChildCount() > 0) {
            atFirstItem = owner.listView.getFirstVisiblePosition() == 0;
            Logger.msg("" + owner.listView.getChildAt(0).getTop());
            atTop = owner.listView.getChildAt(0).getTop() == 0;
        }
        // pull-to-refresh only when the list is scrolled to its very top
        owner.refreshLayout.setEnabled(atFirstItem && atTop);
    }
}
