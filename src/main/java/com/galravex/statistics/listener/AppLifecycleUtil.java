/*
 * Tracks whether the app is in the foreground and keeps a list of created activities, using one
 * lifecycle callback that initialize registers on the application. The callback counts
 * started-but-not-stopped activities and, on the change from 0 to 1 or back to 0, sets a static
 * foreground flag and notifies StatisConstant and GMAppUtil. The list stays null until initialize
 * runs, so finishAllActivities does nothing before then.
 */
package com.galravex.statistics.listener;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.galravex.lib.util.GMAppUtil;
import com.galravex.statistics.constant.StatisConstant;

import java.util.LinkedList;

public class AppLifecycleUtil {

    /**
     * Once the list grows past this size, the oldest entry is dropped.
     */
    private static final int MAX_ACTIVITY_NUM = 100;

    /**
     * Newest activity first.
     */
    private static LinkedList<Activity> activities;
    private static final AppLifecycleUtil instance = new AppLifecycleUtil();

    private AppLifecycleUtil() {
    }

    private static boolean isAppForeground = false;

    public static AppLifecycleUtil getInstance() {
        return instance;
    }

    /**
     * 初始化监听
     * @param application application
     */
    public static void initialize(Application application) {
        activities = new LinkedList<>();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Started minus stopped activities; 0 means nothing is visible.
            private int activityReferences = 0;
            // Set at each stop and read at the next start, so a stop and restart caused by a
            // configuration change does not report background and then foreground.
            private boolean isActivityChangingConfigurations = false;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.addFirst(activity);
                // For example, the 101st created activity pushes the oldest one off the tail.
                if (activities.size() > MAX_ACTIVITY_NUM) {
                    activities.removeLast();
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Only the first start after all activities stopped counts as coming to the
                // foreground.
                if (++activityReferences == 1 && !isActivityChangingConfigurations) {
                    isAppForeground = true;
                    StatisConstant.INSTANCE.onReception();
                    GMAppUtil.isForeground = isAppForeground;
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                isActivityChangingConfigurations = activity.isChangingConfigurations();
                if (--activityReferences == 0 && !isActivityChangingConfigurations) {
                    isAppForeground = false;
                    StatisConstant.INSTANCE.onBackstage();
                    GMAppUtil.isForeground = isAppForeground;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Drops the destroyed activity so the list does not keep referencing it.
                activities.remove(activity);
            }
        });
    }

    /**
     * 结束所有的Activity
     */
    void finishAllActivities() {
        if (null != activities) {
            for (Activity activity : activities) {
                activity.finish();
            }
            activities.clear();
        }
    }

    /**
     * 返回所在应用是否在前台
     * @return boolean
     */
    public boolean isApplicationForeground() {
        return isAppForeground;
    }
}
