/*
 * Opens the tapped item's URL in an H5FloatPanel titled "活动攻略" and adds that panel to
 * HomePageWindow's opened views.
 */
package com.valnonor.sdk.ui3;

import android.view.View;
import android.widget.AdapterView;

class GongLueItemClickListener implements AdapterView.OnItemClickListener {
    final GongLueView owner;

    GongLueItemClickListener(GongLueView gongLueView) {
        owner = gongLueView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        // Items whose userrule is "2" use the overload with an extra true argument and the service
        // callback. All others use the plain call. Both callbacks remove the last opened view when
        // signalled.
        if (owner.items.get(i).getUserrule().equals("2")) {
            HomePageWindow.addOpenedView(H5FloatPanel.getInstall(owner.context, new GongLueServicePanelCallback(this), owner.items.get(i).getUrl(), "活动攻略",true));
        } else {
            HomePageWindow.addOpenedView(H5FloatPanel.getInstall(owner.context, new GongLuePanelCallback(this), owner.items.get(i).getUrl(), "活动攻略"));
        }
    }
}
