package com.valnonor.sdk.ui3;

import com.valnonor.sdk.domain.HamePageMessage;

class GongLueCallbackA implements HamePageMessage {
    final GongLueItemClickListener owner;

    GongLueCallbackA(GongLueItemClickListener giftItemClickListener) {
        owner = giftItemClickListener;
    }

    @Override
    public void sendMessage(boolean state) {
        HomePageWindow.removeLastView();
    }
}
