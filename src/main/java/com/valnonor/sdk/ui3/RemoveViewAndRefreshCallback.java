package com.valnonor.sdk.ui3;

import com.valnonor.sdk.domain.HamePageMessage;

/**
 * Callback that dismisses the top-most view in the openedViews stack (removes
 * it from the WindowManager and the stack) and then triggers a full main-data
 * refresh.
 */
class RemoveViewAndRefreshCallback implements HamePageMessage {

    final HomePageWindow owner;

    RemoveViewAndRefreshCallback(HomePageWindow window) {
        this.owner = window;
    }

    /**
     * Ignores ok. Removal from the window and from the stack happen before loadMainData, so the
     * refresh runs with the view already closed.
     */
    public void sendMessage(boolean ok) {
        HomePageWindow.windowManager.removeView(owner.openedViews.get(owner.openedViews.size() - 1));
        owner.openedViews.remove(owner.openedViews.size() - 1);
        owner.loadMainData();
    }
}
