/*
 * Opens VipActivity when tapped. The NEW_TASK flag lets the start succeed even when owner.context
 * is not an Activity.
 */
package com.valnonor.sdk.ui3;

import android.content.Intent;
import android.view.View;

import com.valnonor.sdk.ui.VipActivity;

class OpenVipClickListener implements View.OnClickListener {

    final HomePageWindow owner;

    OpenVipClickListener(HomePageWindow window) {
        this.owner = window;
    }

    public void onClick(View clickedView) {
        Intent intent = new Intent(owner.context, VipActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        owner.context.startActivity(intent);
    }
}
