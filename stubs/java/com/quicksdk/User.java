/* Stand-in for the QuickSDK aggregator core (com.quicksdk, third-party, not available): called members only. */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.apiadapter.IAdapterFactory;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;

/** Login, logout and role reports, handed on to the channel's user adapter. */
public class User {
    private static final User instance = new User();

    public static User getInstance() {
        return instance;
    }

    /** The channel logs in and answers on the LoginNotifier; without a channel the login fails. */
    public void login(Activity activity) {
        IAdapterFactory adapters = QuickSDK.getInstance().adapters();
        if (adapters == null) {
            LoginNotifier notifier = QuickSDK.getInstance().getLoginNotifier();
            if (notifier != null) notifier.onFailed("channel not loaded", "");
            return;
        }
        adapters.adtUser().login(activity);
    }

    public void logout(Activity activity) {
        IAdapterFactory adapters = QuickSDK.getInstance().adapters();
        if (adapters == null) {
            LogoutNotifier notifier = QuickSDK.getInstance().getLogoutNotifier();
            if (notifier != null) notifier.onFailed("channel not loaded", "");
            return;
        }
        adapters.adtUser().logout(activity);
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
        IAdapterFactory adapters = QuickSDK.getInstance().adapters();
        if (adapters != null) adapters.adtUser().setGameRoleInfo(activity, roleInfo, isCreateRole);
    }
}
