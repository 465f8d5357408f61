package com.valnonor.sdk.ui3;

import android.view.View;
import android.view.WindowManager;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.ui.ConfirmDialog;
import com.valnonor.sdk.util.MResource;

/**
 * Listener attached to the floatToggleImage. When the ValnonorSDKAppService.floatBallOn
 * switch is on it shows a confirmation dialog before turning it off; otherwise
 * it turns the switch on immediately and updates the icon.
 */
class FloatBallToggleListener implements View.OnClickListener {

    final HomePageWindow owner;

    FloatBallToggleListener(HomePageWindow window) {
        this.owner = window;
    }

    public void onClick(View clickedView) {
        if (ValnonorSDKAppService.floatBallOn) {
            ConfirmDialog confirmDialog = new ConfirmDialog(owner.context, new FloatBallOffConfirmCallback(this));
            confirmDialog.show();
            // Clearing these flags lets the dialog take focus and input-method input over the
            // floating window.
            confirmDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            // Back presses and taps outside do not dismiss the dialog.
            confirmDialog.setCancelable(false);
            confirmDialog.setCanceledOnTouchOutside(false);
        } else {
            ValnonorSDKAppService.floatBallOn = true;
            owner.floatToggleImage.setImageResource(MResource.getIdByName(owner.context, "drawable", "valnonor_safe_open"));
        }
    }
}
