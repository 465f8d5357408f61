/*
 * Opens action 1 through ActionRouter when the bound view is clicked, using the owner window's
 * context.
 */
package com.valnonor.sdk.ui3;

import android.os.Bundle;
import android.view.View;

import com.valnonor.sdk.util.ActionRouter;

class OpenActionOneClickListener implements View.OnClickListener {

    final HomePageWindow owner;

    OpenActionOneClickListener(HomePageWindow window) {
        this.owner = window;
    }

    public void onClick(View clickedView) {
        Bundle actionBundle = new Bundle();
        // The id goes in a new bundle under the "actionId" key; the listener for action 10 differs
        // only in this number.
        actionBundle.putInt("actionId", 1);
        ActionRouter.start(owner.context, actionBundle);
    }
}
