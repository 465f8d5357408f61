/*
 * Pops the view on top of openedViews by detaching it from the window manager and then removing it
 * from the list. The ok value does not matter.
 */
package com.valnonor.sdk.ui3;

import com.valnonor.sdk.domain.HamePageMessage;

class PopTopViewCallback implements HamePageMessage {

    final HomePageWindow owner;

    PopTopViewCallback(HomePageWindow window) {
        this.owner = window;
    }

    public void sendMessage(boolean ok) {
        HomePageWindow.windowManager.removeView(owner.openedViews.get(owner.openedViews.size() - 1));
        owner.openedViews.remove(owner.openedViews.size() - 1);
    }
}
