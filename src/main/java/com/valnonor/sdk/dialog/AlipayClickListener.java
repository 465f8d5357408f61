/*
 * Click handler for the pay dialog's Alipay option: it reports the choice through the dialog's
 * callback, then closes the dialog.
 */
package com.valnonor.sdk.dialog;

import android.view.View;

class AlipayClickListener implements View.OnClickListener {
  final PayDialog dialog;

  AlipayClickListener(PayDialog dialog) {
    super();
        this.dialog = dialog;
    }

  @Override
  public void onClick(View view) {
        dialog.callback.onAlipay();
        dialog.dismiss();
    }
}
