/*
 * Handles a tap on a message list entry: an unread entry is marked read, then its URL opens in an
 * H5 panel added to the home page window.
 */
package com.valnonor.sdk.ui3;

import android.view.View;
import android.widget.AdapterView;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
    final MessageWindow owner;

    MessageItemClickListener(MessageWindow owner) {
        this.owner = owner;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A status of "0" counts as unread, and position indexes owner.messages, so that list must
        // match the adapter's rows.
        if (this.owner.messages.get(position).getStatus().equals("0")) {
            this.owner.markRead(this.owner.messages.get(position).getId() + "");
        }
        // The panel's MessageRefreshCallback reloads the list from page 1.
        HomePageWindow.addOpenedView(H5FloatPanel.getInstall(this.owner.context, new MessageRefreshCallback(this), this.owner.messages.get(position).getUrl(), this.owner.messages.get(position).getTitle()));
    }
}
