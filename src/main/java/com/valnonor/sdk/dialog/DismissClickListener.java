/*
 * Click handler that only dismisses the announcement dialog and changes no other state.
 */
package com.valnonor.sdk.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
  final AnnouncementDialog dialog;

  DismissClickListener(AnnouncementDialog dialog) {
    super();
        this.dialog = dialog;
    }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
  }
}
