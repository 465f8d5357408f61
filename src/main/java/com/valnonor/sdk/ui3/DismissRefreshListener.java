/*
 * Reloads the owner window's main data each time the dialog this is attached to closes, whether
 * dismissed or cancelled.
 */
package com.valnonor.sdk.ui3;

import android.content.DialogInterface;

class DismissRefreshListener implements DialogInterface.OnDismissListener {

    final HomePageWindow owner;

    DismissRefreshListener(HomePageWindow window) {
        this.owner = window;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        owner.loadMainData();
    }
}
