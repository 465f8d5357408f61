/*
 * Opens FloatWebActivity on the privacy agreement page. It passes a title, plus a URL made of
 * UrlConfig.baseUrl and the /Agreement/xieyi path.
 */
package com.valnonor.sdk.ui3;

import android.content.Intent;
import android.view.View;

import com.valnonor.sdk.floatwindow.FloatWebActivity;
import com.valnonor.sdk.util.UrlConfig;

/**
 * Listener for the "用户隐私协议" link. Opens FloatWebActivity showing the
 * user agreement.
 */
class OpenAgreementClickListener implements View.OnClickListener {

    final HomePageWindow owner;

    OpenAgreementClickListener(HomePageWindow window) {
        this.owner = window;
    }

    public void onClick(View clickedView) {
        Intent intent = new Intent(owner.context, FloatWebActivity.class);
        intent.putExtra("title", "用户隐私协议");
        intent.putExtra("url", UrlConfig.baseUrl + "/Agreement/xieyi");
        // Starting an activity from a context that may not be an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        owner.context.startActivity(intent);
    }
}
