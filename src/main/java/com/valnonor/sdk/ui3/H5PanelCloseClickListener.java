/*
 * Close-image click handler that passes false to the panel's HamePageMessage listener through
 * sendMessage.
 */
package com.valnonor.sdk.ui3;

import android.view.View;

class H5PanelCloseClickListener implements View.OnClickListener {
    final H5FloatPanel panel;

    H5PanelCloseClickListener(H5FloatPanel h5FloatPanel) {
        this.panel = h5FloatPanel;
    }

    public void onClick(View view) {
        panel.msg.sendMessage(false);
    }
}
