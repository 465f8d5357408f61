/*
 * Handles a tap on the add panel by pushing a new full-window view onto the owner's openedViews
 * list and adding that same view to the shared window manager. The static realNameBound flag picks
 * which view is pushed.
 */
package com.valnonor.sdk.ui3;

import android.view.View;

/**
 * Listener attached to the "+" (add panel) button. Opens either RealNameWindow
 * (when already bound) or the IdentifyWindow bind form.
 */
class AddPanelClickListener implements View.OnClickListener {

    final HomePageWindow owner;

    AddPanelClickListener(HomePageWindow window) {
        this.owner = window;
    }

    /**
     * realNameBound is read at click time, so a bind completed through BindResultCallback switches
     * later taps to RealNameWindow. Each branch appends before adding, which keeps the list's last
     * entry equal to the view the pop callbacks remove.
     */
    public void onClick(View clickedView) {
        if (HomePageWindow.realNameBound) {
            owner.openedViews.add(RealNameWindow.createView(owner.context));
            HomePageWindow.windowManager.addView(
                    owner.openedViews.get(owner.openedViews.size() - 1), HomePageWindow.layoutParams);
        } else {
            BindResultCallback callback = new BindResultCallback(this);
            owner.openedViews.add(IdentifyWindow.create(owner.context, callback));
            HomePageWindow.windowManager.addView(
                    owner.openedViews.get(owner.openedViews.size() - 1), HomePageWindow.layoutParams);
        }
    }
}
