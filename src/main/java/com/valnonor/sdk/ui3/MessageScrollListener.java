/*
 * Watches MessageWindow's list so that pull-to-refresh is allowed only at the top and the next
 * page is fetched when the user scrolls to the bottom.
 */
package com.valnonor.sdk.ui3;

import android.widget.AbsListView;

class MessageScrollListener implements AbsListView.OnScrollListener {
    /**
     * First visible position from the previous onScroll call, used to tell a real scroll from a
     * repeated callback at the same spot.
     */
    int lastFirstItem;
    final MessageWindow owner;
    boolean pendingLoad = false;

    MessageScrollListener(MessageWindow owner) {
        this.owner = owner;
        this.lastFirstItem = 0;
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean enable = false;
        // Pull-to-refresh only when the list is scrolled to the very top
        if (this.owner.listView != null && this.owner.listView.getChildCount() > 0) {
            boolean firstItemVisible = this.owner.listView.getFirstVisiblePosition() == 0;
            // Refresh is enabled only when item 0 is visible and its top edge sits exactly at the
            // list's top.
            enable = firstItemVisible && this.owner.listView.getChildAt(0).getTop() == 0;
        }
        this.owner.refreshLayout.setEnabled(enable);
        // For example, with 10 messages, a first visible position of 6 and 4 visible rows, 6 + 4
        // equals 10, so the bottom is reached. The load is flagged only if the first position
        // moved since the last callback.
        if (firstVisibleItem + visibleItemCount == this.owner.messages.size() && totalItemCount > 0 && this.lastFirstItem != firstVisibleItem) {
            this.pendingLoad = true;
        }
        this.lastFirstItem = firstVisibleItem;
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The next page is requested once scrolling settles, and only when more pages remain and
        // none is loading. pendingLoad is cleared either way.
        if (this.pendingLoad && scrollState == SCROLL_STATE_IDLE) {
            if (!this.owner.loadedAll && !this.owner.loading) {
                this.owner.page++;
                this.owner.loadMessages();
            }
            this.pendingLoad = false;
        }
    }
}
