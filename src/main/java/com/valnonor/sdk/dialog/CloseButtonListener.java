/*
 * Forwards a click to the announcement dialog's close button, so this view runs whatever click
 * handling that button has.
 */
package com.valnonor.sdk.dialog;

import android.view.View;

class CloseButtonListener implements View.OnClickListener {
  final AnnouncementDialog dialog;

  CloseButtonListener(AnnouncementDialog dialog) {
    super();
        this.dialog = dialog;
    }

  @Override
  public void onClick(View view) {
    dialog.closeButton.performClick();
  }
}
