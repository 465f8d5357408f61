package com.calvevia.sdk.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.calvevia.sdk.config.Configurationer;
import com.calvevia.sdk.log.Logger;

import java.lang.reflect.Constructor;

/**
 * 对应Activity生命周期的插件，插件可以通过配置中的pluginactivity参数，指定继承该类的子类，
 * 在每个活动生命周期添加自己的接入逻辑
 */
public abstract class IPluginActivity {
    /**
     * Hold a reference
     */
    Activity mActivity;

    /**
     * 通过配置中的pluginactivity反射出来一个对象，如果没有或失败，返回一个空实现的对象
     * @param act 给子类的第一个参数
     * @return 插件对象
     */
    public static IPluginActivity createIPluginActivity(Context act) {
        // The class name comes from the channel config. When it is null or empty, reflection is
        // skipped and the shared no-op instance is returned.
        String cls = Configurationer.getChannelConf().getPluginactivity();
        if (cls == null || cls.equals("")) {
            // This cast is outside the try, so a Context that is not an Activity throws
            // ClassCastException to the caller.
            return DefaultPluginActivity.getInstance((Activity) act);
        }
        IPluginActivity plugin = null;
        try {
            Class<?> forName = Class.forName(cls);
            // The configured class must declare a public constructor taking exactly Activity. A
            // constructor taking Context or an Activity subclass is not matched, and the default
            // is used instead.
            Constructor<?> constructor = forName.getConstructor(new Class[]{Activity.class});
            Object[] args = new Object[1];
            args[0] = act;
            // If the class does not extend IPluginActivity, this cast throws ClassCastException,
            // which the catch below handles.
            plugin = (IPluginActivity) constructor.newInstance(args);

            if (plugin == null) {
                plugin = DefaultPluginActivity.getInstance((Activity) act);
            }
        } catch (Exception e) {
            // Any failure here falls back to the no-op default, so callers never receive null.
            // That includes a missing class, no matching constructor, a constructor that throws,
            // or a wrong type.
            Logger.dev().e("IPlugin Activity init failed name:" + cls);
            e.printStackTrace();
            plugin = DefaultPluginActivity.getInstance((Activity) act);
        }
        return plugin;
    }

    /**
     * @param activity 传递Activity
     */
    public IPluginActivity(Activity activity){
        mActivity = activity;
    }

    /**
     * @return 持有的Activity
     */
    public Activity getActivity() {
        return mActivity;
    }

    /**
     * 对应Activity的 onNewIntent
     *
     * @param intent 配置
     */
    public abstract void onNewIntent(Intent intent);

    /**
     * 对应Activity的 onStart
     */
    public abstract void onStart();

    /**
     * 对应Activity的 onRestart
     */
    public abstract void onRestart();

    /**
     * 对应Activity的 finish
     */
    public abstract void finish();

    /**
     * 对应Activity的 onResume
     */
    public abstract void onResume();

    /**
     * 对应Activity的 onPause
     */
    public abstract void onPause();

    /**
     * 对应Activity的 onStop
     */
    public abstract void onStop();

    /**
     * 对应Activity的 onDestroy
     */
    public abstract void onDestroy();

    /**
     * 对应Activity的 onCreate
     */
    public abstract void onCreate();

    /**
     * 对应Activity的 onConfigurationChanged
     *
     * @param newConfig 配置
     */
    public abstract void onConfigurationChanged(Configuration newConfig);

    /**
     * 对应Activity的 onActivityResult
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        数据
     */
    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 对应Activity的 startActivityForResult
     *
     * @param intent   意图
     * @param options  参数
     */
    public abstract void startActivityForResult(Intent intent, int requestCode, Bundle options);

    /**
     * 对应Activity的 startActivity
     *
     * @param intent   意图
     * @param options  参数
     */
    public abstract void startActivity(Intent intent, Bundle options);

    /**
     * 对应Activity的 dispatchTouchEvent
     *
     * @param ev 点击
     * @return true or false
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The default returns false. Subclasses return true only when they handle the event
        // themselves.
        return false;
    }

    /**
     * 对应Activity的 onWindowFocusChanged
     *
     * @param hasFocus 参数
     */
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    /**
     * 对应Activity的 onRequestPermissionsResult
     * @param requestCode  requestCode
     * @param permissions permissions
     * @param grantResults grantResults
     */
    public void onRequestPermissionsResult(int requestCode, String [] permissions, int [] grantResults) {

    }

    /**
     * 对应Activity的 onSaveInstanceState
     * @param outState outState
     */
    public void onSaveInstanceState(Bundle outState) {

    }

    /**
     * 对应Activity的 dispatchKeyEvent
     *
     * @param event 处理点击事件
     * @return true or false
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        return false;
    }

    /**
     * 对应Activity的 attachBaseContext
     * @param newBase 上下文
     */
    public void attachBaseContext(Context newBase) {

    }

    /**
     * 对应Activity的 startActivity
     *
     * @param intent 参数意图
     */
    public abstract void startActivity(Intent intent);

    /**
     * 对应Activity的 startActivityForResult
     *
     * @param intent   意图
     */
    public abstract void startActivityForResult(Intent intent, int requestCode);


    /**
     * a default plugin activity that does nothing
     */
    static class DefaultPluginActivity extends IPluginActivity {
        /**
         * One cached instance that keeps a static reference to the last Activity it was created
         * for.
         */
        private static DefaultPluginActivity sDefaultPluginActivity;

        public DefaultPluginActivity(Activity act) {
            super(act);
        }
        public static DefaultPluginActivity getInstance(Activity act) {
            // The check compares object identity. The cached instance is reused only for the very
            // same Activity, so getActivity() always returns the activity passed in most recently.
            if (sDefaultPluginActivity == null || sDefaultPluginActivity.mActivity != act) {
                sDefaultPluginActivity = new DefaultPluginActivity(act);
            }
           return  sDefaultPluginActivity;
        }
        @Override
        public void onNewIntent(Intent intent) {

        }

        @Override
        public void onStart() {

        }

        @Override
        public void onRestart() {

        }

        @Override
        public void finish() {

        }

        @Override
        public void onResume() {

        }

        @Override
        public void onPause() {

        }

        @Override
        public void onStop() {

        }

        @Override
        public void onDestroy() {

        }

        @Override
        public void onCreate() {

        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {

        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {

        }

        @Override
        public void startActivityForResult(Intent intent, int requestCode, Bundle options) {

        }

        @Override
        public void startActivity(Intent intent, Bundle options) {

        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            // The base method is empty, so this override does nothing.
            super.onSaveInstanceState(outState);
        }



        @Override
        public void attachBaseContext(Context newBase) {
            // The base method is empty, so this override does nothing.
            super.attachBaseContext(newBase);
        }

        @Override
        public void startActivity(Intent intent) {

        }


        @Override
        public void startActivityForResult(Intent intent, int requestCode) {

        }
    }
}
