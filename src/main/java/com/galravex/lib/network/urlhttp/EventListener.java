/*
 * Lifecycle hooks for a Call with empty defaults, so subclasses override only what they need.
 * Factory yields one listener per Call.
 */
package com.galravex.lib.network.urlhttp;

/**
 * 请求过程的事件监听
 */
public abstract class EventListener {

    public void callStart(Call call) {
    }

    public void callEnd(Call call) {
    }

    public void callFailed(Call call, Throwable throwable) {
    }

    public interface Factory {
        EventListener create(Call call);
    }

}
