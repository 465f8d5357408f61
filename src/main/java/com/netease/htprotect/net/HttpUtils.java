/*
 * Sends one HTTP or HTTPS request per call over a direct connection that bypasses any system
 * proxy, and returns the outcome as bytes. A 200 response yields the body as read by
 * IoUtils.readBytes, any other status yields the text "code:" plus the number, and any exception
 * yields "Exception:" plus its message, so callers must inspect the bytes to tell a body from an
 * error. The four methods differ only in request method, scheme and whether a body is written, and
 * each disconnects in finally.
 */
package com.netease.htprotect.net;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public final class HttpUtils {

    public static byte[] httpsPost(byte[] postData, String url, HashMap<String, String> headers, int readTimeout) {
        HttpsURLConnection connection = null;
        byte[] ret = null;
        try {
            URL u = new URL(url);
            // The cast fails for a non-https URL; the ClassCastException is caught below and
            // returned as an Exception: string.
            connection = (HttpsURLConnection) u.openConnection(Proxy.NO_PROXY);

            // create ssl
            SSLContext sc = SSLContext.getInstance("TLS");
            // Passing null key and trust managers makes JSSE use its default ones.
            sc.init(null, null, new java.security.SecureRandom());
            connection.setSSLSocketFactory(sc.getSocketFactory());

            connection.setRequestMethod("POST");
            // Headers must be set before the connection opens; a null map throws here and is
            // reported through the catch block.
            for(String k : headers.keySet()){
                connection.setRequestProperty(k, headers.get(k));
            }
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setConnectTimeout(5000);
            // Only the value 1 sets a 5-second read timeout; any other value leaves the
            // connection's default read timeout in place.
            if(readTimeout == 1){
                connection.setReadTimeout(5000);
            }
            connection.setUseCaches(false);
            // Declares the exact body length before getOutputStream connects, so the body is
            // streamed rather than buffered, and writing more or fewer bytes than postData.length
            // fails.
            connection.setFixedLengthStreamingMode(postData.length);
            DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
            wr.write(postData);
            wr.flush();
            wr.close();
            // Reading the status completes the request; the output stream is closed first so the
            // whole body has been sent.
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                // For example a 404 response returns the bytes of "code:404", and no body is read.
                ret = ("code:"+code).getBytes();
            } else {
                ret = IoUtils.readBytes(connection.getInputStream());
            }

        }catch(Exception e){
            // The message may be null, which yields "Exception:null".
            ret = ("Exception:"+e.getMessage()).getBytes();
        }finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return ret;
    }

    /**
     * Same flow as httpsPost without a request body, so no output or streaming mode is set and
     * getResponseCode sends the request.
     */
    public static byte[] httpsGet(String url, HashMap<String, String> headers, int readTimeout) {
        HttpsURLConnection connection = null;
        byte[] ret = null;
        try {
            URL u = new URL(url);
            connection = (HttpsURLConnection) u.openConnection(Proxy.NO_PROXY);

            // create ssl
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new java.security.SecureRandom());
            connection.setSSLSocketFactory(sc.getSocketFactory());

            connection.setRequestMethod("GET");
            for(String k : headers.keySet()){
                connection.setRequestProperty(k, headers.get(k));
            }
            connection.setConnectTimeout(5000);
            if(readTimeout == 1){
                connection.setReadTimeout(5000);
            }
            connection.setUseCaches(false);

            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                ret = ("code:"+code).getBytes();
            } else {
                ret = IoUtils.readBytes(connection.getInputStream());
            }

        }catch(Exception e){
            ret = ("Exception:"+e.getMessage()).getBytes();
        }finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return ret;
    }

    /**
     * Same as httpsPost but over a plain HttpURLConnection with no TLS setup, so an https URL also
     * works here using the platform's default socket factory.
     */
    public static byte[] httpPost(byte[] postData, String url, HashMap<String, String> headers, int readTimeout) {
        HttpURLConnection connection = null;
        byte[] ret = null;
        try {
            URL u = new URL(url);
            connection = (HttpURLConnection) u.openConnection(Proxy.NO_PROXY);
            connection.setRequestMethod("POST");
            for(String k : headers.keySet()){
                connection.setRequestProperty(k, headers.get(k));
            }
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setConnectTimeout(5000);
            if(readTimeout == 1){
                connection.setReadTimeout(5000);
            }
            connection.setUseCaches(false);
            connection.setFixedLengthStreamingMode(postData.length);
            DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
            wr.write(postData);
            wr.flush();
            wr.close();
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                ret = ("code:"+code).getBytes();
            } else {
                ret = IoUtils.readBytes(connection.getInputStream());
            }

        }catch(Exception e){
            ret = ("Exception:"+e.getMessage()).getBytes();
        }finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return ret;
    }

    /**
     * Plain-connection counterpart of httpsGet, with the same status and exception mapping.
     */
    public static byte[] httpGet(String url, HashMap<String, String> headers, int readTimeout) {
        HttpURLConnection connection = null;
        byte[] ret = null;
        try {
            URL u = new URL(url);
            connection = (HttpURLConnection) u.openConnection(Proxy.NO_PROXY);
            connection.setRequestMethod("GET");
            for(String k : headers.keySet()){
                connection.setRequestProperty(k, headers.get(k));
            }
            connection.setConnectTimeout(5000);
            if(readTimeout == 1){
                connection.setReadTimeout(5000);
            }
            connection.setUseCaches(false);

            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                ret = ("code:"+code).getBytes();
            } else {
                ret = IoUtils.readBytes(connection.getInputStream());
            }

        }catch(Exception e){
            ret = ("Exception:"+e.getMessage()).getBytes();
        }finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return ret;
    }

}
