/*
 * Runs each request on a cached thread pool. excute returns at once, and client.excute(request,
 * listener) runs later on a pool thread, which is either an idle one reused or a new one. Requests
 * have no order among themselves, and the listener runs on whatever thread client.excute uses.
 */
package com.calvevia.sdk.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求在后台线程执行
 */
public class RequestManager {

    private static RequestManager sRequestManager;

    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static synchronized RequestManager getInstance() {
        if (sRequestManager == null) {
            sRequestManager = new RequestManager();
        }
        return sRequestManager;
    }

    public void excute(final HttpProtocol client, final RequestBase request, final BaseRequestListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                client.excute(request, listener);
            }
        });
    }
}
