/*
 * Keeps the float ball as one static TextView in a panel window over the current Activity. show
 * creates the view on first need and re-shows it, remove drops it when the Activity changes, and
 * hide only makes it GONE. Clicking the ball hides it while HomePageWindow is open, and a callback
 * brings it back. switchAccount closes that window, then logs out and starts a fresh login through
 * ValnonorSDKManager.
 */
package com.valnonor.sdk.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.ValnonorSDKManager;
import com.valnonor.sdk.domain.HamePageMessage;
import com.valnonor.sdk.domain.OnLogoutListener;
import com.valnonor.sdk.ui3.HomePageWindow;
import com.valnonor.sdk.util.MResource;

/**
 * 悬浮球：登录后贴在游戏窗口左上角，点击打开用户中心（关掉用户中心后再出现）
 */
public class FloatWindowManager {
    /** 用户中心“切换账号”时通知登出 */
    public static OnLogoutListener logoutListener;
    /**
     * These fields belong together: windowManager is the one floatView was added to, for the
     * Activity held here.
     */
    static Activity activity;
    static WindowManager windowManager;
    static TextView floatView;

    /** 已登录且悬浮球开关开着时显示悬浮球 */
    public static void show(Activity act) {
        // Moving to a new Activity drops the old view first, since it belongs to the old window.
        if (activity != act) {
            remove();
            activity = act;
        }
        // Nothing shows while logged out, while the ball is switched off, or while the user center
        // is open.
        if (!ValnonorSDKAppService.loggedIn || !ValnonorSDKAppService.floatBallOn || HomePageWindow.instance != null) {
            return;
        }
        if (floatView == null) {
            windowManager = (WindowManager) act.getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            // A panel window attached to the app rather than a system overlay, so no overlay
            // permission is requested.
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
            params.format = PixelFormat.RGBA_8888;
            // The window is neither focusable nor touch modal, so keys and touches outside the
            // ball still reach the game.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            params.gravity = Gravity.LEFT | Gravity.TOP;
            // The ball is a 48 dp square, for example 144 px at density 3.0.
            params.width = params.height = (int) (48 * act.getResources().getDisplayMetrics().density);
            floatView = new TextView(act);
            floatView.setBackgroundResource(MResource.getIdByName(act, "drawable", "valnonor_float_ball"));
            floatView.setText("我的");
            floatView.setTextColor(Color.WHITE);
            floatView.setGravity(Gravity.CENTER);
            floatView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    floatView.setVisibility(View.GONE);
                    HomePageWindow.show(activity, new HamePageMessage() {
                        @Override
                        public void sendMessage(boolean isHide) {
                            // The ball returns only if the session is still logged in and the
                            // switch is on, so a logout inside the user center keeps it hidden.
                            if (floatView != null && ValnonorSDKAppService.loggedIn && ValnonorSDKAppService.floatBallOn) {
                                floatView.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            });
            windowManager.addView(floatView, params);
        }
        floatView.setVisibility(View.VISIBLE);
    }

    /** 换了 Activity：旧窗口上的悬浮球不要了（Activity 已销毁时它已随窗口移除） */
    private static void remove() {
        // A view that is already detached is not removed again. floatView is nulled either way, so
        // the next show rebuilds it.
        if (floatView != null && floatView.isAttachedToWindow()) {
            windowManager.removeView(floatView);
        }
        floatView = null;
    }

    /** 收起悬浮球（悬浮球开关关掉、登出） */
    public static void hide() {
        if (floatView != null) {
            // The view stays attached, so a later show just makes it visible again.
            floatView.setVisibility(View.GONE);
        }
    }

    /** 切换账号：关掉用户中心，登出（收起悬浮球），重新登录 */
    public static void switchAccount() {
        if (HomePageWindow.instance != null) {
            HomePageWindow.close();
        }
        // Uses the manager for the stored Activity. login(null) keeps the previous login listener.
        ValnonorSDKManager.getInstance(activity).logout();
        ValnonorSDKManager.getInstance(activity).login(null);
    }
}
