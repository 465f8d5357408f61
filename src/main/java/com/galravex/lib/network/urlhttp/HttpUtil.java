/*
 * Static helpers for the HTTP layer, with no state of their own. They cover blank-string checks,
 * switchable logging, null checks, appending GET query strings with UTF-8 encoded values, and
 * converting timeouts to milliseconds. They also collect multi-valued headers into a caller's map,
 * deep-copy serializable objects and classify status codes. appendUrlAndParams relies on
 * urlEncode, and printLog relies on isEmpty.
 */
package com.galravex.lib.network.urlhttp;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * @apiNote  http请求相关工具类
 */
@SuppressWarnings({"unused"})
public class HttpUtil {

    /**
     * 字符串是否为空
     *
     * @param str
     * @return
     */
    protected static boolean isEmpty(String str) {
        // Whitespace-only text such as " \t" also counts as empty because of the trim check; null
        // is tested first so the later calls cannot fail.
        return str == null || str.equals("") || str.trim().equals("");
    }

    /**
     * 打印日志
     *
     * @param text
     */
    protected static void printLog(String text) {
        // Blank messages are dropped, and nothing is logged unless the HttpConstant.isOpenLog
        // switch is on.
        if (isEmpty(text) || !HttpConstant.isOpenLog) {
            return;
        }
        Log.i("httpLog", text);
    }

    /**
     * 抛出空指针异常
     *
     * @param text
     */
    protected static void throwNullPointException(String text) {
        throw new NullPointerException(text);
    }

    /**
     * 抛出运行时异常
     *
     * @param text
     */
    protected static void throwRuntimeException(String text) {
        throw new RuntimeException(text);
    }

    // Throws NullPointerException carrying str when the object is null, otherwise does nothing.
    protected static void checkThrowNullPointException(Object text, String str) {
        Objects.requireNonNull(text, str);
    }

    /**
     * 拼接Url和get的Url连接参数
     *
     * @param url
     * @param paramsMap
     * @return
     */
    protected static String appendUrlAndParams(String url, Map<String, Object> paramsMap) {
        // A null or empty map returns the URL unchanged; otherwise pairs are appended in the map's
        // iteration order, e.g. "/p" with {a=1, b="x y"} gives "/p?a=1&b=x+y".
        if (paramsMap != null && !paramsMap.isEmpty()) {
            StringBuilder paramsBuilder = new StringBuilder();
            Collection<Map.Entry<String, Object>> entryCollection = paramsMap.entrySet();
            paramsBuilder.append("?");
            boolean isFirst = true;
            for (Map.Entry<String, Object> entry : entryCollection) {
                // The separator goes before every pair but the first, so no trailing '&' is left.
                if (!isFirst) {
                    paramsBuilder.append("&");
                }
                paramsBuilder.append(entry.getKey());
                paramsBuilder.append("=");
                Object tempObj = entry.getValue();
                // Only String values are URL-encoded; other values are appended in their string
                // form, and keys are appended as given.
                if (tempObj instanceof String) {
                    tempObj = urlEncode((String) tempObj);
                }
                paramsBuilder.append(tempObj);
                isFirst = false;
            }
            return url + paramsBuilder;
        } else {
            return url;
        }
    }

    /**
     * Url的Get参数进行URLEncode编码
     *
     * @param value
     * @return
     */
    protected static String urlEncode(String value) {
        String valueResult = value;
        try {
            // UTF-8 is always supported, so the catch should not run; if it did, the raw value
            // would be returned.
            valueResult = URLEncoder.encode(value, StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return valueResult;
    }

    /**
     * 转换成毫秒
     *
     * @param timeout
     * @param timeUnit
     * @return
     */
    protected static int toMillis(int timeout, TimeUnit timeUnit) {
        int result = 0;
        // A non-positive timeout or a null unit yields 0; e.g. 5 with SECONDS gives 5000.
        if (timeout > 0 && timeUnit != null) {
            result = (int) timeUnit.toMillis(timeout);
        }
        return result;
    }

    /**
     * 存储Http请求头
     *
     * @param requestHeaders
     * @param key
     * @param value
     */
    protected static void saveHeader(Map<String, List<String>> requestHeaders, String key, String value, boolean clearPreviousHeader) {
        if (requestHeaders == null) {
            return;
        }
        List<String> headerList = requestHeaders.get(key);
        // The first value for a key creates a new list; later values are added to it, and with
        // clearPreviousHeader the list is emptied first so only the new value remains.
        if (headerList == null) {
            headerList = new ArrayList<>();
            headerList.add(value);
            requestHeaders.put(key, headerList);
        } else {
            //Head是否覆盖操作
            if (clearPreviousHeader) {
                headerList.clear();
            }
            headerList.add(value);
        }
    }

    /**
     * 对象克隆
     *
     * @param object
     * @return
     */
    protected static Object deepClone(Object object) {
        // Copies by serializing the object to a byte array and reading it back, so the whole
        // object graph must be Serializable; on an IO or class-loading failure the error is
        // printed and null is returned.
        Object objectCopy = null;
        ObjectOutputStream oos = null;
        ObjectInputStream ois = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(bos);
            // 将对象放入输出流
            oos.writeObject(object);
            // 分配内存,写数据
            ByteArrayInputStream bis = new ByteArrayInputStream(
                    bos.toByteArray());
            ois = new ObjectInputStream(bis);
            // 返回生成的新对象
            objectCopy = ois.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (oos != null) {
                    oos.close();
                }
                if (ois != null) {
                    ois.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return objectCopy;
    }

    /**
     * 判断请求是否成功
     */
    public static boolean isSucceedRequestWithCode(int code) {
        // Any 2xx status counts as success, e.g. 204 gives true and 301 gives false.
        return code >= 200 && code <= 299;
    }


}
