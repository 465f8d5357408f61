package com.galravex.statistics;

import static org.cocos2dx.cpp.AppStartTest.await;

import android.app.Activity;
import android.app.Application;

import com.galravex.lib.GMSDKUtil;
import com.galravex.statistics.listener.IInitCallback;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the statistics SDK the way the program does. */
public class StatisticsTestSupport {

    /** A program start: preInit with the application, an activity, init; returns once appraised. */
    public static Activity start() {
        // Cleared so that every call appraises again; SDKConfigureTest expects it set after start.
        GMSDKUtil.INSTANCE.setInited(false);
        Application app = RuntimeEnvironment.getApplication();
        SDKConfigure.Companion.getMInstance().preInit(app);
        // setup() takes the activity through create, start and resume, unlike get() alone.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array because the callback can only capture effectively final locals.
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
        // Nothing ends this wait on initError, so a failed appraisal never returns from here.
        await(() -> success[0]);
        return activity;
    }
}
