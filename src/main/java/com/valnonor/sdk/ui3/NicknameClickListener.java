/*
 * Opens the nickname dialog for one trumpet row when its edit icon is tapped. It passes that
 * trumpet's username and a NicknameInputHandler built around this listener, which keeps the row
 * position and name view.
 */
package com.valnonor.sdk.ui3;

import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.valnonor.sdk.dialog.NicknameDialog;

class NicknameClickListener implements View.OnClickListener {
    final TrumpetAdapter adapter;
    final int position;
    final TextView nameView;

    NicknameClickListener(TrumpetAdapter trumpetAdapter, int position, TextView nameView) {
        this.adapter = trumpetAdapter;
        this.position = position;
        this.nameView = nameView;
    }

    public void onClick(View view) {
        NicknameDialog nicknameDialog = new NicknameDialog(adapter.owner.context, new NicknameInputHandler(this), adapter.owner.trumpets.get(position).getUsername());
        nicknameDialog.show();
        // The dialog closes neither on an outside touch nor on the back key.
        nicknameDialog.setCanceledOnTouchOutside(false);
        nicknameDialog.setCancelable(false);
        // Clearing the not-focusable flags lets the dialog's window take focus and the soft
        // keyboard for typing.
        nicknameDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }
}
