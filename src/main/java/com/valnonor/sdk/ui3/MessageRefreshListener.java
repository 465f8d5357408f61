/*
 * Pull-to-refresh handler for the message window: it clears the list and resets paging to page 1
 * before reloading.
 */
package com.valnonor.sdk.ui3;

import android.support.v4.widget.SwipeRefreshLayout;

class MessageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MessageWindow owner;

    MessageRefreshListener(MessageWindow owner) {
        this.owner = owner;
    }

    @Override // android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        this.owner.messages.clear();
        this.owner.loadedAll = false;
        this.owner.page = 1;
        this.owner.adapter.notifyDataSetChanged();
        this.owner.loadMessages();
        // The spinner stops as soon as loadMessages returns, whether or not any load it starts has
        // finished.
        this.owner.refreshLayout.setRefreshing(false);
    }
}
