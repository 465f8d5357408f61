package com.valnonor.sdk.ui3;

import android.view.View;

/**
 * Listener for the back/close button. Runs the hide animation and then calls
 * close() via the posted runnable.
 */
class HideViewClickListener implements View.OnClickListener {

    final HomePageWindow owner;

    HideViewClickListener(HomePageWindow window) {
        this.owner = window;
    }

    public void onClick(View clickedView) {
        owner.backImage.setClickable(false);
        owner.sumLayout.setAnimation(owner.outAnimation);
        owner.sumLayout.setVisibility(View.INVISIBLE);
        owner.handler.postDelayed(new HideCompleteRunnable(this), 500L);
    }
}
