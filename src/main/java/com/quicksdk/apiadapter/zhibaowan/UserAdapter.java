/*
 * Connects the QuickSDK user interface to the channel SDK. login marks an account switch when a
 * user is already logged in. On channel success it stores a UserInfo and runs RealNameTask, which
 * fetches real-name data off the main thread and passes adult and age values to ExtendAdapter.
 * Only then is success reported to the switch-account or login notifier; errors and cancels take
 * the same split. logout clears the stored user and notifies. userInfo is shared by the login
 * callback, RealNameTask and getUserInfo.
 */
package com.quicksdk.apiadapter.zhibaowan;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.ValnonorSDKManager;
import com.valnonor.sdk.domain.OnLoginListener;
import com.valnonor.sdk.domain.RealMessageResult;
import com.valnonor.sdk.domain.ValnonorUserInfo;
import com.valnonor.sdk.util.ApiClient;

public class UserAdapter implements IUserAdapter {
    private UserInfo userInfo;
    private String logTag = ActivityAdapter.logTag;

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialization makes that creation thread-safe.
     */
    private static class AdapterHolder {
        static UserAdapter instance = new UserAdapter();
    }

    public static UserAdapter getInstance() {
        return AdapterHolder.instance;
    }

    // 以下为各个渠道差异代码
    /**
     * 渠道登录：已登录时再登录即切换账号，结果走 SwitchAccountNotifier，否则走 LoginNotifier
     */
    @Override
    public void login(final Activity activity) {
        Log.d(logTag, "login");
        // The switching flag is only ever set to true here, before the channel call, and each
        // callback below routes its result by it.
        if (ValnonorSDKAppService.loggedIn) {
            ValnonorSDKAppService.switchingAccount = true;
        }
        ValnonorSDKManager.getInstance(activity).login(new OnLoginListener() {
            @Override
            public void loginSuccess(ValnonorUserInfo user) {
                UserInfo info = new UserInfo();
                info.setUID(user.uid);
                info.setUserName(user.username);
                info.setToken(user.token);
                userInfo = info;
                // userInfo is stored before the task starts, so onPostExecute reports this user.
                // The switching flag is copied into the task, so the notifier choice is fixed
                // while the request runs.
                new RealNameTask(activity, ValnonorSDKAppService.switchingAccount).execute();
            }

            @Override
            public void loginError(String msg) {
                if (ValnonorSDKAppService.switchingAccount) {
                    QuickSDK.getInstance().getSwitchAccountNotifier().onFailed(msg, "");
                } else {
                    loginFailed(msg);
                }
            }

            @Override
            public void loginCancel() {
                if (ValnonorSDKAppService.switchingAccount) {
                    QuickSDK.getInstance().getSwitchAccountNotifier().onCancel();
                } else {
                    loginCanceled();
                }
            }
        });
    }

    /** 登录后先取实名信息（交给 ExtendAdapter），再通知登录或切换成功 */
    private class RealNameTask extends AsyncTask<Void, Void, RealMessageResult> {
        private final Activity activity;
        private final boolean switching;

        RealNameTask(Activity activity, boolean switching) {
            this.activity = activity;
            this.switching = switching;
        }

        @Override
        protected RealMessageResult doInBackground(Void... voids) {
            return ApiClient.getInstance(activity).getRealMessage();
        }

        @Override
        protected void onPostExecute(RealMessageResult result) {
            // A null result, or one without the C part, counts as not verified; the short-circuit
            // then gives age 0 without calling getC.
            boolean realName = result != null && result.getC() != null;
            ExtendAdapter.getInstance().setAdultChannel(realName);
            // Age is 18 only when getAdault returns exactly "已成年"; any other value, including
            // null, gives 0.
            ExtendAdapter.getInstance().setAgeChannel(realName && "已成年".equals(result.getC().getAdault()) ? 18 : 0);
            // Either notifier is called only after ExtendAdapter has received the real-name
            // values.
            if (switching) {
                QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(userInfo);
            } else {
                loginSuccessed(userInfo);
            }
        }
    }

    @Override
    public void logout(Activity activity) {
        Log.d(logTag, "logout");
        // logoutSuccessed follows the channel call directly, without checking any result from it.
        ValnonorSDKManager.getInstance(activity).logout();
        logoutSuccessed();
    }

    @Override
    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
        Log.d(logTag, "setGameRoleInfo isCreateRole=" + isCreateRole);
        // isCreateRole only changes the log line; every call, whether create or update, replaces
        // the stored role.
        CheckGameRoleInfo.setGameRoleInfo(roleInfo);
    }

    public UserInfo getUserInfo(Activity activity) {
        return userInfo;
    }

    // / 以下为quicksdk规定需要的方法，必要时调用之
    public void loginSuccessed(UserInfo info) {
        Log.d(logTag, "login successed");
        // Each notifier method checks for a null notifier, so the result is dropped when none is
        // set.
        if (QuickSDK.getInstance().getLoginNotifier() != null) {
            QuickSDK.getInstance().getLoginNotifier().onSuccess(info);
        }
    }

    public void loginFailed(String msg) {
        Log.e(logTag, "login failed:" + msg);
        if (QuickSDK.getInstance().getLoginNotifier() != null) {
            // A null message is passed on as an empty string.
            QuickSDK.getInstance().getLoginNotifier().onFailed(msg == null ? "" : msg, "");
        }
    }

    public void loginCanceled() {
        Log.d(logTag, "login canceled");
        if (QuickSDK.getInstance().getLoginNotifier() != null) {
            QuickSDK.getInstance().getLoginNotifier().onCancel();
        }
    }

    public void logoutSuccessed() {
        Log.d(logTag, "logout successed");
        // Clearing userInfo here makes getUserInfo return null after logout.
        userInfo = null;
        if (QuickSDK.getInstance().getLogoutNotifier() != null) {
            QuickSDK.getInstance().getLogoutNotifier().onSuccess();
        }
    }

    public void logoutFailed(String msg) {
        Log.e(logTag, "logout failed:" + msg);
        if (QuickSDK.getInstance().getLogoutNotifier() != null) {
            QuickSDK.getInstance().getLogoutNotifier().onFailed(msg == null ? "" : msg, "");
        }
    }
}
