package com.valnonor.sdk.ui3;

import com.valnonor.sdk.domain.HamePageMessage;
import com.valnonor.sdk.util.MResource;

/**
 * Callback used when the identify/bind window closes. On success (the user
 * bound their identity) it updates the UI to show "已绑定" and sets
 * HomePageWindow.realNameBound; in all cases it pops the top view.
 */
class BindResultCallback implements HamePageMessage {

    final AddPanelClickListener owner;

    BindResultCallback(AddPanelClickListener listener) {
        this.owner = listener;
    }

    /**
     * ok true marks the identity as bound, so later "+" clicks open RealNameWindow instead of the
     * bind form.
     */
    public void sendMessage(boolean ok) {
        if (ok) {
            owner.owner.realNameImage.setImageResource(MResource.getIdByName(owner.owner.context, "drawable", "main_authentication_img2"));
            owner.owner.idCardText.setText("已绑定");
            HomePageWindow.realNameBound = true;
        }
        // The same last index is read before removal, so the view leaves the WindowManager before
        // leaving openedViews.
        HomePageWindow.windowManager.removeView(
                owner.owner.openedViews.get(owner.owner.openedViews.size() - 1));
        owner.owner.openedViews.remove(owner.owner.openedViews.size() - 1);
    }
}
