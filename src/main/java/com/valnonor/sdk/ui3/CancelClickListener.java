/*
 * Handles the float panel's cancel button by animating the summary layout out, then after 500 ms
 * sending false through the panel's msg listener.
 */
package com.valnonor.sdk.ui3;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final H5FloatPanel panel;

    CancelClickListener(H5FloatPanel h5FloatPanel) {
        this.panel = h5FloatPanel;
    }

    public void onClick(View view) {
        // Disabled first, so repeated taps cannot queue a second delayed message during the wait.
        panel.cancelbutton.setClickable(false);
        panel.summaryLayout.setAnimation(panel.animation_out);
        panel.summaryLayout.setVisibility(View.INVISIBLE);
        panel.handler.postDelayed(new DelayedMessageTask(this), 500);
    }
}
