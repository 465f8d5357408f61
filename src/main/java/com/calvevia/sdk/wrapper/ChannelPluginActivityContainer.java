/*
 * Keeps one IPluginActivity per host Context and forwards that host's lifecycle, result, input and
 * window events to it. addPluginActivity creates and starts the plugin, and onDestroy removes it.
 * Every forwarding method looks the plugin up and does nothing when none is registered. Lookups
 * take the lock, but plugin calls run after it is released, so a slow plugin call never holds up
 * other threads' lookups.
 */
package com.calvevia.sdk.wrapper;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.calvevia.sdk.plugin.IPluginActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 插件Activity容器: 每个Context对应一个IPluginActivity, 生命周期转发给它
 */
public class ChannelPluginActivityContainer {

    private static ChannelPluginActivityContainer sContainer;

    /**
     * Insertion order is kept, so attachBaseContext reaches plugins in the order they were added.
     * An entry stays until onDestroy is called for its Context.
     */
    private final Map<Context, IPluginActivity> plugins = new LinkedHashMap<>();

    public static synchronized ChannelPluginActivityContainer getContainer() {
        if (sContainer == null) {
            sContainer = new ChannelPluginActivityContainer();
        }
        return sContainer;
    }

    public synchronized void addPluginActivity(Context context) {
        // A second call for the same Context does nothing, so the host may call this more than
        // once without creating a second plugin.
        if (plugins.containsKey(context)) {
            return;
        }
        IPluginActivity plugin = IPluginActivity.createIPluginActivity(context);
        // onCreate runs before the plugin is stored. If it throws, nothing is stored and later
        // events for this Context are ignored.
        plugin.onCreate();
        plugins.put(context, plugin);
    }

    /**
     * Only the map access is locked; callers use the returned plugin after the lock is released.
     */
    private synchronized IPluginActivity get(Context context) {
        return plugins.get(context);
    }

    /**
     * Like every forwarding method below, this does nothing when no plugin exists for the Context,
     * for example before addPluginActivity or after onDestroy.
     */
    public void onStart(Context context) {
        IPluginActivity plugin = get(context);
        if (plugin != null) {
            plugin.onStart();
        }
    }

    public void onRestart(Context context) {
        IPluginActivity plugin = get(context);
        if (plugin != null) {
            plugin.onRestart();
        }
    }

    public void onResume(Context context) {
        IPluginActivity plugin = get(context);
        if (plugin != null) {
            plugin.onResume();
        }
    }

    public void onPause(Context context) {
        IPluginActivity plugin = get(context);
        if (plugin != null) {
            plugin.onPause();
        }
    }

    public void onStop(Context context) {
        IPluginActivity plugin = get(context);
        if (plugin != null) {
            plugin.onStop();
        }
    }

    public void onDestroy(Context context) {
        IPluginActivity plugin;
        synchronized (this) {
            // Removal comes before the plugin's onDestroy. Any event arriving meanwhile is
            // ignored, and a later addPluginActivity for the same Context creates a new plugin.
            plugin = plugins.remove(context);
        }
        if (plugin != null) {
            plugin.onDestroy();
        }
    }

    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        IPluginActivity plugin = get(context);
        if (plugin != null) {
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Context context, Intent intent) {
        IPluginActivity plugin = get(context);
        if (plugin != null) {
            plugin.onNewIntent(intent);
        }
    }

    public void startActivityForResult(Context context, Intent intent, int requestCode) {
        // When no plugin is registered, the intent is dropped without starting anything.
        IPluginActivity plugin = get(context);
        if (plugin != null) {
            plugin.startActivityForResult(intent, requestCode);
        }
    }

    public void startActivityForResult(Context context, Intent intent, int requestCode, Bundle options) {
        IPluginActivity plugin = get(context);
        if (plugin != null) {
            plugin.startActivityForResult(intent, requestCode, options);
        }
    }

    public void startActivity(Context context, Intent intent) {
        IPluginActivity plugin = get(context);
        if (plugin != null) {
            plugin.startActivity(intent);
        }
    }

    public void startActivity(Context context, Intent intent, Bundle options) {
        IPluginActivity plugin = get(context);
        if (plugin != null) {
            plugin.startActivity(intent, options);
        }
    }

    public void onConfigurationChanged(Context context, Configuration newConfig) {
        IPluginActivity plugin = get(context);
        if (plugin != null) {
            plugin.onConfigurationChanged(newConfig);
        }
    }

    public void onRequestPermissionsResult(Context context, int requestCode, String[] permissions, int[] grantResults) {
        IPluginActivity plugin = get(context);
        if (plugin != null) {
            plugin.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public boolean dispatchKeyEvent(Context context, KeyEvent event) {
        IPluginActivity plugin = get(context);
        // Returns false when no plugin is registered, which the host can read as the event not
        // being consumed.
        return plugin != null && plugin.dispatchKeyEvent(event);
    }

    public boolean dispatchTouchEvent(Context context, MotionEvent event) {
        IPluginActivity plugin = get(context);
        return plugin != null && plugin.dispatchTouchEvent(event);
    }

    public void onWindowFocusChanged(Context context, boolean hasFocus) {
        IPluginActivity plugin = get(context);
        if (plugin != null) {
            plugin.onWindowFocusChanged(hasFocus);
        }
    }

    public void onSaveInstanceState(Context context, Bundle outState) {
        IPluginActivity plugin = get(context);
        if (plugin != null) {
            plugin.onSaveInstanceState(outState);
        }
    }

    /** attachBaseContext 早于插件创建, 转发给已有的插件 */
    public void attachBaseContext(Context newBase) {
        ArrayList<IPluginActivity> list;
        synchronized (this) {
            // Unlike the other methods, this does not look up a Context; it forwards newBase to
            // every registered plugin.
            list = new ArrayList<>(plugins.values());
        }
        for (IPluginActivity plugin : list) {
            plugin.attachBaseContext(newBase);
        }
    }
}
