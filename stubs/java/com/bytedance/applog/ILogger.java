package com.bytedance.applog;

/**
 * Stand-in for ByteDance AppLog's ILogger (ocean-engine reporting SDK, not available): receives the SDK's log.
 */
public interface ILogger {
    void log(String msg, Throwable t);
}
