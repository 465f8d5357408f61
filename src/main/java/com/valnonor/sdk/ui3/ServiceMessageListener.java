/*
 * Closes the customer service window when it sends any message.
 */
package com.valnonor.sdk.ui3;

import com.valnonor.sdk.domain.HamePageMessage;

class ServiceMessageListener implements HamePageMessage{
    final ServiceClickListener listener;

    ServiceMessageListener(ServiceClickListener serviceClickListener){
        this.listener = serviceClickListener;
    }
    @Override
    public void sendMessage(boolean flag) {
        // The flag is ignored; whichever view was added last to HomePageWindow is removed.
        HomePageWindow.removeLastView();
    }
}
