package com.valnonor.sdk.ui3;

import com.valnonor.sdk.domain.HamePageMessage;

class GongLueCallbackB implements HamePageMessage {
    final GongLueItemClickListener owner;

    GongLueCallbackB(GongLueItemClickListener giftItemClickListener) {
        owner = giftItemClickListener;
    }

    @Override
    public void sendMessage(boolean state) {
        HomePageWindow.removeLastView();
    }
}
