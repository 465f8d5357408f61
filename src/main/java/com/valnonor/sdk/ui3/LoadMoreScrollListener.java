/*
 * Controls pull-to-refresh and paging for the HomePageView list. onScroll enables refreshLayout
 * only while the list is scrolled fully to the top, and notes when the last row comes into view.
 * onScrollStateChanged then advances the page and calls loadData once, unless reachedEnd or
 * loading is set. pendingLoadMore carries that request from one callback to the other.
 */
package com.valnonor.sdk.ui3;

import android.widget.AbsListView;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {

    final HomePageView gongLuePage;
    boolean pendingLoadMore;

    LoadMoreScrollListener(HomePageView homePageView) {
        this.gongLuePage = homePageView;
        this.pendingLoadMore = false;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean atTop = false;
        if (gongLuePage.listView != null && gongLuePage.listView.getChildCount() > 0) {
            boolean firstItemVisible = gongLuePage.listView.getFirstVisiblePosition() == 0;
            // The first child's top must be 0 as well, because position 0 alone is still true when
            // the first row is partly scrolled off.
            boolean topOfFirstItemVisible = gongLuePage.listView.getChildAt(0).getTop() == 0;
            atTop = firstItemVisible && topOfFirstItemVisible;
        }
        gongLuePage.refreshLayout.setEnabled(atTop);
        // last item reached: the next page is requested once the scroll state changes
        if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
            // Example: first visible 10 plus 5 visible equals a total of 15, so the end is
            // reached. The totalItemCount > 0 check keeps an empty list from counting as the end.
            pendingLoadMore = true;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (pendingLoadMore) {
            if (!gongLuePage.reachedEnd && !gongLuePage.loading) {
                // The page number is raised before loadData, so the load reads the next page.
                gongLuePage.page++;
                gongLuePage.loadData();
            }
            // Cleared even when no load started; the next onScroll at the end sets it again.
            pendingLoadMore = false;
        }
    }
}
