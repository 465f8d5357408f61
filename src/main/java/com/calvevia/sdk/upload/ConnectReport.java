/*
 * Sends a one-off GET request to the connection report URL carrying a url, a code and an optional
 * message. The static report method goes through a lazily created single instance whose doReport
 * builds the request and hands it to RequestManager. The callback ignores both outcomes, so a
 * caller never learns whether the report arrived.
 */
package com.calvevia.sdk.upload;

import com.calvevia.sdk.constant.UrlHome;
import com.calvevia.sdk.net.HttpClient;
import com.calvevia.sdk.net.RequestBase;
import com.calvevia.sdk.net.RequestManager;
import com.calvevia.sdk.net.Response;
import com.calvevia.sdk.utils.CharUtils;

import java.util.HashMap;
import java.util.Map;

/** 请求统计上报 */
public class ConnectReport {
    private static final String REPORT_URL = UrlHome.CONNECT_REPORT;

    private static ConnectReport reporter;

    /**
     * Creates the instance on first use; it is reached only from the synchronized report method.
     */
    private static ConnectReport getInstance() {
        if (null == reporter) reporter = new ConnectReport();
        return reporter;
    }

    private synchronized void doReport(String url, int code, String msg) {
        RequestBase<String> requestBase = new RequestBase<>();
        requestBase.setReportFailed(false);
        requestBase.setUrlString(REPORT_URL);
        requestBase.setTimeOut(5000);
        requestBase.setMethod("GET");
        requestBase.setReportFailed(false);
        Map<String, Object> params = new HashMap<>();
        params.put("APIVersion", "0.6.0");
        params.put("url", url);
        params.put("code", code);

        // An empty or null msg leaves the key out instead of sending a blank value.
        if (!CharUtils.isEmpty(msg)) {
            params.put("msg", msg);
        }

        // All parameters are passed as one string built by CharUtils.getSortString.
        requestBase.setParams(CharUtils.getSortString(params));

        RequestManager.getInstance().excute(new HttpClient(), requestBase, new Response() {
            @Override
            public void onSuccess(int errorCode, String errorMsg, String data) {
                // no op
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // no op
            }
        });
    }

    /**
     * Synchronized on the class, so concurrent reports run one at a time through instance creation
     * and request building.
     */
    public static synchronized void report(String url, int code, String msg) {
        ConnectReport.getInstance().doReport(url, code, msg);
    }

}
