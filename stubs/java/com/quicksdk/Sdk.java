/* Stand-in for the QuickSDK aggregator core (com.quicksdk, third-party, not available): called members only. */
package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.quicksdk.apiadapter.IAdapterFactory;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;

/** Init, privacy prompt, exit, and the activity lifecycle handed on to the channel's adapters. */
public class Sdk {
    private static final Sdk instance = new Sdk();

    public static Sdk getInstance() {
        return instance;
    }

    private static IAdapterFactory adapters() {
        return QuickSDK.getInstance().adapters();
    }

    /** Shows the privacy prompt: accept gives callBack.onSuccess(), refuse callBack.onFailed(). */
    public void showPrivace(Activity activity, final BaseCallBack callBack) {
        new AlertDialog.Builder(activity)
                .setTitle("用户协议与隐私政策")
                .setMessage("请阅读并同意用户协议与隐私政策后开始游戏。")
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> callBack.onSuccess())
                .setNegativeButton("不同意", (dialog, which) -> callBack.onFailed())
                .show();
    }

    /** Initialises the channel; it answers on the InitNotifier, which reports a failure when no channel is loaded. */
    public void init(Activity activity, String productCode, String productKey) {
        if (adapters() == null) {
            InitNotifier notifier = QuickSDK.getInstance().getInitNotifier();
            if (notifier != null) notifier.onFailed("channel not loaded", "");
            return;
        }
        adapters().adtSdk().init(activity);
    }

    /** The channel's exit dialog when it has one, else a confirm dialog answering on the ExitNotifier. */
    public void exit(Activity activity) {
        if (adapters() != null && adapters().adtSdk().isShowExitDialog()) {
            adapters().adtSdk().exit(activity);
            return;
        }
        final ExitNotifier notifier = QuickSDK.getInstance().getExitNotifier();
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", (dialog, which) -> notifier.onSuccess())
                .setNegativeButton("取消", (dialog, which) -> notifier.onFailed("cancel", ""))
                .show();
    }

    public void onCreate(Activity activity) {
        if (adapters() != null) adapters().adtActivity().onCreate(activity);
    }

    public void onStart(Activity activity) {
        if (adapters() != null) adapters().adtActivity().onStart(activity);
    }

    public void onRestart(Activity activity) {
        if (adapters() != null) adapters().adtActivity().onRestart(activity);
    }

    public void onResume(Activity activity) {
        if (adapters() != null) adapters().adtActivity().onResume(activity);
    }

    public void onPause(Activity activity) {
        if (adapters() != null) adapters().adtActivity().onPause(activity);
    }

    public void onStop(Activity activity) {
        if (adapters() != null) adapters().adtActivity().onStop(activity);
    }

    public void onDestroy(Activity activity) {
        if (adapters() != null) adapters().adtActivity().onDestroy(activity);
    }

    public void onNewIntent(Intent intent) {
        if (adapters() != null) adapters().adtActivity().onNewIntent(intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (adapters() != null) adapters().adtActivity().onActivityResult(activity, requestCode, resultCode, data);
    }
}
