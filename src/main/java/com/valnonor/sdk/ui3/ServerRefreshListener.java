/*
 * Swipe-to-refresh handler for ServerWindow: it empties the server list, resets paging to page 1,
 * redraws the empty list, then calls loadServers.
 */
package com.valnonor.sdk.ui3;

import android.support.v4.widget.SwipeRefreshLayout;

class ServerRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final ServerWindow owner;

    ServerRefreshListener(ServerWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.servers.clear();
        owner.noMoreData = false;
        owner.page = 1;
        owner.adapter.notifyDataSetChanged();
        owner.loadServers();
        // The spinner is cleared as soon as loadServers returns.
        owner.refreshLayout.setRefreshing(false);
    }
}
