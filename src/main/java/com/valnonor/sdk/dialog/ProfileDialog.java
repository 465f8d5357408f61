/*
 * Shows the rebate-details dialog from its layout and removes the decor view's padding so the
 * content reaches the window edges. The close view is wired to a TrumpetCloseListener that is
 * given this dialog.
 */
package com.valnonor.sdk.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.valnonor.sdk.util.MResource;

/**
 * 返利详情
 */
public class ProfileDialog extends AlertDialog {
    public ProfileDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(getContext(), "layout", "fanli_detailes_dialog"));
        View v = getWindow().getDecorView();
        v.setPadding(0, 0, 0, 0);
        findViewById(MResource.getIdByName(getContext(), "id", "close")).setOnClickListener(new TrumpetCloseListener(this));
    }
}
