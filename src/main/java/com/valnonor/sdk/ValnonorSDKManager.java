/*
 * Drives the channel SDK for the current Activity. It covers login with optional quick login,
 * result handling that saves the account and shows follow-up dialogs, logout, the float ball, the
 * exit prompt and game payment. Session state lives in the static fields of ValnonorSDKAppService,
 * which this class writes and FloatWindowManager reads. Payment is reported once through
 * payFinished, which is public and static so it can be called without an instance.
 */
package com.valnonor.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.text.format.DateUtils;
import android.widget.Toast;

import com.valnonor.sdk.db.UserLoginDao;
import com.valnonor.sdk.dialog.AnnouncementDialog;
import com.valnonor.sdk.dialog.LoginDialog;
import com.valnonor.sdk.dialog.LoginTask;
import com.valnonor.sdk.dialog.PayDialog;
import com.valnonor.sdk.dialog.RegisterDialog;
import com.valnonor.sdk.domain.LoginResult;
import com.valnonor.sdk.domain.OnLoginListener;
import com.valnonor.sdk.domain.OnLogoutListener;
import com.valnonor.sdk.domain.OnPaymentListener;
import com.valnonor.sdk.domain.PaymentCallbackInfo;
import com.valnonor.sdk.domain.PaymentErrorMsg;
import com.valnonor.sdk.domain.ValnonorUserInfo;
import com.valnonor.sdk.floatwindow.FloatWindowManager;
import com.valnonor.sdk.ui.OrderPayCallback;
import com.valnonor.sdk.util.UrlConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 渠道 SDK 的入口（跟着当前 Activity）：登录、悬浮球、支付、退出
 */
public class ValnonorSDKManager {
    /**
     * Replaced whenever getInstance sees a different Activity, so dialogs attach to the latest
     * one.
     */
    private static ValnonorSDKManager instance;
    /**
     * Static so the static payFinished can reach it. It holds at most one pending payment
     * listener.
     */
    private static OnPaymentListener payListener;
    private final Activity activity;
    private OnLoginListener loginListener;
    private LoginDialog loginDialog;

    public static synchronized ValnonorSDKManager getInstance(Activity activity) {
        // A new Activity gets a new manager, and its constructor re-reads the config, the
        // orientation and the quick login switch.
        if (instance == null || instance.activity != activity) {
            instance = new ValnonorSDKManager(activity);
        }
        return instance;
    }

    private ValnonorSDKManager(Activity activity) {
        this.activity = activity;
        ReStartServer();
    }

    public Activity getActivity() {
        return activity;
    }

    /** 回到前台：重读服务器配置、横竖屏和本地的快速登录开关 */
    public void ReStartServer() {
        UrlConfig.init(activity.getApplicationContext());
        // Landscape is taken from the Activity's configuration at this moment only.
        ValnonorSDKAppService.landscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Defaults to off when "isquicklogin" was never saved.
        ValnonorSDKAppService.quickLogin = settings().getBoolean("isquicklogin", false);
    }

    private SharedPreferences settings() {
        return activity.getSharedPreferences("user_setting", Context.MODE_PRIVATE);
    }

    /** 登录（listener 为 null 时沿用上一个）：快速登录开着且记得上次的账号（不是在切换账号）就直接登录，否则弹出登录框 */
    public void login(OnLoginListener listener) {
        if (listener != null) {
            loginListener = listener;
        }
        ValnonorUserInfo last = UserLoginDao.getInstance(activity).getLastUser();
        // All three must hold: quick login is on, a username is remembered, and no account switch
        // is in progress. Otherwise the dialog is shown.
        if (ValnonorSDKAppService.quickLogin && last.username != null && !ValnonorSDKAppService.switchingAccount) {
            new LoginTask(this, false).execute(last.username, last.password);
        } else {
            showLoginDialog();
        }
    }

    private void showLoginDialog() {
        // A dialog already on screen is reused, so repeated login calls don't stack dialogs.
        if (loginDialog == null || !loginDialog.isShowing()) {
            loginDialog = new LoginDialog(activity, this);
            loginDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Cancelling reports loginCancel and ends any account switch. loginListener
                    // must have been set by an earlier login call.
                    loginListener.loginCancel();
                    ValnonorSDKAppService.switchingAccount = false;
                }
            });
            loginDialog.show();
        }
    }

    /** 登录、一键注册的结果：记住账号，提示绑定手机、弹公告，显示悬浮球 */
    public void loginFinished(LoginResult result, String password, boolean registered) {
        // A null result means the request failed. Any code other than "1" is a refusal, with its
        // reason in getB.
        if (result == null || !"1".equals(result.getA())) {
            String msg = result == null ? "网络异常" : result.getB();
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            // Without a visible dialog, the failure came from quick login, so the player gets the
            // dialog and the listener hears nothing yet. With a visible dialog, the error goes to
            // the listener and the dialog stays for another try.
            if (loginDialog == null || !loginDialog.isShowing()) {
                showLoginDialog(); // 快速登录被拒（如密码已改）：让玩家自己输入
                return;
            }
            loginListener.loginError(msg);
            return;
        }
        if (loginDialog != null) {
            loginDialog.dismiss();
        }
        ValnonorUserInfo user = result.getC();
        // A null password keeps the one in the returned user.
        if (password != null) {
            user.password = password;
        }
        UserLoginDao dao = UserLoginDao.getInstance(activity);
        // Deleting first means the insert rewrites the account row with the current time instead
        // of adding a duplicate.
        if (dao.hasUser(user.username)) {
            dao.deleteUser(user.username);
        }
        dao.insertUser(user.username, user.password, String.valueOf(System.currentTimeMillis()));
        // The phone binding prompt follows only a fresh registration, and it stays off once
        // "close_phone_tips" is true.
        if (registered && !settings().getBoolean("close_phone_tips", false)) {
            new RegisterDialog(activity, user.username, user.password).show();
        }
        // A never-saved "notice_close" reads as 0, which is not today, so the notice shows. Once
        // the stored time falls on today, the notice stays hidden for the rest of that day.
        if (result.getNotice() != null && !result.getNotice().isEmpty()
                && !DateUtils.isToday(settings().getLong("notice_close", 0))) {
            new AnnouncementDialog(activity, result.getNotice()).show();
        }
        loginListener.loginSuccess(user);
        ValnonorSDKAppService.switchingAccount = false;
        // show draws the ball only when loggedIn is already true and the ball switch is on.
        FloatWindowManager.show(activity);
    }

    /** 登出：清掉当前用户，收起悬浮球 */
    public void logout() {
        // Only the session fields are cleared. The account stored in UserLoginDao stays, so quick
        // login can still use it.
        ValnonorSDKAppService.userInfo = null;
        ValnonorSDKAppService.loggedIn = false;
        FloatWindowManager.hide();
    }

    /** 每次回到前台：记下登出监听，已登录时显示悬浮球 */
    public void showFloatView(OnLogoutListener listener) {
        // Stored globally on FloatWindowManager instead of on this manager instance.
        FloatWindowManager.logoutListener = listener;
        FloatWindowManager.show(activity);
    }

    /** 退出确认框：按钮的结果交给 listener（BUTTON_POSITIVE 退出，BUTTON_NEGATIVE 继续游戏） */
    public void showdialog(DialogInterface.OnClickListener listener) {
        // The dialog can't be cancelled, so the player must press a button. Both buttons call the
        // same listener, which tells them apart by its which argument.
        new AlertDialog.Builder(activity).setMessage("确定要退出游戏吗？").setCancelable(false)
                .setPositiveButton("退出游戏", listener).setNegativeButton("继续游戏", listener).show();
    }

    /** 游戏内购买：选支付方式 → 下单 → 等待到账，结果见 payFinished */
    public void showPay(Activity activity, String roleId, String money, String serverId, String productName,
                        String productDesc, String attach, OnPaymentListener listener) throws JSONException {
        // A new purchase replaces any listener still waiting. payState goes back to 0, so an
        // earlier success can't leak into this purchase.
        payListener = listener;
        ValnonorSDKAppService.payState = 0;
        final JSONObject order = new JSONObject().put("type", "game").put("money", money).put("productname", productName)
                .put("productdesc", productDesc).put("roleid", roleId).put("serverid", serverId).put("attach", attach);
        PayDialog payDialog = new PayDialog(activity, money, productName, new OrderPayCallback(activity, order));
        payDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // If the dialog closes while the order has no "payway" key, no method was chosen,
                // and the purchase ends as unfinished right away.
                if (!order.has("payway")) {
                    payFinished();
                }
            }
        });
        payDialog.show();
    }

    /** 支付结束（到账、取消或下单失败）：告诉 showPay 的调用方，只告诉一次 */
    public static void payFinished() {
        // Taking and clearing the listener first makes later calls no-ops, so two triggers still
        // produce one callback.
        OnPaymentListener listener = payListener;
        payListener = null;
        if (listener == null) {
            return;
        }
        // Only payState 1 counts as paid. Any other value reports an error with code -1.
        if (ValnonorSDKAppService.payState == 1) {
            PaymentCallbackInfo info = new PaymentCallbackInfo();
            info.orderId = ValnonorSDKAppService.orderId;
            listener.paymentSuccess(info);
        } else {
            PaymentErrorMsg msg = new PaymentErrorMsg();
            msg.code = -1;
            msg.msg = "支付未完成";
            listener.paymentError(msg);
        }
    }
}
