/*
 * Builds signed request headers: sign adds fixed headers, a body MD5 and a GMT date, then builds a
 * canonical string from the method, those values, the sorted x-log-/x-acs- headers and the
 * resource. It signs that string with HMAC-SHA1 using the configured secret and stores the result
 * in an Authorization header. md5 and getDateString feed sign, sortMapByKey gives the header
 * order, and sortMap offers the same key order as a list.
 */
package com.galravex.lib.network.utils;

import android.util.Base64;

import com.galravex.lib.constant.SDKConstant;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SignUtil {

    public static String md5(byte[] bytes) throws Exception {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        md5.update(bytes);
        // toString(16) drops leading zeros, so a digest starting with byte 0x0A gives 31 hex
        // digits and the loop prepends one zero to reach 32.
        BigInteger bigInt = new BigInteger(1, md5.digest());
        String result = bigInt.toString(16).toUpperCase();
        StringBuilder zero = new StringBuilder();
        for (int i = 0; i < 32 - result.length(); i++) {
            zero.append("0");
        }
        return zero.toString() + result;
    }

    public static String getDateString() {
        // đưa ngày về theo giờ GMT
        SimpleDateFormat df = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        df.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date d = new Date(System.currentTimeMillis());
        return df.format(d);
    }

    /**
     * Mutates and returns the caller's headers map. A null or empty body leaves an empty MD5 line
     * in the signed string, adds no Content-MD5 header, and sets both size headers to 0.
     */
    public static Map<String, String> sign(String method, String resource, Map<String, String> headers, byte[] body)
            throws Exception {

        String canonicalizedLOGHeaders = "";
        StringBuilder canonicalizedHeadersBuilder = new StringBuilder();
        headers.put("x-log-apiversion", "0.6.0");
        String contentMD5 = "";
        int contentLength = 0;
        if (body != null && body.length > 0) {
            contentLength = body.length;
            contentMD5 = md5(body);
            headers.put("Content-MD5", contentMD5);
        }
        headers.put("x-log-bodyrawsize", contentLength + "");
        headers.put("x-log-signaturemethod", "hmac-sha1");
        headers.put("x-acs-security-token", SDKConstant.INSTANCE.getALIYUN_SECURITY_TOKEN());
        headers.put("x-sls-expiration", SDKConstant.INSTANCE.getALIYUN_EXPIRATION());

        String gmtDate = getDateString();
        headers.put("Date", gmtDate);
        headers.put("Content-Length", String.valueOf(contentLength));

        String signString = method + "\n"
                + contentMD5 + "\n"
                + "application/x-protobuf\n"
                + gmtDate + "\n";
        // Only x-log- and x-acs- keys are signed, in ascending key order, so x-sls-expiration and
        // Content-Length are left out and Date enters only through the line above; the map is
        // never empty here, so sortMapByKey cannot return null.
        for (Map.Entry<String, String> entry : sortMapByKey(headers).entrySet()) {
            if (!entry.getKey().startsWith("x-log-") && !entry.getKey().startsWith("x-acs-")) {
                continue;
            }
            canonicalizedHeadersBuilder.append(entry.getKey() + ":" + entry.getValue() + "\n");

        }
        canonicalizedLOGHeaders = canonicalizedHeadersBuilder.toString();
        signString += canonicalizedLOGHeaders + resource;

        Mac hmacsha1 = Mac.getInstance("HmacSHA1");
        hmacsha1.init(new SecretKeySpec(SDKConstant.INSTANCE.getALIYUN_ACCESS_KEY_SECRET().getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        byte[] bytes = hmacsha1.doFinal(signString.getBytes(StandardCharsets.UTF_8));
        // Flag 0 is DEFAULT, which wraps output into lines; removing the newlines keeps the header
        // on one line.
        String signature = Base64.encodeToString(bytes, 0).replace("\n", "");
        headers.put("Authorization", "LOG " + SDKConstant.INSTANCE.getALIYUN_ACCESS_KEY_ID() + ":" + signature);
        return headers;
    }

    /**
     * Returns a new sorted copy, or null for null or empty input.
     */
    public static Map<String, String> sortMapByKey(Map<String, String> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        TreeMap<String, String> sortRequestLog = new TreeMap<>(new MapKeyComparator());
        sortRequestLog.putAll(map);
        return sortRequestLog;
    }

    /**
     *  sắp xếp map
     * @param objectMap
     * @return
     */
    public static List<Map.Entry<String, Object>> sortMap(Map<String, Object> objectMap) {
        // Sorts a list copy; the map keeps its own order.
        List<Map.Entry<String, Object>> list = new ArrayList<>(objectMap.entrySet());
        Collections.sort(list, new Comparator<Map.Entry<String, Object>>() {
            @Override
            public int compare(Map.Entry<String, Object> o1, Map.Entry<String, Object> o2) {
                return o1.getKey().compareTo(o2.getKey());
            }
        });
        return list;
    }

}
