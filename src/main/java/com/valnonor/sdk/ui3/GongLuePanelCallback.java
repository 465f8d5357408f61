/*
 * Callback for the H5FloatPanel opened from a GongLue item. Whatever state it receives, it removes
 * the last view added to HomePageWindow.
 */
package com.valnonor.sdk.ui3;

import com.valnonor.sdk.domain.HamePageMessage;

class GongLuePanelCallback implements HamePageMessage {
    final GongLueItemClickListener owner;

    GongLuePanelCallback(GongLueItemClickListener gongLueItemClickListener) {
        owner = gongLueItemClickListener;
    }

    @Override
    public void sendMessage(boolean state) {
        HomePageWindow.removeLastView();
    }
}
