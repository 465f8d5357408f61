/*
 * Singleton registry of game listeners, keyed by Context, used to broadcast SDK results. onResult
 * moves itself onto the main thread when called from another thread. It then calls every
 * registered listener in registration order.
 */
package com.calvevia.sdk.wrapper;

import android.content.Context;
import android.os.Looper;

import com.calvevia.sdk.ChannelSdkContext;
import com.calvevia.sdk.ChannelSdkListener;
import com.calvevia.sdk.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 游戏回调容器: 按Context保存监听, 结果在主线程回调给游戏
 */
public class ChannelListenerContainer {

    private static ChannelListenerContainer sContainer;

    /**
     * Each Context is held strongly until removeListener. Adding again for the same Context
     * replaces its listener but keeps its original position.
     */
    private final Map<Context, ChannelSdkListener> listeners = new LinkedHashMap<>();

    public static synchronized ChannelListenerContainer getInstance() {
        if (sContainer == null) {
            sContainer = new ChannelListenerContainer();
        }
        return sContainer;
    }

    public synchronized void addListener(Context context, ChannelSdkListener listener) {
        listeners.put(context, listener);
    }

    public synchronized void removeListener(Context context) {
        listeners.remove(context);
    }

    public void onResult(final int code, final String msg, final HashMap<String, Object> data) {
        // This line runs on both passes, so a call from a background thread logs it twice.
        Logger.dev().i("channel result code:" + code + " msg:" + msg);
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The call returns at once and delivery happens in the re-entered call, so callers on
            // background threads get asynchronous delivery.
            ChannelSdkContext.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    onResult(code, msg, data);
                }
            });
            return;
        }
        ArrayList<ChannelSdkListener> list;
        synchronized (this) {
            // The snapshot is taken under the lock and listeners run outside it, so a listener may
            // add or remove listeners without a ConcurrentModificationException.
            list = new ArrayList<>(listeners.values());
        }
        for (ChannelSdkListener listener : list) {
            listener.onResult(code, msg, data);
        }
    }
}
