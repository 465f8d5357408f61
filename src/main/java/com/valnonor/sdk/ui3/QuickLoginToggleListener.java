/*
 * Flips the static ValnonorSDKAppService.quickLogin flag on each tap and swaps the toggle icon to
 * match. It then saves the new value under isquicklogin in the private user_setting preferences.
 */
package com.valnonor.sdk.ui3;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.util.MResource;

/**
 * Listener attached to the quickToggleImage. Simply toggles the
 * isquicklogin preference and updates the icon.
 */
class QuickLoginToggleListener implements View.OnClickListener {

    final HomePageWindow owner;

    QuickLoginToggleListener(HomePageWindow window) {
        this.owner = window;
    }

    public void onClick(View clickedView) {
        SharedPreferences userPrefs = owner.context.getSharedPreferences("user_setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = userPrefs.edit();
        if (ValnonorSDKAppService.quickLogin) {
            ValnonorSDKAppService.quickLogin = false;
            owner.quickToggleImage.setImageResource(MResource.getIdByName(owner.context, "drawable", "valnonor_safe_close"));
        } else {
            ValnonorSDKAppService.quickLogin = true;
            owner.quickToggleImage.setImageResource(MResource.getIdByName(owner.context, "drawable", "valnonor_safe_open"));
        }
        // The value is written after the flip, so the stored boolean is the new state. commit()
        // writes synchronously on this UI thread, unlike apply().
        prefEditor.putBoolean("isquicklogin", ValnonorSDKAppService.quickLogin);
        prefEditor.commit();
    }
}
