/*
 * Click handler for the nickname confirm control. It submits only when the typed nickname has some
 * non-space characters.
 */
package com.valnonor.sdk.dialog;

import android.view.View;
import android.widget.Toast;

class NicknameConfirmListener implements View.OnClickListener {
    private final NicknameDialog owner;

    NicknameConfirmListener(NicknameDialog dialog) {
        this.owner = dialog;
    }

    public void onClick(View view) {
        // The text is trimmed before checking, so input of only spaces is rejected with a toast.
        if (owner.nicknameInput.getText().toString().trim().equals("")) {
            Toast.makeText(owner.getContext(), "请输入昵称", Toast.LENGTH_SHORT).show();
            return;
        }else {
            this.owner.submitNickname();
        }
    }
}
