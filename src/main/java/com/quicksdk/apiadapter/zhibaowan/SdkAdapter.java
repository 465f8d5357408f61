/*
 * Handles init, exit and version queries for this channel and reports outcomes to QuickSDK's init
 * and exit notifiers. init makes no channel SDK call and reports success at once. exit shows the
 * channel SDK dialog and turns the clicked button into exitSuccessed or exitFailed. An exception
 * while starting either step is reported to ExCollector under the matching node and then sent to
 * the Throwable failure overload, which logs the stack trace through printThrowableInfo. Every
 * notifier call is skipped when that notifier is not registered.
 */
package com.quicksdk.apiadapter.zhibaowan;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.valnonor.sdk.ValnonorSDKManager;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SdkAdapter implements ISdkAdapter {

    /**
     * Only assigned here, so isShowExitDialog always returns true.
     */
    private boolean showExitDialog = true;

    /**
     * Static copy of ActivityAdapter.logTag taken when this class initialises; it also serves
     * printThrowableInfo, which PayAdapter calls.
     */
    private static String logTag = ActivityAdapter.logTag;

    private static class AdapterHolder {
        static SdkAdapter instance = new SdkAdapter();
    }

    public static SdkAdapter getInstance() {
        return AdapterHolder.instance;
    }

    @Override
    public void init(final Activity activity) {
        Log.d(logTag, "init");
        try {
        	
        	// Success is reported with no channel SDK work, so the catch runs only if logging or
        	// the notifier callback throws.
        	this.initSuccessed();
        } catch (Exception e) {
            ExCollector.reportError(e, ExNode.INIT);
            this.initFailed(e);
        }
    }

    @Override
    public void exit(Activity activity) {
        Log.d(logTag, "exit");

        try {
            ValnonorSDKManager.getInstance(activity).showdialog(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only the positive button counts as a confirmed exit; any other button
                    // reports failure with the message "cancel".
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        exitSuccessed();
                    } else {
                        exitFailed("cancel");
                    }
                }
            });
        } catch (Exception e) {
            ExCollector.reportError(e, ExNode.EXIT);
            this.exitFailed(e);
        }
    }
    @Override
    public void checkUpdate(Activity activity) {

    }
    
    // / helper methods below
    @Override
    public boolean isShowExitDialog() {
        return this.showExitDialog;
    }

    @Override
    public String getChannelSdkVersion() {
        return "2.1";
    }

    @Override
    public String getSdkSubVersion() {
        return "3";
    }

    // / 以下为quicksdk规定需要的方法，必要时调用之
    public void initSuccessed() {
        Log.d(logTag, "init successed");
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            QuickSDK.getInstance().getInitNotifier().onSuccess();
        }
    }

    public void initFailed(String msg) {
        Log.e(logTag, "init failed:" + msg);
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            // A null message becomes an empty string; the second argument is always empty.
            QuickSDK.getInstance().getInitNotifier()
                    .onFailed(msg == null ? "" : msg, "");
        }
    }

    public void initFailed(Throwable t) {
        Log.e(logTag, "init failed");
        printThrowableInfo(t);
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            // t.getMessage() may be null and is passed on without replacement.
            QuickSDK.getInstance().getInitNotifier().onFailed(t.getMessage(), "");
        }
    }

    public void exitSuccessed() {
        Log.d(logTag, "exit successed");
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier().onSuccess();
        }
    }

    public void exitFailed(String msg) {
        Log.e(logTag, "exit failed :" + msg);
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier()
                    .onFailed(msg == null ? "" : msg, "");
        }
    }

    public void exitFailed(Throwable t) {
        Log.e(logTag, "exit failed");
        printThrowableInfo(t);
        if (QuickSDK.getInstance().getExitNotifier() != null) {

            QuickSDK.getInstance().getExitNotifier().onFailed(t.getMessage(), "");
        }
    }

    /**
     * Renders the whole stack trace into one string and logs it as a single error entry between
     * begin and end markers, using this class's static logTag.
     */
    public static void printThrowableInfo(Throwable e) {
        Log.e(logTag, "====printThrowableInfo begin====");
        StringWriter st = new StringWriter();
        e.printStackTrace(new PrintWriter(st));
        Log.e(logTag, st.toString());
        Log.e(logTag, "====printThrowableInfo end====");
    }
}
