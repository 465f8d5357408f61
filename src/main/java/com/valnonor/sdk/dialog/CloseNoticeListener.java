/*
 * Click handler that records when the user closed the notice, then dismisses the announcement
 * dialog.
 */
package com.valnonor.sdk.dialog;

import android.content.Context;
import android.view.View;

class CloseNoticeListener implements View.OnClickListener {
  final AnnouncementDialog dialog;

  CloseNoticeListener(AnnouncementDialog dialog) {
    super();
        this.dialog = dialog;
    }

  @Override
  public void onClick(View view) {
  // Saves the current time in milliseconds as notice_close in the private user_setting
  // preferences; commit writes it synchronously before the dismiss.
  dialog.activity.getSharedPreferences("user_setting", Context.MODE_PRIVATE).edit().putLong("notice_close", System.currentTimeMillis()).commit();
    dialog.dismiss();
  }
}
