/*
 * Bridges page scripts to the activities held in CancellationManager.list. One call closes only
 * the hosting activity; the other closes every listed activity and ends the process.
 */
package com.calvevia.sdk.cancellation;

import android.app.Activity;
import android.webkit.JavascriptInterface;

public class AndroidInterfaceWeb {

    private Activity activity;

    public AndroidInterfaceWeb(Activity activity) {
        this.activity = activity;
    }


    @JavascriptInterface
    public void webFinish() {
        CancellationManager.list.clear();
        activity.finish();
    }

    @JavascriptInterface
    public void logoutSuccess() {
        for (Activity activity : CancellationManager.list) {
            if (activity != null) {
                activity.finish();
            }
        }
        System.exit(0);

    }
}
