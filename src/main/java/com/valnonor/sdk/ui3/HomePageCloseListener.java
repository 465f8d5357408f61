/*
 * Click handler that closes the current panel by removing the most recently added view from the
 * home page window.
 */
package com.valnonor.sdk.ui3;

import android.view.View;

class HomePageCloseListener implements View.OnClickListener {
  final HomePageView homePageView;

  HomePageCloseListener(HomePageView homePageView) {
    super();
        this.homePageView = homePageView;
    }

  @Override
  public void onClick(View view) {
    HomePageWindow.removeLastView();
  }
}
