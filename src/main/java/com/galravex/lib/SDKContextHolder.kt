/*
 * Static holder for two Context references that are set from outside and read through getters.
 */
package com.galravex.lib

import android.content.Context

import kotlin.jvm.JvmStatic

object SDKContextHolder {
    private lateinit var mContext: Context
    private lateinit var applicationContext: Context

    @JvmStatic
    fun getContext(): Context {
        // Throws UninitializedPropertyAccessException if setSDKContext has not run yet, because
        // mContext is lateinit.
        return mContext;
    }

    @JvmStatic
    fun getApplicationContext(): Context {
        // Likewise throws until setApplicationContext has been called.
        return applicationContext;
    }

    /**
     * 适用于库内部，外部不可使用
     */
    @JvmStatic
    fun setSDKContext(context: Context) {
        mContext = context
    }

    @JvmStatic
    fun setApplicationContext(context: Context) {
        this.applicationContext = context
    }
}
