/*
 * HamePageMessage whose sendMessage does nothing for either value of isHide; it only keeps a
 * reference to an OpenWindowListener.
 */
package com.valnonor.sdk.ui3;

import com.valnonor.sdk.domain.HamePageMessage;

class NoOpPageMessage implements HamePageMessage {

    final OpenWindowListener owner;

    NoOpPageMessage(OpenWindowListener owner) {
        this.owner = owner;
    }

    @Override
    public void sendMessage(boolean isHide) {
    }
}
