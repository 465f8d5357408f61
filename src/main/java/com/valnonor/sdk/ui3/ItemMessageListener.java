/*
 * Message callback for an H5 panel opened from a home page item; any message, whatever isShow is,
 * removes the newest view from the home page window.
 */
package com.valnonor.sdk.ui3;

import com.valnonor.sdk.domain.HamePageMessage;

class ItemMessageListener implements HamePageMessage {

    final HomePageItemClickListener listener;

    ItemMessageListener(HomePageItemClickListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void sendMessage(boolean isShow) {
        HomePageWindow.removeLastView();
    }
}
