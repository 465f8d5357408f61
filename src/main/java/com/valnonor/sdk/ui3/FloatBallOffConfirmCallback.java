package com.valnonor.sdk.ui3;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.floatwindow.FloatWindowManager;
import com.valnonor.sdk.util.MResource;

/**
 * Confirm callback used by FloatBallToggleListener: when the user confirms
 * in the dialog, turns the ValnonorSDKAppService.floatBallOn switch off, switches the icon
 * back and notifies FloatWindowManager.
 */
class FloatBallOffConfirmCallback implements ConfirmCallback {

    final FloatBallToggleListener owner;

    FloatBallOffConfirmCallback(FloatBallToggleListener listener) {
        this.owner = listener;
    }

    @Override
    public void onConfirm() {
        ValnonorSDKAppService.floatBallOn = false;
        // owner.owner is the HomePageWindow behind the toggle listener. The closed icon shows that
        // the switch is now off.
        owner.owner.floatToggleImage.setImageResource(MResource.getIdByName(owner.owner.context, "drawable", "valnonor_safe_close"));
        FloatWindowManager.hide();

    }
}
