/*
 * Base for API calls, where each subclass supplies a host through setBaseUrl and a path through
 * setUrl. Every send method first decorates the parameters in one of several ways and then hands
 * the request to its own HttpRequestHelper. The decorations are common parameters with a sign
 * field, device parameters with x-sign headers, MD5 time and nonce signing, or a protobuf log
 * group signed over its bytes. Responses come back through the adapter built by newURLHttpCallBack
 * and reach the CallBack stored by setCallBack. That CallBack must be set before a send, because
 * the adapter is created when the request goes out.
 */
package com.galravex.lib.network.urlhttp.helper;

import android.text.TextUtils;
import android.util.Log;

import com.galravex.lib.authentication.SDKServiceUtil;
import com.galravex.lib.bean.Logstores;
import com.galravex.lib.constant.SDKConstant;
import com.galravex.lib.network.SignUtils;
import com.galravex.lib.network.net.bean.ResponseBean;
import com.galravex.lib.network.urlhttp.HttpUtil;
import com.galravex.lib.network.urlhttp.JsonConverter;
import com.galravex.lib.network.urlhttp.Response;
import com.galravex.lib.network.urlhttp.TypeReference;
import com.galravex.lib.network.utils.SignUtil;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * @描述 请求基类
 */
public abstract class AbsBaseRequest {
    /**
     * Negative codes mark failures detected on this side, so they cannot clash with server
     * business codes; callRequestDefeat attaches a fixed message to each of them.
     */
    private static final int DEFEAT_CODE_REQUEST_ERROR = -1; // 请求失败
    private static final int DEFEAT_CODE_DATA_ERROR = -2; // 数据异常

    /**
     * Each request object owns its own helper, but the helper's HTTP client is static and shared
     * by all of them.
     */
    private final HttpRequestHelper mHttpRequestHelper = new HttpRequestHelper();
    private CallBack mCallBack;

    /**
     * Get请求-带公共参数及签名
     */
    public void sendGetRequest () {
        // addParams(null) starts from an empty map. The headers come from addRequestHeaders, which
        // gives null unless a subclass overrides it.
        mHttpRequestHelper.sendGetRequest(url(), newURLHttpCallBack(), mHttpRequestHelper.addParams(null), addRequestHeaders());
    }

    /**
     * Get请求-带公共参数及签名
     * @param params 传入参数集合
     */
    public void sendGetRequest (Map<String, Object> params) {
        mHttpRequestHelper.sendGetRequest(url(), newURLHttpCallBack(), mHttpRequestHelper.addParams(params), addRequestHeaders());
    }

    /**
     * Get请求-带公共参数
     */
    public void sendGetXSignRequest () {
        // The path alone is the signing input, while the request goes to the full url(). An empty
        // path returns silently and no callback fires.
        String requestUrl = setUrl();
        if (TextUtils.isEmpty(requestUrl)) {
            return;
        }
        Map<String, Object> map = mHttpRequestHelper.addDeviceParams(null);
        Map<String, String> requestHeaderMap = new HashMap<>();
        // The x-sign headers are computed over the JSON text of the decorated map, and the map
        // that is returned replaces the empty one.
        requestHeaderMap = SignUtils.xSign("GET", requestUrl, JsonConverter.objectToJson(map), requestHeaderMap);
        mHttpRequestHelper.sendGetRequest(url(), newURLHttpCallBack(), map, requestHeaderMap);
    }

    /**
     * Get请求-带公共参数
     * @param params 传入参数集合
     */
    public void sendGetXSignRequest (Map<String, Object> params) {
        String requestUrl = setUrl();
        if (TextUtils.isEmpty(requestUrl)) {
            return;
        }
        // addDeviceParams writes into the caller's map, so the caller sees the added device keys
        // afterwards.
        Map<String, Object> map = mHttpRequestHelper.addDeviceParams(params);
        Map<String, String> requestHeaderMap = new HashMap<>();
        requestHeaderMap = SignUtils.xSign("GET", requestUrl, JsonConverter.objectToJson(map), requestHeaderMap);
        mHttpRequestHelper.sendGetRequest(url(), newURLHttpCallBack(), map, requestHeaderMap);
    }

    /**
     * Get请求-带时间戳、随机串和签名参数
     */
    public void sendGetMd5SignRequest () {
        // Here the signing is carried in the parameters (time, random string, MD5 sign) rather
        // than in the headers.
        mHttpRequestHelper.sendGetRequest(url(), newURLHttpCallBack(), mHttpRequestHelper.addMd5SignParams(null), addRequestHeaders());
    }

    /**
     * Get请求-带时间戳、随机串和签名参数
     * @param params 传入参数集合
     */
    public void sendGetMd5SignRequest (Map<String, Object> params) {
        mHttpRequestHelper.sendGetRequest(url(), newURLHttpCallBack(), mHttpRequestHelper.addMd5SignParams(params), addRequestHeaders());
    }

    /**
     * Post请求-带公共参数及签名
     */
    public void sendPostRequest () {
        mHttpRequestHelper.sendPostRequest(url(), newURLHttpCallBack(), mHttpRequestHelper.addParams(null), addRequestHeaders());
    }

    /**
     * Post请求-带公共参数及签名
     * @param params 传入参数集合
     */
    public void sendPostRequest (Map<String, Object> params) {
        mHttpRequestHelper.sendPostRequest(url(), newURLHttpCallBack(), mHttpRequestHelper.addParams(params), addRequestHeaders());
    }

    /**
     * Post请求-无公共参数
     */
    public void sendPostRequestNoCommon (Map<String, Object> map) {
        // The map is sent exactly as given, with nothing added and no signing.
        mHttpRequestHelper.sendPostRequest(url(), newURLHttpCallBack(), map, addRequestHeaders());
    }

    /**
     * Same flow as sendGetXSignRequest, but the method is POST, and both the signature and the
     * body use the JSON form of the map.
     */
    public void sendPostJsonRequest (Map<String, Object> params) {
        String requestUrl = setUrl();
        if (TextUtils.isEmpty(requestUrl)) {
            return;
        }
        Map<String, Object> map = mHttpRequestHelper.addDeviceParams(params);
        Map<String, String> requestHeaderMap = new HashMap<>();
        requestHeaderMap = SignUtils.xSign("POST", requestUrl, JsonConverter.objectToJson(map), requestHeaderMap);
        mHttpRequestHelper.sendPostJsonRequest(url(), newURLHttpCallBack(), map, requestHeaderMap);
    }

    /**
     * Json Post请求-带时间戳、随机串和签名参数
     * @param params 传入参数集合
     */
    public void sendPostJsonMd5SignRequest (Map<String, Object> params) {
        mHttpRequestHelper.sendPostJsonRequest(url(), newURLHttpCallBack(), mHttpRequestHelper.addMd5SignParams(params), addRequestHeaders());
    }

    /**
     * Json Post请求-无公共参数
     */
    public void sendPostJsonRequestNoCommon (Map<String, Object> map) {
        mHttpRequestHelper.sendPostJsonRequest(url(), newURLHttpCallBack(), map, addRequestHeaders());
    }

    /**
     * 发送自定义阿里云Protobuf POST请求
     * @param params 参数集合
     */
    public void sendAliYunPostRequest (Map<String, Object> params) {
        // Delegates with isCommonParams true, so device parameters are always merged in.
        sendAliYunPostRequest(params, true);
    }

    /**
     * 异步发送原生ProtoBuf数据
     */
    public void sendAliYunPostRequest (Map<String, Object> map, boolean isCommonParams) {
        String requestUrl = setUrl();
        if (TextUtils.isEmpty(requestUrl)) {
            return;
        }
        if (isCommonParams) {
            // When isCommonParams is false the map is used as given and must not be null, because
            // map.toString() runs next.
            map = mHttpRequestHelper.addDeviceParams(map);
        }

        Log.i(SDKConstant.INSTANCE.getSDK_TAG(), "Data: " + map.toString());

        Map<String, String> requestHeaderMap = new HashMap<>();

        // Every entry goes into a single Log stamped in whole seconds. For example, 1700000000123
        // ms becomes 1700000000.
        Logstores.Log.Builder log = Logstores.Log.newBuilder();
        log.setTime(System.currentTimeMillis() / 1000);
        Logstores.LogContent.Builder builder = Logstores.LogContent.newBuilder();
        // The one content builder is overwritten for each entry. addContents takes a built copy
        // each time, so earlier entries keep their own key and value.
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            builder.setKey(entry.getKey());
            if (entry.getValue() instanceof Map) {
                builder.setValue(JsonConverter.objectToJson(entry.getValue()));
            } else {
                // Values that are not maps are stringified, and a null value throws here before
                // anything is sent.
                builder.setValue(entry.getValue().toString());
            }
            log.addContents(builder);
        }
        Logstores.LogGroup.Builder loggroup = Logstores.LogGroup.newBuilder();
        loggroup.addLogs(log);

        try {
            // The group is signed over its serialized bytes and then serialized again for the
            // body. Nothing changes the builder between the two builds, so the bytes match. A
            // failure in either step is only printed, and no callback fires.
            requestHeaderMap = SignUtil.sign("POST", requestUrl, requestHeaderMap, loggroup.build().toByteArray());
            mHttpRequestHelper.sendPostProtobufRequest(url(), newURLHttpCallBack(), loggroup.build().toByteArray(), requestHeaderMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 异步发送对象数组 Protobuf 数据
     * @param list 数组数据列表
     */
    public void sendAliYunPostRequest (List<String> list) {
        // Each string becomes its own Log within one LogGroup, so a list of three JSON strings
        // produces a group of three logs sent in one request.
        String requestUrl = setUrl();
        try {
            if (TextUtils.isEmpty(requestUrl)) {
                return;
            }
            Log.i(SDKConstant.INSTANCE.getSDK_TAG(), "Data: " + list.toString());

            Map<String, String> requestHeaderMap = new HashMap<>();

            Logstores.LogGroup.Builder loggroup = Logstores.LogGroup.newBuilder();
            for (int i = 0; i < list.size(); i++) {
                // A string that parses to null leads to the NullPointerException caught below,
                // which ends the call without sending and without a callback.
                JSONObject map = JsonConverter.jsonToObject(list.get(i), new TypeReference<JSONObject>() {
                });
                Logstores.Log.Builder log = Logstores.Log.newBuilder();
                log.setTime(System.currentTimeMillis() / 1000);
                Logstores.LogContent.Builder builder = Logstores.LogContent.newBuilder();
                for (Iterator<String> keys = map.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    builder.setKey(key);
                    // Every value goes out as text, so nested JSON objects or arrays are sent as
                    // their JSON string.
                    builder.setValue(map.opt(key).toString());
                    log.addContents(builder);
                }
                loggroup.addLogs(log);
            }

            try {
                requestHeaderMap = SignUtil.sign("POST", requestUrl, requestHeaderMap, loggroup.build().toByteArray());
                mHttpRequestHelper.sendPostProtobufRequest(url(), newURLHttpCallBack(), loggroup.build().toByteArray(), requestHeaderMap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (NullPointerException e) {

        }
    }

    /**
     * 发送file
     */
    public void sendAliYunFilePostRequest (Map<String, Object> map, File file) {
        // The helper silently drops the call when the map is null or empty or when the file is
        // null. The file part is always named "file".
        mHttpRequestHelper.sendPostFileRequest(url(), newURLHttpCallBack(), map, "file", file, addRequestHeaders());
    }

    /**
     * Without a stored CallBack no adapter is created, and null is passed to the helper as the
     * callback.
     */
    private com.galravex.lib.network.urlhttp.CallBack newURLHttpCallBack () {
        if (mCallBack == null) {
            return null;
        }

        return new com.galravex.lib.network.urlhttp.CallBack() {
            @Override
            public void onResponse (Response response) {
                // The check runs again at response time because setCallBack(null) may have been
                // called after the request was sent.
                if (mCallBack == null) {
                    return;
                }

                String responseJson = response.body;
                // An empty body still counts as success: the caller gets a bean holding only the
                // HTTP status code.
                if (TextUtils.isEmpty(responseJson)) {
                    // 如果为空，回调一个只带状态码的结果
                    ResponseBean<Object> bean = new ResponseBean<>();
                    bean.setCode(response.code);
                    mCallBack.onRequestSuccess(bean);
                } else {
                    try {
                        // mCallBack is a TypeReference, so the generic type captured by its
                        // anonymous subclass decides what the JSON is parsed into.
                        Object object = JsonConverter.jsonToObject(responseJson, mCallBack);
                        if (object instanceof ResponseBean) {
                            ResponseBean bean = ((ResponseBean) object);
                            int code = bean.getCode();
                            // Success is decided by the business code in the body, not by the HTTP
                            // status. A rejected code first runs errorHandle and then reaches
                            // onRequestDefeat with the server's bean.
                            if (HttpUtil.isSucceedRequestWithCode(code)) {
                                mCallBack.onRequestSuccess(bean);
                            } else {
                                errorHandle(code, bean.getMsg());
                                mCallBack.onRequestDefeat(bean);
                            }
                        } else {
                            // Targets that are not ResponseBean carry no business code, so any
                            // parsed object counts as success.
                            mCallBack.onRequestSuccess(object);
                        }
                    } catch (Exception e) {
                        // 解析异常
                        e.printStackTrace();
                        // This try also covers the callback calls above, so an exception thrown
                        // inside onRequestSuccess is reported as a data error (-2) as well.
                        callRequestDefeat(DEFEAT_CODE_DATA_ERROR);
                    }
                }
            }

            @Override
            public void onFailure (int code, String message, Throwable throwable) {
                // 请求失败
                code = (code == 0) ? DEFEAT_CODE_REQUEST_ERROR : code;
                // A code of 0 becomes -1 with the message "请求失败". Any other code passes through
                // unchanged with an empty message.
                callRequestDefeat(code);
            }
        };
    }

    /**
     * api请求失败后的返回数据处理
     * @param code 错误码
     * @param msg 错误信息
     */
    protected void errorHandle (int code, String msg) {
        // Codes 50001 to 50004, 50006 and 50007 log the user out before the defeat callback runs,
        // and 50005 does not. Subclasses may override this. Exceptions from the logout are printed
        // and do not stop the callback.
        switch (code) {
            case 50001:
            case 50002:
            case 50003:
            case 50004:
            case 50006:
            case 50007:
                try {
                    SDKServiceUtil.getLoginService().logout();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 统一调用请求失败回调
     *
     * @param code {@link #DEFEAT_CODE_REQUEST_ERROR} 请求失败,
     *             {@link #DEFEAT_CODE_DATA_ERROR} 数据异常
     */
    private void callRequestDefeat (int code) {
        // With no callback there is no one to notify, so the failure is dropped.
        if (mCallBack == null) {
            return;
        }
        ResponseBean bean = new ResponseBean();
        bean.setCode(code);
        // Only -1 and -2 receive a message; every other code gets an empty string.
        bean.setMsg((code == DEFEAT_CODE_REQUEST_ERROR) ? "请求失败" :
                ((code == DEFEAT_CODE_DATA_ERROR) ? "数据异常" : ""));

        mCallBack.onRequestDefeat(bean);
    }

    /**
     * Host part of the request address, joined in front of setUrl().
     */
    public abstract String setBaseUrl ();

    /**
     * Path part, also used alone as the signing input in the x-sign and protobuf sends; returning
     * empty cancels those sends.
     */
    public abstract String setUrl ();

    /**
     * 拼接完整URL
     */
    private String url () {
        return setBaseUrl() + setUrl();
    }

    /**
     * Callers create this as an anonymous subclass so that T is kept at runtime for parsing. Both
     * methods do nothing by default, so only the needed one has to be overridden.
     */
    public static class CallBack<T> extends TypeReference<T> {

        /**
         * 请求成功
         */
        public void onRequestSuccess (T t) {
        }

        /**
         * 请求失败
         */
        public void onRequestDefeat (ResponseBean bean) {
        }
    }

    /**
     * 默认无请求头
     */
    public Map<String, String> addRequestHeaders () {
        // Used by the common-parameter, MD5, form, JSON and file sends. The x-sign and protobuf
        // sends build their own header maps and ignore this one.
        return null;
    }

    /**
     * Stored and read when each later request is sent; replacing it does not affect adapters that
     * were already created.
     */
    public void setCallBack (CallBack callBack) {
        this.mCallBack = callBack;
    }
}
