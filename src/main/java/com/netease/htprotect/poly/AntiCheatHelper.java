/*
 * Static facade over the WatchMan SDK, device identifier lookups and the HTTP helpers. init
 * configures and registers the SDK and only logs the registration result. fetchIds fills the two
 * identifier fields on a background thread, and getUuid and getOaid read them afterwards,
 * returning an empty string when a value is missing or fails their checks, which includes any call
 * made before the fetch thread has finished. postBytes and getBytes pick HTTPS or plain HTTP by
 * mode and pass the result bytes through unchanged.
 */
package com.netease.htprotect.poly;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.netease.htprotect.device.DeviceIdProvider;
import com.netease.htprotect.net.HttpUtils;
import com.netease.mobsec.InitCallback;
import com.netease.mobsec.WatchMan;
import com.netease.mobsec.WatchManConf;
import com.netease.mobsec.sdk.oaid.OaidHelper;
import com.netease.mobsec.xt.ClickHelper;

import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class AntiCheatHelper {

    /**
     * Volatile because the fetch thread writes it and other threads read it without locking.
     */
    private static volatile String uuid;

    private static volatile String oaid;

    public static void init(Context context, String appId, boolean collectAPK, boolean collectSensor) {
        WatchManConf conf = new WatchManConf();
        conf.setCollectApk(collectAPK);
        conf.setCollectSensor(collectSensor);
        WatchMan.init(context, appId, conf, new InitCallback() {
            @Override
            public void onResult(int code, String msg) {
                // The result is only logged at error level; callers are not told whether
                // registration succeeded.
                Log.e("anti-cheat", "Register, code = " + code + " msg = " + msg);
            }
        });
    }

    public static String runOnThread(final int task) {
        Callable onCallable = new Callable<String>() {
            public String call() {
                return "";
            }
        };
        try {
            FutureTask<String> future = new FutureTask<String>(onCallable);
            Thread thread = new Thread(future);
            thread.start();
            String obj = future.get();
            return obj;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }



    public static void fetchIds(final Context context) {
        // Each call starts a new thread and nothing waits for it, so the identifiers appear some
        // time later.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The OAID is fetched first, so the UUID lookup waits until it returns.
                oaid = OaidHelper.getOaid(context);
                uuid = DeviceIdProvider.getUuid(context);
            }
        }).start();
    }

    public static String getUuid() {
        // Reads the volatile field once so every check uses the same value.
        String uid = uuid;
        if (!TextUtils.isEmpty(uid) && uid.length() == 36) {
            if (uid.matches("")) {
                return uuid;
            }
        }
        return "";
    }

    public static int startHook2() {
        return ClickHelper.get().startHook();
    }


    public static String getClickInfos2() {
        return ClickHelper.get().getClickInfos();
    }

    public static byte[] postBytes(byte[] post, String url, HashMap<String, String> headers, int mode, int readTimeout) {
        // Only mode 1 uses HTTPS; every other value sends plain HTTP.
        if(mode == 1){
            return HttpUtils.httpsPost(post, url, headers, readTimeout);
        }
        return HttpUtils.httpPost(post, url, headers, readTimeout);
    }

    public static byte[] getBytes(String url, HashMap<String, String> headers, int mode, int readTimeout) {
        if(mode == 1){
            return HttpUtils.httpsGet(url, headers, readTimeout);
        }
        return HttpUtils.httpGet(url, headers, readTimeout);
    }

    public static String getOaid() {
        // A value passes only if it is non-empty, at least 16 characters long and does not begin
        // with eight '0' characters; otherwise the caller gets an empty string.
        String oaidResult = oaid;
        return !TextUtils.isEmpty(oaidResult) && oaidResult.length() >= 16 && !oaidResult.startsWith("00000000") ? oaid : "";
    }

}
