/*
 * Tracks battery temperature through the battery-changed broadcast, which is sticky, so
 * registering in the constructor can deliver a value at once. Each broadcast overwrites the cached
 * value that getTemperature returns, and unRegister stops the updates.
 */
package com.galravex.lib.util.deviceutils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * 电池温度（摄氏度）
 */
public class BatteryUtil {

    private final Context context;
    /**
     * Stays null until the first broadcast arrives.
     */
    private Float temperature;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra is in tenths of a degree, so 312 becomes 31.2; a missing extra gives 0.
            temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
        }
    };

    public BatteryUtil(Context context) {
        // Registering on the application context keeps the receiver from holding the caller's
        // Activity.
        this.context = context.getApplicationContext();
        this.context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    public Float getTemperature() {
        return temperature;
    }

    public void unRegister() {
        context.unregisterReceiver(receiver);
    }
}
