package com.galravex.statistics;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.galravex.lib.GMSDKUtil;
import com.galravex.statistics.listener.IInitCallback;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Starts the statistics SDK the way the program does, and waits on the main looper. */
public class StatisticsTestSupport {

    /** Idles the main looper, advancing its clock, until done holds (at most 15 s). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** A program start: preInit with the application, an activity, init; returns once appraised. */
    public static Activity start() throws InterruptedException {
        GMSDKUtil.INSTANCE.setInited(false);
        Application app = RuntimeEnvironment.getApplication();
        SDKConfigure.Companion.getMInstance().preInit(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] success = new boolean[1];
        SDKConfigure.Companion.getMInstance().init(activity, "10001", "appkey", "7", new IInitCallback() {
            @Override
            public void initSuccess() {
                success[0] = true;
            }

            @Override
            public void initError() {
            }
        });
        await(() -> success[0]);
        return activity;
    }
}
