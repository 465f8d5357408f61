package com.valnonor.sdk.ui3;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {
    final H5FloatPanel panel;

    CloseClickListener2(H5FloatPanel h5FloatPanel) {
        this.panel = h5FloatPanel;
    }

    public void onClick(View view) {
        panel.msg.sendMessage(false);
    }
}
