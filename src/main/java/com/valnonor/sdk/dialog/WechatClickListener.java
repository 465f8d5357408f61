/*
 * Click handler for the pay dialog's WeChat option: it reports the choice through the dialog's
 * callback, then closes the dialog.
 */
package com.valnonor.sdk.dialog;

import android.view.View;

class WechatClickListener implements View.OnClickListener {
  final PayDialog dialog;

  WechatClickListener(PayDialog dialog) {
    super();
        this.dialog = dialog;
    }

  @Override
  public void onClick(View view) {
        dialog.callback.onWechat();
        dialog.dismiss();
    }
}
