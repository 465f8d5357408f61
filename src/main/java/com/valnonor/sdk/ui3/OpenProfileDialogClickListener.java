/*
 * Shows a new profile dialog on each click, built on the owner window's context.
 */
package com.valnonor.sdk.ui3;

import android.view.View;

import com.valnonor.sdk.dialog.ProfileDialog;

class OpenProfileDialogClickListener implements View.OnClickListener {

    final HomePageWindow owner;

    OpenProfileDialogClickListener(HomePageWindow window) {
        this.owner = window;
    }

    public void onClick(View clickedView) {
        ProfileDialog profileDialog = new ProfileDialog(owner.context);
        profileDialog.show();
        // Both flags are set after show(), so neither the back key nor a tap outside closes the
        // dialog.
        profileDialog.setCancelable(false);
        profileDialog.setCanceledOnTouchOutside(false);
    }
}
