/*
 * Hosts the game and connects it to the channel SDK. onCreate initializes ChannelSdk with the
 * Application, registers a ChannelSdkContext listener, then hands this activity to
 * initMainActivity. Every later callback runs the superclass first and then forwards the same
 * arguments to ChannelSdkContext. Activity results, permission results and focus changes are also
 * passed to GameFunction, always after ChannelSdkContext.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.calvevia.GameFunction;
import com.calvevia.sdk.ChannelSdk;
import com.calvevia.sdk.ChannelSdkContext;
import com.calvevia.sdk.ChannelSdkListener;

import java.util.HashMap;

/**
 * 游戏主Activity: 初始化渠道SDK, 生命周期转发给 ChannelSdkContext, 权限/结果/焦点也转发给 GameFunction
 */
public class AppActivity extends Activity {

    private static final String TAG = "AppActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChannelSdk.getInstance().init(getApplication());
        // The listener only logs each result code, message and data map at info level; nothing
        // else here reacts to SDK results.
        ChannelSdkContext.init(this, new ChannelSdkListener() {
            @Override
            public void onResult(int code, String message, HashMap<String, Object> hashMap) {
                Log.i(TAG, "sdk result code:" + code + " msg:" + message + " data:" + hashMap);
            }
        });
        ChannelSdk.getInstance().initMainActivity(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ChannelSdkContext.onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ChannelSdkContext.onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ChannelSdkContext.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ChannelSdkContext.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ChannelSdkContext.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Even onDestroy calls super first and forwards afterwards, matching the other callbacks.
        ChannelSdkContext.onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ChannelSdkContext.onActivityResult(this, requestCode, resultCode, data);
        // Both receivers get the identical request code, result code and Intent; GameFunction sees
        // them second.
        GameFunction.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ChannelSdkContext.onNewIntent(this, intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ChannelSdkContext.onConfigurationChanged(this, newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ChannelSdkContext.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        // The SDK and GameFunction get the same raw grant results for one request code, the SDK
        // first.
        GameFunction.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        ChannelSdkContext.onWindowFocusChanged(this, hasFocus);
        GameFunction.getInstance().onWindowFocusChanged(this, hasFocus);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwarded after super has saved the view hierarchy, so the SDK writes into the same
        // Bundle the framework already filled.
        ChannelSdkContext.onSaveInstanceState(this, outState);
    }
}
