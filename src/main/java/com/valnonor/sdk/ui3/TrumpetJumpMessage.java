/*
 * Callback given to the DealPanel that is opened from the trumpet window; every sendMessage call,
 * whatever isHide is, calls HomePageWindow.removeLastView.
 */
package com.valnonor.sdk.ui3;

import com.valnonor.sdk.domain.HamePageMessage;

class TrumpetJumpMessage implements HamePageMessage {

    final TrumpetJumpListener owner;

    TrumpetJumpMessage(TrumpetJumpListener owner) {
        this.owner = owner;
    }

    @Override
    public void sendMessage(boolean isHide) {
        HomePageWindow.removeLastView();
    }
}
