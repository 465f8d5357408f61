/*
 * Runs submitted Runnables on a cached thread pool, which creates threads on demand and reuses
 * idle ones.
 */
package com.galravex.lib.network.urlhttp;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 执行异步请求的线程池
 */
public class ConnectionPool {

    private final ExecutorService executorService = Executors.newCachedThreadPool();

    public void execute(Runnable runnable) {
        executorService.execute(runnable);
    }

    /**
     * After shutdown, queued tasks still finish, but new execute calls are rejected.
     */
    public void shutDown() {
        executorService.shutdown();
    }

}
