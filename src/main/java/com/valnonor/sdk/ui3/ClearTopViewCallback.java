package com.valnonor.sdk.ui3;

import com.valnonor.sdk.domain.HamePageMessage;

/**
 * Callback that pops the top view in the openedViews stack without performing
 * a refresh.
 */
class ClearTopViewCallback implements HamePageMessage {

    final HomePageWindow owner;

    ClearTopViewCallback(HomePageWindow window) {
        this.owner = window;
    }

    /**
     * Ignores ok. On an empty openedViews, get(size() - 1) throws before anything is removed.
     */
    public void sendMessage(boolean ok) {
        HomePageWindow.windowManager.removeView(
                owner.openedViews.get(owner.openedViews.size() - 1));
        owner.openedViews.remove(owner.openedViews.size() - 1);
    }
}
