/*
 * Channel activity adapter: it logs each lifecycle event and forwards restart and resume to
 * ValnonorSDKManager. onApplicationInit must run first, because it stores the context that
 * getResId reads and builds logTag from the configured channel name. PayAdapter and SdkAdapter
 * copy logTag once, when they are first created, so the tag they log with depends on whether
 * onApplicationInit ran before that. On each resume the SDK's floating view is shown, and its
 * logout outcome goes to UserAdapter. onDestroy clears the stored context.
 */
package com.quicksdk.apiadapter.zhibaowan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;

import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.utility.AppConfig;
import com.valnonor.sdk.ValnonorSDKManager;
import com.valnonor.sdk.domain.LogoutErrorMsg;
import com.valnonor.sdk.domain.LogoutcallBack;
import com.valnonor.sdk.domain.OnLogoutListener;

public class ActivityAdapter implements IActivityAdapter {
	
    /**
     * Empty until onApplicationInit runs; a channel name of "abc" gives "channel.abc".
     */
    public static String logTag = "";

    /**
     * The JVM initialises this holder class once, on the first getInstance call, so every caller
     * gets the same ActivityAdapter.
     */
    private static class AdapterHolder {
        static ActivityAdapter instance = new ActivityAdapter();
    }

    // 单例
    public static ActivityAdapter getInstance() {
        return AdapterHolder.instance;
    }

    /**
     * Set in onApplicationInit and cleared in onDestroy; getResId needs it to be set.
     */
    private static Context context;

    /**
     * Looks the name and type (e.g. "drawable") up in the app's own package;
     * Resources.getIdentifier returns 0 when no such resource exists.
     */
    public static int getResId(String name, String type) {
        Resources r = context.getResources();
        return r.getIdentifier(name, type, context.getPackageName());
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode,
                                 int resultCode, Intent data) {
        Log.i(logTag, "onActivityResult");
    }

    @Override
    public void onApplicationInit(Context applicationContext) {
        context = applicationContext;
        logTag = "channel."
                + AppConfig.getInstance().getConfigValue("quicksdk_channel_name");
        Log.i(logTag, "onApplicationInit");
    }

    @Override
    public void onCreate(Activity activity) {
        Log.i(logTag, "onCreate");

    }

    @Override
    public void onDestroy(Activity activity) {
        Log.i(logTag, "onDestroy");
        // Drops the static reference, so getResId cannot be used again until onApplicationInit
        // runs.
        context = null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.i(logTag, "onNewIntent");
    }

    @Override
    public void onPause(Activity activity) {
        Log.i(logTag, "onPause");

    }

    @Override
    public void onRestart(Activity activity) {
        Log.i(logTag, "onRestart");
        ValnonorSDKManager.getInstance(activity).ReStartServer();
    }

    @Override
    public void onResume(final Activity activity) {
        Log.i(logTag, "onResume");
        // Called on every resume, each time with a new listener that captures this activity.
        ValnonorSDKManager.getInstance(activity).showFloatView(new OnLogoutListener() {
            @Override
            public void logoutError(LogoutErrorMsg msg) {
                UserAdapter.getInstance().logoutFailed(
                        "code->" + msg.code + " msg->" + msg.msg);
            }

            @Override
            public void logoutSuccess(LogoutcallBack logoutcallBack) {
                UserAdapter.getInstance().logoutSuccessed();
                // A successful logout from the floating view immediately starts a new login on the
                // captured activity.
                UserAdapter.getInstance().login(activity);
            }
        });
    }

    @Override
    public void onStart(Activity activity) {
        Log.i(logTag, "onStart");

    }

    @Override
    public void onStop(Activity activity) {
        Log.i(logTag, "onStop");

    }

}
