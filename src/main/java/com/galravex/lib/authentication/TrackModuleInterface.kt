/*
 * Tracking and diagnostic module contract with pre-init, init with a network sample rate, and user
 * and server options, plus optional listener factories for OkHttp and HttpURLConnection.
 */
package com.galravex.lib.authentication

import android.content.Context

import okhttp3.EventListener

interface TrackModuleInterface {

    /**
     * Takes no context, unlike trackModuleInit.
     */
    fun trackModulePreInit()

    fun trackModuleInit(context: Context, type: Int, netSampleRate: Int)

    fun setTrackOptions(userId: String, serverId: String)

    // 获取诊断组件的 OkHttp 监听
    fun getOkHttpListener(): EventListener.Factory?

    // 获取诊断组件的 HttpURLConnection 监听
    fun getURLHttpListener(): com.galravex.lib.network.urlhttp.EventListener.Factory?
}
