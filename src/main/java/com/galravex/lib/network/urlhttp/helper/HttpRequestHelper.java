/*
 * Builds one static URLHttpClient, on first use, that is shared by every instance. It uses
 * 10-second timeouts, a statistics interceptor, fixed device and User-Agent headers, and logging.
 * Maps, byte arrays and files are turned into GET, form, JSON, protobuf or multipart requests,
 * which are queued asynchronously with the caller's callback. The class also provides the
 * parameter decorators AbsBaseRequest uses: common fields with an HMAC-SHA1 sign, device fields,
 * and MD5 time and nonce signing. Every send calls init first, and release clears the client so
 * that the next send rebuilds it.
 */
package com.galravex.lib.network.urlhttp.helper;

import android.text.TextUtils;

import com.galravex.lib.GMSDKUtil;
import com.galravex.lib.SDKContextHolder;
import com.galravex.lib.constant.DeviceInfoConstant;
import com.galravex.lib.constant.SDKConstant;
import com.galravex.lib.network.common.StatisInterceptor;
import com.galravex.lib.network.net.HttpConstant;
import com.galravex.lib.network.urlhttp.CallBack;
import com.galravex.lib.network.urlhttp.FormBody;
import com.galravex.lib.network.urlhttp.JsonBody;
import com.galravex.lib.network.urlhttp.JsonConverter;
import com.galravex.lib.network.urlhttp.MultipartBody;
import com.galravex.lib.network.urlhttp.Request;
import com.galravex.lib.network.urlhttp.RequestBody;
import com.galravex.lib.network.urlhttp.URLHttpClient;
import com.galravex.lib.network.utils.SignUtil;
import com.galravex.lib.oaid.OAIDConstants;
import com.galravex.lib.util.MD5Util;
import com.galravex.lib.util.deviceutils.GMAppVersionUtils;
import com.galravex.lib.util.deviceutils.GMNetworkUtils;
import com.galravex.lib.util.timer.GMStringUtils;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 实际请求网络的帮助类
 */
public class HttpRequestHelper {
    /**
     * Applied to both the connect timeout and the read timeout.
     */
    private static final int TIME_OUT_SECONDS = 10;

    private static URLHttpClient mHttpClient;
    /**
     * Public and static: the state is shared by every helper, and init and release guard it under
     * the class lock.
     */
    public static boolean mIsInit = false;

    /**
     * Runs once per lifecycle. The User-Agent is read only when the client is built, so a later
     * change takes effect only after release().
     */
    public static synchronized void init () {
        if (mIsInit) {
            return;
        }

        mHttpClient = new URLHttpClient.Builder()
                .connectTimeOut(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .readTimeOut(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(new StatisInterceptor())
                .addHeader("device", "android")
                .addHeader("User-Agent", SDKConstant.INSTANCE.getUSER_AGENT())
                .openLog(true).build();

        mIsInit = true;
    }

    // -- Get

    /**
     * get请求
     */
    public void sendGetRequest (String url, CallBack callBack, Map<String, Object> params, Map<String, String> requestHeaders) {
        // An empty URL returns without sending anything and without calling the callback.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The client is rebuilt here if release() ran since the last send.
        init();
        // Headers
        Request request = new Request.Builder()
                .url(url)
                .addHeader(requestHeaders)
                .get(params)
                .build();
        // Queued asynchronously; the result arrives through callBack, not as a return value.
        mHttpClient.enqueue(request, callBack);
    }

    // -- Post

    /**
     * 普通的Post请求
     */
    public void sendPostRequest (String url, CallBack callBack, Map<String, Object> params, Map<String, String> requestHeaders) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        init();
        // 请求参数
        FormBody.Builder formBuilder = new FormBody.Builder();
        // Parameters are sent as form fields in the POST body.
        RequestBody requestBody = formBuilder.addParameter(params).build();

        // Headers
        Request request = new Request.Builder()
                .url(url)
                .addHeader(requestHeaders)
                .post(requestBody)
                .build();
        mHttpClient.enqueue(request, callBack);
    }

    /**
     * Json Post请求
     */
    public void sendPostJsonRequest (String url, CallBack callBack, Map<String, Object> params, Map<String, String> requestHeaders) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        init();
        // 请求参数
        JsonBody.Builder jsonBuilder = new JsonBody.Builder();
        RequestBody requestBody = jsonBuilder.addParameter(params).build();

        // Headers
        Request request = new Request.Builder()
                .url(url)
                .addHeader(requestHeaders)
                .post(requestBody)
                .build();
        mHttpClient.enqueue(request, callBack);
    }

    /**
     * 发送自定义阿里云protobuf POST请求
     *
     * @param params protobuf 字节数据
     */
    public void sendPostProtobufRequest (String url, CallBack callBack, byte[] params, Map<String, String> requestHeaders) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        init();
        // 请求参数
        RequestBody.Builder bodyBuilder = new RequestBody.Builder();
        // The bytes go in unchanged, marked as protobuf content.
        RequestBody requestBody = bodyBuilder.contentType("application/x-protobuf").addParameter(params).build();

        // Headers
        Request request = new Request.Builder()
                .url(url)
                .addHeader(requestHeaders)
                .post(requestBody)
                .build();
        mHttpClient.enqueue(request, callBack);
    }

    /**
     * post方法，上传文件
     *
     * @param params    必须，不能为空
     * @param filedname 文件的字段名
     */
    public void sendPostFileRequest (String url, CallBack callBack, Map<String, Object> params, String filedname, File file, Map<String, String> requestHeaders) {
        // Every precondition fails silently, and no callback fires.
        if (TextUtils.isEmpty(url) || params == null || params.isEmpty() || file == null) {
            return;
        }
        init();

        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Each parameter becomes one text part, and the file part is appended after all of
            // them.
            multipartBuilder.addFormDataPart(entry.getKey(), entry.getValue());
        }

        RequestBody.Builder requestBuilder = new RequestBody.Builder();

        // 上传文件
        multipartBuilder.addFormDataPart(filedname,
                requestBuilder.contentType("application/octet-stream").addParameter(file.getName(), file).build());


        // The "device" header name is removed on this request builder for uploads only.
        Request request = new Request.Builder()
                .url(url)
                .addHeader(requestHeaders)
                .removeHeader("device")
                .post(multipartBuilder.build()).build();
        mHttpClient.enqueue(request, callBack);
    }

    /**
     * Adds the common fields to the caller's map, which is changed in place, and returns a signed
     * copy. If an exception occurs before the copy is made, null is returned.
     */
    protected Map<String, Object> addParams (Map<String, Object> map) {
        Map<String, Object> resultMap = null;
        try {
            if (map == null) {
                map = new HashMap<>();
            }

            map.put("appid", HttpConstant.SDK_APPID);
            map.put("game_id", HttpConstant.SDK_GAME_ID);
            map.put("promote_id", HttpConstant.SDK_PROMOTE_ID);
            map.put("package_name", HttpConstant.SDK_PACK_NAME);
            map.put("oaid", OAIDConstants.OAID);
            map.put("imei", HttpConstant.IMEI);
            map.put("channel_id", HttpConstant.SDK_CHANNEL_ID);
            map.put("is_ad_bag", HttpConstant.SDK_IS_BAG);
            map.put("device_id", DeviceInfoConstant.INSTANCE.getANDROID_ID());
            // The device JSON is attached only once the SDK reports that it is initialised. It is
            // URL-encoded as UTF-8 before it is added.
            if (GMSDKUtil.INSTANCE.getInited()) {
                Map<String, Object> resultDeviceInfoMap = new HashMap<>();
                resultDeviceInfoMap.put("device", DeviceInfoConstant.getDeviceInfo());
                resultDeviceInfoMap.put("net_type", GMNetworkUtils.getNetworkType(SDKContextHolder.getApplicationContext()));
                resultDeviceInfoMap.put("sdk_ver", SDKConstant.VERSION_NAME);
                resultDeviceInfoMap.put("app_ver", GMAppVersionUtils.getVersionName(SDKContextHolder.getApplicationContext()));
                resultDeviceInfoMap.put("appid", SDKConstant.INSTANCE.getSDK_APP_ID());
                // The channel is added only when it is not empty.
                if (!"".equals(SDKConstant.INSTANCE.getSDK_CHANNEL())) {
                    resultDeviceInfoMap.put("channel", SDKConstant.INSTANCE.getSDK_CHANNEL());
                }
                JSONObject jsonObject = new JSONObject(resultDeviceInfoMap);
                String finalStr = URLEncoder.encode(jsonObject.toString(), "UTF-8");
                map.put("_device_info", finalStr);
            }

            // The sign is computed over the copy with spaces removed, so the signed values are the
            // same ones that are sent.
            resultMap = replaceMap(map);

            String hmacSerial = MD5Util.getParamsSerializeString(resultMap);

            // For a serialized form like {a=1, b=2} this yields a=1&b=2. The values no longer
            // contain spaces, so no ", " inside a value is turned into "&".
            hmacSerial = hmacSerial.replace(", ", "&").replace("{", "").replace("}", "");

            // The sign is added after its input string was built, so it never signs itself.
            resultMap.put("sign", MD5Util.hmacSha1Encrypt(hmacSerial, HttpConstant.SDK_SHA1Key));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultMap;
    }

    /**
     * 追加设备公共参数
     *
     * @param map 传入的数据
     */
    protected Map<String, Object> addDeviceParams (Map<String, Object> map) {
        // Mutates and returns the same map, overwriting any caller keys that have the same names.
        if (map == null) {
            map = new HashMap<>();
        }

        map.put("device", DeviceInfoConstant.getDeviceInfo());
        map.put("net_type", GMNetworkUtils.getNetworkType(SDKContextHolder.getApplicationContext()));
        map.put("sdk_ver", SDKConstant.VERSION_NAME);
        map.put("app_ver", GMAppVersionUtils.getVersionName(SDKContextHolder.getApplicationContext()));
        map.put("appid", SDKConstant.INSTANCE.getSDK_APP_ID());
        if (!"".equals(SDKConstant.INSTANCE.getSDK_CHANNEL())) {
            map.put("channel", SDKConstant.INSTANCE.getSDK_CHANNEL());
        }

        return map;
    }

    /**
     * 追加请求时间、随机串和MD5签名
     *
     * @param map 传入的数据
     */
    protected Map<String, Object> addMd5SignParams (Map<String, Object> map) {
        if (map == null) {
            map = new HashMap<>();
        }

        // A new 10-character random string and a millisecond time for each call, so repeated calls
        // give different signs.
        String randomString = GMStringUtils.getRandomString(10);
        long curTime = System.currentTimeMillis();

        // Only the values are concatenated, in the order SignUtil.sortMap returns them; keys are
        // not part of the input, and list values are added as JSON.
        List<Map.Entry<String, Object>> list = SignUtil.sortMap(map);

        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : list) {
            if (entry.getValue() instanceof List) {
                sb.append(JsonConverter.objectToJson(entry.getValue()));
            } else {
                sb.append(entry.getValue());
            }
        }

        // After the values come the constant string, then the time, then the random string;
        // changing this order changes the digest.
        sb.append("YOUR_SIGN_SECRET");
        sb.append(curTime);
        sb.append(randomString);

        map.put("rqtime", curTime);
        map.put("rqrandom", randomString);
        // Escaped slashes from the JSON of list values are turned back into "/" before hashing.
        // rqtime and rqrandom enter the digest only through the appended tail.
        map.put("sign", MD5Util.md5(sb.toString().replace("\\/", "/")));

        return map;
    }

    /**
     * Returns a new map and leaves the input untouched. Every space is stripped from string
     * values, for example "Pixel 7" becomes "Pixel7", and values that are not strings are copied
     * as they are.
     */
    private Map<String, Object> replaceMap (Map<String, Object> map) {
        Map<String, Object> copy = new HashMap<>();

        for (String key : map.keySet()) {
            Object value = map.get(key);
            if (value instanceof String) {
                value = ((String) value).replaceAll(" ", "");
                copy.put(key, value);
            } else {
                copy.put(key, value);
            }
        }
        return copy;
    }

    /**
     * Clears the flag even when no client exists, so the next send always runs a full init.
     */
    public static synchronized void release () {
        if (mHttpClient != null) {
            mHttpClient.release();
            mHttpClient = null;
        }
        mIsInit = false;
    }
}
