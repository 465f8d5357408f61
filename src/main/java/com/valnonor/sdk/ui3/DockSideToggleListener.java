/*
 * Moves the home panel between the left and right screen edges on each click. It flips the static
 * HomePageWindow.dockedLeft flag, rewrites the gravity on the shared static layoutParams,
 * reapplies them to the attached rootView, and swaps the direction icon.
 */
package com.valnonor.sdk.ui3;

import android.view.Gravity;
import android.view.View;

import com.valnonor.sdk.util.MResource;

class DockSideToggleListener implements View.OnClickListener {

    final HomePageWindow homePage;

    DockSideToggleListener(HomePageWindow homePage) {
        this.homePage = homePage;
    }

    @Override
    public void onClick(View v) {
        if(HomePageWindow.dockedLeft){
            HomePageWindow.dockedLeft =false;
            HomePageWindow.layoutParams.gravity=Gravity.RIGHT | Gravity.TOP;
            // Changing layoutParams alone does not move an attached view, so updateViewLayout is
            // what applies the new gravity. Sub-panels added later use the same params object, so
            // they also open on the new side.
            HomePageWindow.windowManager.updateViewLayout(HomePageWindow.rootView, HomePageWindow.layoutParams);
            homePage.showDirectionImage.setImageResource(MResource.getIdByName(homePage.context,"drawable","valnonor_safe_close"));
        }else{
            HomePageWindow.dockedLeft =true;
            HomePageWindow.layoutParams.gravity=Gravity.LEFT | Gravity.TOP;
            HomePageWindow.windowManager.updateViewLayout(HomePageWindow.rootView, HomePageWindow.layoutParams);
            homePage.showDirectionImage.setImageResource(MResource.getIdByName(homePage.context,"drawable","valnonor_safe_open"));
        }
    }
}
