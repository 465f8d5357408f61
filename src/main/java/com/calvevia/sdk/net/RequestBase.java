/*
 * Carries the settings for one HTTP request: URL, method, content type, timeout, retry and waiting
 * counts, client info, a failure-reporting flag and a typed params payload. Values can be set
 * through the chainable urlString, method and wattingTime calls, which return this, or through
 * plain setters.
 */
package com.calvevia.sdk.net;

public class RequestBase<T> {

    public static final String get = "GET";

    public static final String post = "POST";

    /**
     * Same value as the default of dataType, so requests are form-encoded unless setDataType
     * switches them to TYPE_JSON.
     */
    public static final String TYPE_MAP = "application/x-www-form-urlencoded;charset=UTF-8";

    public static final String TYPE_JSON = "application/json;charset=utf-8";

    private String defaultMethod = "POST";

    private String method;

    private String dataType = "application/x-www-form-urlencoded;charset=UTF-8";

    private String urlString;

    private int timeOut;

    private String clientInfo;

    private int retryTime = 0;

    private int wattingTime = 0;

    /**
     * Defaults to true, so failures count as reportable until setReportFailed(false) is called.
     */
    private boolean isReportFailed = true;

    private T params;

    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    /**
     * Returns the raw RequestBase type, so a chain started here loses the generic T for getParams.
     */
    public RequestBase urlString(String urlString) {
        this.urlString = urlString;
        return this;
    }

    public int getRetryTime() {
        return retryTime;
    }

    public void setRetryTime(int retryTime) {
        this.retryTime = retryTime;
    }

    public String getUrlString() {
        return this.urlString;
    }

    public void setUrlString(String urlString) {
        this.urlString = urlString;
    }

    public RequestBase method(String method) {
        this.method = method;
        return this;
    }

    /**
     * Falls back to defaultMethod, so both a null method and method("") resolve to "POST".
     */
    public String getMethod() {
        if (this.method == null || this.method.equals("")) {
            return defaultMethod;
        }
        return this.method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public T getParams() {
        return params;
    }

    public void setParams(T params) {
        this.params = params;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getClientInfo() {
        return clientInfo;
    }

    public void setClientInfo(String clientinfo) {
        this.clientInfo = clientinfo;
    }

    public void setWattingTime(int wattingtime) {
        this.wattingTime = wattingtime;
    }

    public RequestBase wattingTime(int wattingtime) {
        this.wattingTime = wattingtime;
        return this;
    }

    public int getWattingTime() {
        return this.wattingTime;
    }

    public boolean isReportFailed() {
        return isReportFailed;
    }

    public void setReportFailed(boolean reportFailed) {
        isReportFailed = reportFailed;
    }
}
