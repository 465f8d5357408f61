/* Stand-in for the QuickSDK aggregator core (com.quicksdk, third-party, not available): called members only. */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.apiadapter.IAdapterFactory;
import com.quicksdk.utility.AppConfig;

/** Channel facts and calls to QuickSDK's plugins (none are installed here). */
public class Extend {
    private static final Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    public int getChannelType() {
        return AppConfig.getInstance().getChannelType();
    }

    /** A channel function with a callback: handed to the channel's adapter when it supports it, else onFailed. */
    public void callFunctionWithParamsCallBack(Activity activity, int funcType, BaseCallBack callBack, Object... params) {
        IAdapterFactory adapters = QuickSDK.getInstance().adapters();
        if (adapters == null || !adapters.adtExtend().isFunctionSupported(funcType)) {
            callBack.onFailed("function " + funcType + " not supported");
            return;
        }
        adapters.adtExtend().callFunctionWithParamsCallBack(activity, funcType, callBack, params);
    }

    public Object callPlugin(Activity activity, int pluginId, Object... params) {
        Log.i("quicksdk", "no plugin installed for " + pluginId);
        return null;
    }
}
