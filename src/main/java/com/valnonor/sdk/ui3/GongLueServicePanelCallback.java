/*
 * Callback for the H5FloatPanel opened for items whose userrule is "2". It ignores the state and
 * removes the last view added to HomePageWindow.
 */
package com.valnonor.sdk.ui3;

import com.valnonor.sdk.domain.HamePageMessage;

class GongLueServicePanelCallback implements HamePageMessage {
    final GongLueItemClickListener owner;

    GongLueServicePanelCallback(GongLueItemClickListener gongLueItemClickListener) {
        owner = gongLueItemClickListener;
    }

    @Override
    public void sendMessage(boolean state) {
        HomePageWindow.removeLastView();
    }
}
