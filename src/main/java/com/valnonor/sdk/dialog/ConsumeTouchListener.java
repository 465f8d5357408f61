/*
 * Touch listener that consumes every touch by returning true, so the attached view's own touch
 * handling never runs.
 */
package com.valnonor.sdk.dialog;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
  final AnnouncementDialog dialog;

  ConsumeTouchListener(AnnouncementDialog dialog) {
    super();
        this.dialog = dialog;
    }

  @Override
  public boolean onTouch(View view, MotionEvent motionevent) {
    return true;
  }
}
