/*
 * Holds the shared settings for HTTP calls: connect and read timeouts, common request headers,
 * interceptors and an event listener factory, all fixed through the nested Builder. execute and
 * enqueue check the request for null and then hand this client to the Request, which reads those
 * settings. enqueue first creates a ConnectionPool if none exists. release shuts that pool down
 * and empties the shared header map and interceptor list, leaving them null.
 */
package com.galravex.lib.network.urlhttp;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class URLHttpClient {

    /**
     * Bound to the main looper, so anything posted through it runs on the Android main thread.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Stays null until the first enqueue; execute never creates it, and release resets it so a
     * later enqueue builds a fresh pool.
     */
    protected ConnectionPool connectionPool;

    protected int connectTimeOutMillis; // 连接超时
    protected int readTimeOutMillis; // IO读取超时

    protected Map<String, List<String>> requestHeaders; // 共享Header
    protected List<Interceptor> interceptors; // 拦截器
    protected EventListener.Factory eventListenerFactory; // 事件监听

    protected AtomicLong requestIdAtomic; // 请求次数

    /**
     * A zero timeout from the builder means unset, so a builder without connectTimeOut gives 0
     * here, which becomes 10000 ms; nonzero values, negatives included, pass through unchanged.
     */
    private URLHttpClient(Builder builder) {
        connectTimeOutMillis = builder.connectTimeOutMillis;
        if (connectTimeOutMillis == 0) {
            connectTimeOutMillis = 10000;
        }
        readTimeOutMillis = builder.readTimeOutMillis;
        if (readTimeOutMillis == 0) {
            readTimeOutMillis = 10000;
        }
        // Written to a static field, so the most recently built client decides logging for every
        // client.
        HttpConstant.isOpenLog = builder.isOpenLog;
        // The builder's map and list are assigned by reference, so release also empties the
        // builder's collections, and two clients built from one builder share them.
        requestHeaders = builder.requestHeaders;
        interceptors = builder.interceptors;
        eventListenerFactory = builder.eventListenerFactory;

        requestIdAtomic = new AtomicLong();
    }

    public Response execute (Request request) {
        HttpUtil.checkThrowNullPointException(request, "Request is null");
        return request.execute(this);
    }

    public void enqueue (Request request, CallBack callBack) {
        HttpUtil.checkThrowNullPointException(request, "Request is null");
        if (connectionPool == null) {
            connectionPool = new ConnectionPool();
        }
        request.enqueue(this, callBack);
    }

    /**
     * Timeouts and the event listener factory survive this call; only the pool, headers and
     * interceptors are dropped.
     */
    public void release () {
        if (connectionPool != null) {
            connectionPool.shutDown();
            connectionPool = null;
        }
        if (requestHeaders != null) {
            requestHeaders.clear();
            requestHeaders = null;
        }
        if (interceptors != null) {
            interceptors.clear();
            interceptors = null;
        }
    }

    public static class Builder {
        private int connectTimeOutMillis = 0;
        private int readTimeOutMillis = 0;
        private boolean isOpenLog = false;
        /**
         * Null until the first header call; checkHeaders creates it.
         */
        private Map<String, List<String>> requestHeaders;
        private List<Interceptor> interceptors;
        private EventListener.Factory eventListenerFactory;

        public Builder connectTimeOut (int connectTimeOut) {
            // The one-argument form treats the value as milliseconds.
            connectTimeOutMillis = HttpUtil.toMillis(connectTimeOut, TimeUnit.MILLISECONDS);
            return this;
        }

        public Builder connectTimeOut (int connectTimeOut, TimeUnit timeUnit) {
            connectTimeOutMillis = HttpUtil.toMillis(connectTimeOut, timeUnit);
            return this;
        }

        public Builder readTimeOut (int readTimeOut) {
            readTimeOutMillis = HttpUtil.toMillis(readTimeOut, TimeUnit.MILLISECONDS);
            return this;
        }

        public Builder readTimeOut (int readTimeOut, TimeUnit timeUnit) {
            readTimeOutMillis = HttpUtil.toMillis(readTimeOut, timeUnit);
            return this;
        }

        public Builder openLog (boolean isOpenLog) {
            this.isOpenLog = isOpenLog;
            return this;
        }

        public Builder addHeader (String key, String value) {
            checkHeaders(key, value);
            HttpUtil.saveHeader(requestHeaders, key, value, false);
            return this;
        }

        /**
         * Identical to addHeader except for the boolean passed to saveHeader.
         */
        public Builder setHeader (String key, String value) {
            checkHeaders(key, value);
            HttpUtil.saveHeader(requestHeaders, key, value, true);
            return this;
        }

        /**
         * 添加拦截器
         *
         * @param interceptor 拦截器
         */
        public Builder addInterceptor (Interceptor interceptor) {
            HttpUtil.checkThrowNullPointException(interceptor, "Interceptor name is null");
            if (interceptors == null) {
                interceptors = new ArrayList<>();
            }
            interceptors.add(interceptor);
            return this;
        }

        public Builder eventListenerFactory (EventListener.Factory eventListenerFactory) {
            this.eventListenerFactory = eventListenerFactory;
            return this;
        }

        public URLHttpClient build () {
            return new URLHttpClient(this);
        }

        /**
         * Must run before saveHeader: it rejects an empty key or null value by throwing and
         * guarantees requestHeaders is non-null.
         */
        private void checkHeaders (String key, String value) {
            if (HttpUtil.isEmpty(key)) {
                HttpUtil.throwNullPointException("Header key is null or is empty");
            }
            HttpUtil.checkThrowNullPointException(value, "Header value is null");
            if (requestHeaders == null) {
                requestHeaders = new HashMap<>();
            }
        }
    }
}
