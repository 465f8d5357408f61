/*
 * Handles a tap on a row of the gift list. A gift whose getstatus is "1" has its code copied to
 * the clipboard, a toast shown and its instructions opened in a dialog. Other gifts may start a
 * claim through the panel, which runs GiftReceiveTask.
 */
package com.valnonor.sdk.ui3;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.valnonor.sdk.ui.InstructionDialog;

class GiftItemClickListener implements GiftClickCallback {
    final GiftWelfarePanel panel;

    GiftItemClickListener(GiftWelfarePanel giftWelfarePanel) {
        this.panel = giftWelfarePanel;
    }

    public void onItemClicked(int position) {
        if (panel.gifts.get(position).getGetstatus().equals("1")) {
            ClipboardManager clipboard = (ClipboardManager) panel.context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("simple text", panel.gifts.get(position).getCode()));
            Toast.makeText(panel.context, "复制成功，请尽早使用", Toast.LENGTH_SHORT).show();
            InstructionDialog instructionDialog = new InstructionDialog(panel.context);
            instructionDialog.setInstructions(panel.gifts.get(position).getInstructions());
            instructionDialog.show();
            return;
        }
        // A percentage of "0" leaves the tap with no effect; any other value sends a claim for
        // this gift's id and row position.
        if (!panel.gifts.get(position).getPercentage().equals("0")) {
            panel.claimGift(position, panel.gifts.get(position).getId());
        }
    }
}
