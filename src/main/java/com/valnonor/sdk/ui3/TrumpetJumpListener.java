/*
 * Click handler for the deal_jump view: it adds a DealPanel to HomePageWindow, passing a
 * TrumpetJumpMessage whose sendMessage removes the last view again.
 */
package com.valnonor.sdk.ui3;

import android.view.View;

//跳转
class TrumpetJumpListener implements View.OnClickListener {

    final TrumpetWindow owner;

    TrumpetJumpListener(TrumpetWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        HomePageWindow.addOpenedView(DealPanel.createView(owner.context, new TrumpetJumpMessage(this)));
    }

}
