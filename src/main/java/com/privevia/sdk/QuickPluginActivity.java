/*
 * Plugin wrapper that relays an Activity's lifecycle events to the QuickSDK singleton, passing
 * along the host activity it was built with. The constructor already sends Sdk onCreate, so the
 * onCreate override does nothing. Calls with no Sdk counterpart here are empty: finish,
 * configuration changes, startActivity and startActivityForResult. onNewIntent is the only forward
 * that sends no activity.
 */
package com.privevia.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.quicksdk.Sdk;
import com.calvevia.sdk.plugin.IPluginActivity;

/**
 * @description: quicksdk Activity生命周期
 * <p>
 */

public class QuickPluginActivity extends IPluginActivity {
    /**
     * Host activity captured at construction and passed to every Sdk call except onNewIntent.
     */
    private Activity activity;

    /**
     * 构造方法，保存activity并通知SDK onCreate
     *
     * @param activity 宿主activity
     */
    public QuickPluginActivity(Activity activity) {
        super(activity);
        this.activity = activity;
        // Sdk onCreate fires here, during construction, so creating this object is itself the
        // create notification.
        Sdk.getInstance().onCreate(activity);
    }

    /**
     * activity生命周期oncreate
     */
    @Override
    public void onCreate() {
    }

    /**
     * activity生命周期onstart
     */
    @Override
    public void onStart() {
        // Each lifecycle forward from here on hands the stored host activity to the matching Sdk
        // method.
        Sdk.getInstance().onStart(activity);
    }

    /**
     * activity生命周期onrestart
     */
    @Override
    public void onRestart() {
        Sdk.getInstance().onRestart(activity);
    }

    /**
     * activity生命周期onresume
     */
    @Override
    public void onResume() {
        Sdk.getInstance().onResume(activity);
    }

    /**
     * activity生命周期onpause
     */
    @Override
    public void onPause() {
        Sdk.getInstance().onPause(activity);
    }

    /**
     * activity生命周期onstop
     */
    @Override
    public void onStop() {
        Sdk.getInstance().onStop(activity);
    }

    /**
     * activity生命周期ondestroy
     */
    @Override
    public void onDestroy() {
        Sdk.getInstance().onDestroy(activity);
    }

    /**
     * activity生命周期finish
     */
    @Override
    public void finish() {
    }

    /**
     * @description：activity生命周期onActivityResult
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code, result code and intent are passed on unchanged.
        Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    /**
     * @description：activity生命周期onNewIntent
     */
    @Override
    public void onNewIntent(Intent data) {
        // Only the intent is sent, so the SDK gets no activity for this event.
        Sdk.getInstance().onNewIntent(data);
    }

    /**
     * @description：activity生命周期onConfigurationChanged
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    /**
     * @description：activity生命周期startActivity
     */
    @Override
    public void startActivity(Intent intent) {
    }

    /**
     * @description：activity生命周期startActivity
     */
    @Override
    public void startActivity(Intent intent, Bundle options) {
    }

    /**
     * @description：activity生命周期startActivityForResult
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
    }

    /**
     * @description：activity生命周期startActivityForResult
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode,
                                       Bundle options) {
    }

}
