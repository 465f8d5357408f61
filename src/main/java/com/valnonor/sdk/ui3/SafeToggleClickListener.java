package com.valnonor.sdk.ui3;

import android.view.Gravity;
import android.view.View;

import com.valnonor.sdk.util.MResource;

class SafeToggleClickListener implements View.OnClickListener {

    final HomePageWindow homePage;

    SafeToggleClickListener(HomePageWindow homePage) {
        this.homePage = homePage;
    }

    @Override
    public void onClick(View v) {
        if(HomePageWindow.safeOpen){
            HomePageWindow.safeOpen =false;
            HomePageWindow.layoutParams.gravity=Gravity.RIGHT | Gravity.TOP;
            HomePageWindow.windowManager.updateViewLayout(HomePageWindow.rootView, HomePageWindow.layoutParams);
            homePage.showDirectionImage.setImageResource(MResource.getIdByName(homePage.context,"drawable","valnonor_safe_close"));
        }else{
            HomePageWindow.safeOpen =true;
            HomePageWindow.layoutParams.gravity=Gravity.LEFT | Gravity.TOP;
            HomePageWindow.windowManager.updateViewLayout(HomePageWindow.rootView, HomePageWindow.layoutParams);
            homePage.showDirectionImage.setImageResource(MResource.getIdByName(homePage.context,"drawable","valnonor_safe_open"));
        }
    }
}
