package com.valnonor.sdk.ui3;

import com.valnonor.sdk.domain.HamePageMessage;

/**
 * Callback which simply triggers a full main-data refresh.
 */
class RefreshCallback implements HamePageMessage {

    final HomePageWindow owner;

    RefreshCallback(HomePageWindow window) {
        this.owner = window;
    }

    public void sendMessage(boolean ok) {
        owner.loadMainData();
    }
}
