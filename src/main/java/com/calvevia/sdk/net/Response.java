/*
 * Listener base that fixes response data to String; subclasses implement onSuccess.
 */
package com.calvevia.sdk.net;

/**
 * 请求结果回调, 返回数据为字符串
 */
public abstract class Response<T> extends BaseRequestListener<String> {

    @Override
    public abstract void onSuccess(int code, String msg, String data);
}
