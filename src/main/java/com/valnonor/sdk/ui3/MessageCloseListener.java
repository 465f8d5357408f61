/*
 * Click listener for a message window that passes false to the window's callback on any click,
 * whichever view was clicked.
 */
package com.valnonor.sdk.ui3;

import android.view.View;

class MessageCloseListener implements View.OnClickListener {
    final MessageWindow owner;

    MessageCloseListener(MessageWindow owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.owner.callback.sendMessage(false);
    }
}
