/*
 * Holds one HTTP request, built through Builder, and starts it through a RealCall on a given
 * URLHttpClient. The URL, with any GET parameters appended, and the default method are fixed in
 * the constructor. Client-dependent values are resolved only when execute or enqueue calls
 * startCall: a new request id, timeouts inherited where unset, and the final header map. That map
 * merges the client's headers, the builder's added or set headers and the builder's removals, in
 * that order.
 */
package com.galravex.lib.network.urlhttp;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class Request {

    /**
     * Taken from the client's counter on every start, so running the same Request twice gives two
     * ids.
     */
    protected long requestId;
    protected URLHttpClient httpClient;

    public HttpUrl httpUrl;
    public int connectTimeOutMillis;
    public int readTimeOutMillis;
    public String method;
    public Map<String, List<String>> requestHeaders;

    /**
     * Header additions and removals stay as lists and are applied to requestHeaders only when a
     * call starts.
     */
    private final List<HeaderInfo> headerInfoList;
    private final List<String> removeHeaderKeys;
    public RequestBody requestBody;

    private Request(Builder builder) {
        String url = builder.url;
        // The URL is required; an empty or null one fails when the Request is built rather than
        // when it is run.
        if (HttpUtil.isEmpty(url)) //null pointer exception
            HttpUtil.throwNullPointException("Url is null");
        httpUrl = HttpUrl.toHttpUrl(HttpUtil.appendUrlAndParams(url, builder.urlParams));

        connectTimeOutMillis = builder.connectTimeOutMillis;
        readTimeOutMillis = builder.readTimeOutMillis;
        method = builder.method;
        // A null or empty method falls back to GET, so a Builder with no get or post call still
        // builds.
        if (HttpUtil.isEmpty(method))
            method = "GET";
        // When non-null these are the Builder's own lists, so headers added to the same Builder
        // afterwards also reach this Request.
        headerInfoList = builder.headerInfoList;
        removeHeaderKeys = builder.removeHeaderKeys;
        requestBody = builder.requestBody;
    }

    protected Response execute(URLHttpClient httpClient) {
        return startCall(httpClient, null, false);
    }

    protected void enqueue(URLHttpClient httpClient, CallBack callBack) {
        startCall(httpClient, callBack, true);
    }

    /**
     * The client must be stored before checkConfig and mergeRequestHeader read it; enqueue returns
     * null because the response arrives through the callback.
     */
    private Response startCall(URLHttpClient httpClient, CallBack callBack, boolean enqueue) {
        this.httpClient = httpClient;
        requestId = httpClient.requestIdAtomic.getAndIncrement();
        checkConfig();
        mergeRequestHeader();
        Call call = new RealCall(this);
        if (enqueue) {
            call.enqueue(callBack);
            return null;
        }
        return call.execute();
    }

    private void checkConfig() {
        HttpUtil.checkThrowNullPointException(httpClient, "URLHttpClient is null");

        // Zero means unset: e.g. a builder timeout of 0 with a client value of 15000 becomes
        // 15000, while any nonzero value is kept.
        if (connectTimeOutMillis == 0)
            connectTimeOutMillis = httpClient.connectTimeOutMillis;
        if (readTimeOutMillis == 0)
            readTimeOutMillis = httpClient.readTimeOutMillis;
    }

    @SuppressWarnings("unchecked")
    private void mergeRequestHeader() {
        //因为如果有删除 Header 操作就会改变当前拓展信息的值，因此这里需要用深拷贝防止这种情况出现
        if (httpClient != null && httpClient.requestHeaders != null && !httpClient.requestHeaders.isEmpty())
            requestHeaders = (Map<String, List<String>>) HttpUtil.deepClone(httpClient.requestHeaders);
        else
            requestHeaders = null;

        // Adds and sets are replayed in the order the Builder received them, each with its
        // single-value flag (true from setHeader, false from addHeader) passed to
        // HttpUtil.saveHeader.
        if (headerInfoList != null && !headerInfoList.isEmpty()) { //Header 信息
            if (requestHeaders == null)
                requestHeaders = new HashMap<>();
            for (HeaderInfo headerInfo : headerInfoList) {
                String key = headerInfo.getKey();
                String value = headerInfo.getValue();
                boolean singleValue = headerInfo.isSet();
                HttpUtil.saveHeader(requestHeaders, key, value, singleValue);
            }
        }

        // Removals run last, so removeHeader wins over any add or set of the same key whatever the
        // Builder call order; the map is rebuilt on every start, so nothing accumulates across
        // runs.
        if (requestHeaders != null && !requestHeaders.isEmpty()) { //删除 Header
            if (removeHeaderKeys != null && !removeHeaderKeys.isEmpty()) {
                for (String key : removeHeaderKeys) {
                    requestHeaders.remove(key);
                }
            }
        }
    }

    public static class Builder {
        private String url;
        private int connectTimeOutMillis;
        private int readTimeOutMillis;
        private String method;
        private Map<String, Object> urlParams; //将参数拼接在 Url 尾部，主要针对 get 请求
        private List<HeaderInfo> headerInfoList; //封装 Header 信息，便于修改
        private List<String> removeHeaderKeys; //需要删除的 Header 信息
        private RequestBody requestBody;

        public Builder() {

        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder connectTimeOut(int connectTimeOut) {
            // A bare int is read as milliseconds; the overload below lets HttpUtil.toMillis
            // convert other units.
            this.connectTimeOutMillis = HttpUtil.toMillis(connectTimeOut, TimeUnit.MILLISECONDS);
            return this;
        }

        public Builder connectTimeOut(int connectTimeOut, TimeUnit timeUnit) {
            this.connectTimeOutMillis = HttpUtil.toMillis(connectTimeOut, timeUnit);
            return this;
        }

        public Builder readTimeOut(int readTimeOut) {
            this.readTimeOutMillis = HttpUtil.toMillis(readTimeOut, TimeUnit.MILLISECONDS);
            return this;
        }

        public Builder readTimeOut(int readTimeOut, TimeUnit timeUnit) {
            this.readTimeOutMillis = HttpUtil.toMillis(readTimeOut, timeUnit);
            return this;
        }

        public Builder addHeader(String key, String value) {
            saveHeaderInfo(key, value, false);
            return this;
        }

        /**
         * Each entry goes through addHeader, so an empty key or null value is rejected at this
         * call, not later.
         */
        public Builder addHeader(Map<String, String> headers) {
            if (headers == null || headers.isEmpty())
                return this;
            Iterator<Map.Entry<String, String>> iterator = headers.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                addHeader(entry.getKey(), entry.getValue());
            }
            return this;
        }

        /**
         * Marks the header as single-valued; the difference from addHeader only takes effect in
         * mergeRequestHeader.
         */
        public Builder setHeader(String key, String value) {
            saveHeaderInfo(key, value, true);
            return this;
        }

        public Builder setHeader(Map<String, String> headers) {
            if (headers == null || headers.isEmpty())
                return this;
            Iterator<Map.Entry<String, String>> iterator = headers.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                setHeader(entry.getKey(), entry.getValue());
            }
            return this;
        }

        public Builder removeHeader(String key) {
            // Empty keys are ignored here, whereas saveHeaderInfo rejects them.
            if (TextUtils.isEmpty(key))
                return this;
            if (removeHeaderKeys == null)
                removeHeaderKeys = new ArrayList<>();
            removeHeaderKeys.add(key);
            return this;
        }

        /**
         * Sets only the method; a body set earlier by post is kept.
         */
        public Builder get() {
            method = "GET";
            return this;
        }

        /**
         * The parameters are appended to the URL by the Request constructor; the map is held by
         * reference until build.
         */
        public Builder get(Map<String, Object> urlParams) {
            method = "GET";
            this.urlParams = urlParams;
            return this;
        }

        public Builder post(RequestBody requestBody) {
            method = "POST";
            this.requestBody = requestBody;
            return this;
        }

        public Request build() {
            return new Request(this);
        }

        /**
         * Keys must be non-empty and values non-null, checked through HttpUtil before anything is
         * stored.
         */
        private void saveHeaderInfo(String key, String value, boolean singleValue) {
            if (HttpUtil.isEmpty(key)) //null pointer exception
                HttpUtil.throwNullPointException("Header key is null or is empty");
            HttpUtil.checkThrowNullPointException(value, "Header value is null"); //null pointer exception
            if (headerInfoList == null)
                headerInfoList = new ArrayList<>();
            headerInfoList.add(new HeaderInfo(key, value, singleValue));
        }

    }

}
