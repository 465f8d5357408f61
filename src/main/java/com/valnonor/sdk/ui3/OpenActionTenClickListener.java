/*
 * Opens action 10 through ActionRouter when the bound view is clicked, using the owner window's
 * context.
 */
package com.valnonor.sdk.ui3;

import android.os.Bundle;
import android.view.View;

import com.valnonor.sdk.util.ActionRouter;

class OpenActionTenClickListener implements View.OnClickListener {

    final HomePageWindow owner;

    OpenActionTenClickListener(HomePageWindow window) {
        this.owner = window;
    }

    public void onClick(View clickedView) {
        Bundle actionData = new Bundle();
        // The id goes in a new bundle under the "actionId" key; the listener for action 1 differs
        // only in this number.
        actionData.putInt("actionId", 10);
        ActionRouter.start(owner.context, actionData);
    }
}
