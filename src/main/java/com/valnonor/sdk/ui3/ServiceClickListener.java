/*
 * Opens the customer service window from the float panel and records it among HomePageWindow's
 * opened views; its listener later removes it.
 */
package com.valnonor.sdk.ui3;

import android.view.View;

class ServiceClickListener implements View.OnClickListener {
    final H5FloatPanel panel;

    ServiceClickListener(H5FloatPanel h5FloatPanel) {
        this.panel = h5FloatPanel;
    }

    @Override
    public void onClick(View view) {
        HomePageWindow.addOpenedView(CustomerServiceWindow.show(panel.context, new ServiceMessageListener(this)));
    }
}
