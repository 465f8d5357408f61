/*
 * Click handler that dismisses the pay dialog without calling either payment callback.
 */
package com.valnonor.sdk.dialog;

import android.view.View;

class PayCloseListener implements View.OnClickListener {
  final PayDialog dialog;

  PayCloseListener(PayDialog dialog) {
    super();
        this.dialog = dialog;
    }

  @Override
  public void onClick(View view) {
        dialog.dismiss();
    }
}
