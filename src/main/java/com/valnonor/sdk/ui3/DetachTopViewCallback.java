/*
 * Pops the top view: the last openedViews entry is removed from the window manager, then dropped
 * from the list. The ok argument is ignored.
 */
package com.valnonor.sdk.ui3;

import com.valnonor.sdk.domain.HamePageMessage;

class DetachTopViewCallback implements HamePageMessage {

    final HomePageWindow owner;

    DetachTopViewCallback(HomePageWindow window) {
        this.owner = window;
    }

    public void sendMessage(boolean ok) {
        HomePageWindow.windowManager.removeView(owner.openedViews.get(owner.openedViews.size() - 1));
        owner.openedViews.remove(owner.openedViews.size() - 1);
    }
}
