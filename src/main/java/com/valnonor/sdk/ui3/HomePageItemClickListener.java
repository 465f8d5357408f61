/*
 * Opens a tapped home page list item by building an H5 panel for its URL, with a fixed title, and
 * pushing that panel onto the home page window.
 */
package com.valnonor.sdk.ui3;

import android.view.View;
import android.widget.AdapterView;

class HomePageItemClickListener implements AdapterView.OnItemClickListener {

    final HomePageView homePageView;

    HomePageItemClickListener(HomePageView homePageView) {
        super();
        this.homePageView = homePageView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes items directly, so the adapter must show items in the same order.
        HomePageWindow.addOpenedView(H5FloatPanel.getInstall(homePageView.context,
                new ItemMessageListener(this), homePageView.items.get(position).getUrl(), "活动攻略"));
    }
}
