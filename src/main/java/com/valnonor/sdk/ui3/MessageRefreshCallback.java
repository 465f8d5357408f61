/*
 * Callback given to a message's H5 panel: it removes the last opened view, then empties the owning
 * message window's list and reloads it.
 */
package com.valnonor.sdk.ui3;

import com.valnonor.sdk.domain.HamePageMessage;

class MessageRefreshCallback implements HamePageMessage {
    final MessageItemClickListener owner;

    MessageRefreshCallback(MessageItemClickListener owner) {
        this.owner = owner;
    }

    @Override // com.valnonor.sdk.domain.HamePageMessage
    public void sendMessage(boolean isRefresh) {
        HomePageWindow.removeLastView();
        this.owner.owner.messages.clear();
        this.owner.owner.adapter.notifyDataSetChanged();
        // Page and loadedAll are reset before loadMessages, so loading starts again from page 1;
        // isRefresh is ignored.
        this.owner.owner.page = 1;
        this.owner.owner.loadedAll = false;
        this.owner.owner.loadMessages();
    }
}
