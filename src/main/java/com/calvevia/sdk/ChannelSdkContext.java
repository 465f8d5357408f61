/*
 * Static front end that an Android activity calls from its own lifecycle and input callbacks, with
 * each call forwarded to ChannelPluginActivityContainer along with the context. init or initMain
 * must run first. It runs the plugin's splash once per process and registers the context's
 * listener and plugin activity, and onDestroy later removes that listener. onResume, onPause and
 * onDestroy also notify the SDKConfigure statistics instance, and onResume requires the context to
 * be an Activity.
 */
package com.calvevia.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.calvevia.sdk.callback.OnSplashFinishListener;
import com.calvevia.sdk.log.Logger;
import com.calvevia.sdk.manager.ChannelSdkManager;
import com.calvevia.sdk.wrapper.ChannelListenerContainer;
import com.calvevia.sdk.wrapper.ChannelPluginActivityContainer;
import com.galravex.statistics.SDKConfigure;

public class ChannelSdkContext {

    private static Context firstContext;
    /**
     * Set once the first init variant has triggered the splash. All init methods and both
     * splashAction methods are static synchronized, so reads and writes happen under the class
     * lock.
     */
    private static boolean isInit;

    public static synchronized void init(final Context context, final ChannelSdkListener gameHbListener) {
        // Only the first init or initMain call in the process triggers the splash. The flag is set
        // afterwards whether or not a plugin was present, so later calls never retry the splash.
        if (!isInit) {
            splashAction(context);
            isInit = true;
        }
        // Listener and plugin-activity registration run on every call, not only the first. Each
        // activity context that calls init is handed to both containers.
        ChannelListenerContainer.getInstance().addListener(context, gameHbListener);   //add channel listener
        ChannelPluginActivityContainer.getContainer().addPluginActivity(context);

    }

    /**
     * Same as the two-argument init, except that the first call hands onSplashFinishListener to
     * the plugin's splash. On later calls the listener is not used.
     */
    public static synchronized void init(final Context context, final ChannelSdkListener gameHbListener, final OnSplashFinishListener onSplashFinishListener) {
        if (!isInit) {
            splashAction(context ,onSplashFinishListener);
            isInit = true;

        }
        ChannelListenerContainer.getInstance().addListener(context, gameHbListener);
        ChannelPluginActivityContainer.getContainer().addPluginActivity(context);
    }

    /**
     * Behaves the same as the two-argument init.
     */
    public static synchronized void initMain(final Context context, final ChannelSdkListener gameHbListener){
        if (!isInit) {
            splashAction(context);
            isInit = true;

        }
        ChannelListenerContainer.getInstance().addListener(context, gameHbListener);
        ChannelPluginActivityContainer.getContainer().addPluginActivity(context);
    }

    public static void runOnMainThread(Runnable runnable) {
        // Builds a Handler on the main Looper and posts to it, so the runnable runs later on the
        // main thread, even when the caller is already on the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }

    public static synchronized void splashAction(final Context context) {

        Logger.dev().i("is splash active");
        // Skips the splash when no plugin is registered.
        if(ChannelSdkManager.getPlugin()!=null){
            ChannelSdkManager.getPlugin().splashAction(context);
        }

    }

    public static synchronized void splashAction(final Context context, final OnSplashFinishListener listener){

        // Unlike the one-argument variant, this makes no null check, so a plugin must be
        // registered before the three-argument init is called.
        ChannelSdkManager.getPlugin().splashAction(context ,listener);

    }


    public static void onStart(Context context) {
        ChannelPluginActivityContainer.getContainer().onStart(context);
    }

    public static void onRestart(Context context) {
        ChannelPluginActivityContainer.getContainer().onRestart(context);
    }

    public static void onResume(Context context) {
        ChannelPluginActivityContainer.getContainer().onResume(context);
        // The cast requires an Activity. Any other Context throws ClassCastException here, after
        // the container has already been notified.
        SDKConfigure.Companion.getMInstance().onResume((Activity)context);
    }

    public static void onPause(Context context) {
        ChannelPluginActivityContainer.getContainer().onPause(context);
        SDKConfigure.Companion.getMInstance().onPause();
    }

    public static void onStop(Context context) {
        ChannelPluginActivityContainer.getContainer().onStop(context);
    }

    public static void onDestroy(Context context) {
        ChannelPluginActivityContainer.getContainer().onDestroy(context);
        // Undoes the addListener that init made for this context.
        ChannelListenerContainer.getInstance().removeListener(context);
        SDKConfigure.Companion.getMInstance().onDestroy();
    }

    public static void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        ChannelPluginActivityContainer.getContainer().onActivityResult(context, requestCode, resultCode, data);
    }

    public static void onNewIntent(Context context, Intent data) {
        ChannelPluginActivityContainer.getContainer().onNewIntent(context, data);
    }

    public static void startActivityForResult(Context context, Intent data, int requestCode) {
        ChannelPluginActivityContainer.getContainer().startActivityForResult(context, data, requestCode);
    }

    public static void startActivityForResult(Context context, Intent data, int requestCode, Bundle options) {
        ChannelPluginActivityContainer.getContainer().startActivityForResult(context, data, requestCode, options);
    }

    public static void startActivity(Context context, Intent data) {
        ChannelPluginActivityContainer.getContainer().startActivity(context, data);
    }

    public static void startActivity(Context context, Intent data, Bundle options) {
        ChannelPluginActivityContainer.getContainer().startActivity(context, data, options);
    }

    public static void onConfigurationChanged(Context context, Configuration newConfig) {
        ChannelPluginActivityContainer.getContainer().onConfigurationChanged(context, newConfig);
    }

    public static void onRequestPermissionsResult(Context context, int requestCode, String[] permissions, int[] grantResults) {
       Log.i("xyasdk","is onRequestPermissionsResult");
        ChannelPluginActivityContainer.getContainer().onRequestPermissionsResult(context, requestCode, permissions, grantResults);
    }

    /**
     * Key events
     */
    public static boolean dispatchKeyEvent(Context context,KeyEvent event){
        // Returns the container's answer unchanged, so the activity can use it as its own dispatch
        // result.
        return  ChannelPluginActivityContainer.getContainer().dispatchKeyEvent(context ,event);
    }

    /**
     * Touch events
     */
    public static boolean dispatchTouchEvent(Context context,MotionEvent event){
        return  ChannelPluginActivityContainer.getContainer().dispatchTouchEvent(context ,event);
    }


    public static void onWindowFocusChanged(Context context,boolean hasFocus){
       ChannelPluginActivityContainer.getContainer().onWindowFocusChanged(context ,hasFocus);
    }


    public static void onSaveInstanceState(Context context,Bundle outState){
        ChannelPluginActivityContainer.getContainer().onSaveInstanceState(context ,outState);
    }

    public static void attachBaseContext(Context bases){
        ChannelPluginActivityContainer.getContainer().attachBaseContext(bases);
    }

}
