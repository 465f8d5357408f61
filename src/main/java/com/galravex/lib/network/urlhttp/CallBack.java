/*
 * Receives either a Response or a failure code, message and throwable.
 */
package com.galravex.lib.network.urlhttp;

/**
 * 异步请求回调，在主线程回调
 */
public interface CallBack {

    void onResponse(Response response);

    void onFailure(int code, String message, Throwable throwable);

}
