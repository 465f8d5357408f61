/*
 * Abstract request handle; enqueue and execute are protected, so only the package or subclasses
 * can run it.
 */
package com.galravex.lib.network.urlhttp;

/**
 * 一次请求的执行句柄
 */
public abstract class Call {

    public abstract Request getRequest();

    public abstract EventListener getEventListener();

    protected abstract void enqueue(CallBack callBack);

    protected abstract Response execute();

}
