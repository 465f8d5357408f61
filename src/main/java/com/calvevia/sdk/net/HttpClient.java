/*
 * Sends one HTTP request described by a RequestBase and reports the outcome to a
 * BaseRequestListener. excute copies the request's settings into fields, then request picks doPost
 * or doGet by method. Both open a connection through getConnection, read the whole body and call
 * onSuccess or onFailure, and failures also go through report to ConnectReport when reporting is
 * on. Since settings are fields, an instance reflects the last excute call. Network work blocks
 * the calling thread; only a POST success is handed to the main looper.
 */
package com.calvevia.sdk.net;

import android.os.Handler;
import android.os.Looper;

import com.calvevia.sdk.buggly.BugReport;
import com.calvevia.sdk.log.Logger;
import com.calvevia.sdk.upload.ConnectReport;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class HttpClient implements HttpProtocol {

    /**
     * Milliseconds, used for both connect and read timeouts. setTimeOut replaces it only with a
     * positive value.
     */
    private int timeOut = 10000;

    private int waittingTime;

    private String method;

    private String dataType;

    private String clientInfo;

    private String urlString;

    private int retry = 0;

    /**
     * Overwritten by every excute, so it follows the current request.
     */
    private boolean isReportFailed = true;

    @Override
    public void excute(RequestBase reqBase, BaseRequestListener listener) {

        // These fields must be set before request runs, because doPost, doGet and report read them
        // rather than taking parameters.
        this.method = reqBase.getMethod();

        this.urlString = reqBase.getUrlString();

        this.dataType = reqBase.getDataType();

        this.retry = reqBase.getRetryTime();

        this.clientInfo = reqBase.getClientInfo();

        this.waittingTime = reqBase.getWattingTime();

        this.isReportFailed = reqBase.isReportFailed();

        //set time out
        setTimeOut(reqBase.getTimeOut());

        // The params object is sent as its toString(): it is the body for POST and the query
        // string for GET.
        Object param = reqBase.getParams();

        request(method, urlString, param.toString(), listener);

    }


    /**
     * @param method     post | get
     * @param urlString
     * @param apiContent
     */
    private void request(String method, String urlString, String apiContent, BaseRequestListener listener) {


        /**
         * do httpclient
         * warn it is short connection
         */

        if (method == RequestBase.post) {
            // If method is neither constant, no request is made and the listener gets no callback.
            doPost(urlString, apiContent, listener);
        }

        if (method == RequestBase.get) {
            doGet(urlString, apiContent, listener);
        }


    }

    private HttpURLConnection getConnection(URL url) throws IOException, NoSuchAlgorithmException, KeyManagementException {
        HttpURLConnection urlConnection;
        // Only the exact protocol "http" gets a plain connection. Any other protocol is cast to
        // HttpsURLConnection.
        if (url.getProtocol().equals("http")) {
            urlConnection = (HttpURLConnection) url.openConnection();
        } else {
            // https keeps the platform's default certificate and host name checks
            urlConnection = (HttpsURLConnection) url.openConnection();
        }

        return urlConnection;
    }


    public void doPost(final String url, String params, BaseRequestListener listener) {

        BufferedReader in = null;
        HttpURLConnection connection = null;
        int status = 0;

        try {
            URL realUrl = new URL(url);
            // 打开和URL之间的连接

            connection = getConnection(realUrl);
            connection.setConnectTimeout(timeOut);
            connection.setRequestProperty("Content-Type", dataType);
            // HEAD-INFO is added only when clientInfo is non-null and non-empty.
            if (clientInfo != null && !clientInfo.equals("")) {
                connection.addRequestProperty("HEAD-INFO", clientInfo);
            }

            // The API-version header is sent only while BugReport.isBug is set.
            if (BugReport.isBug) {
                connection.addRequestProperty("x-log-apiversion", "0.6.0");
            }
            connection.addRequestProperty("oaid", "null");
            connection.addRequestProperty("Connection", "close");
            connection.setReadTimeout(timeOut);
            connection.setUseCaches(false);
            connection.setDoOutput(true);
            connection.setDoInput(true);

            // The body is written only when params is not blank. Writing to the output stream with
            // doOutput set makes HttpURLConnection send a POST.
            if (params != null && !params.trim().equals("")) {
                byte[] paramsByte = (params).getBytes("UTF-8");//params中有中文时需制定编码格式

                OutputStream os = connection.getOutputStream();

                os.write(paramsByte);
                os.flush();
                os.close();
            }
            // 建立实际的连接
            connection.connect();

            // Any code other than 200, including other 2xx codes, counts as failure. The listener
            // is called on the current thread, and finally still runs after this return.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Logger.debug().i("http error code:" + connection.getResponseCode());
                report(connection.getResponseCode(), "http error code:" + connection.getResponseCode());
                listener.onFailure(connection.getResponseCode(), "http error code:" + connection.getResponseCode());
                connection.disconnect();
                return;
            }

            in = new BufferedReader(new InputStreamReader( connection.getInputStream()));

            // Lines are joined with no separator, so line breaks in the body are dropped.
            String line, result = "";
            while ((line = in.readLine()) != null) {
                result += line;
            }

            final String finalResult = result;
            final int finalCode = connection.getResponseCode();

            // The body must be a JSON object with an integer "status". If it is not, a
            // JSONException goes to the catch below and ends as code 404. Status 0 is success, and
            // the raw body string is posted to the main thread.
            JSONObject jsonObject = new JSONObject(finalResult);
            status = jsonObject.getInt("status");
            if (status == 0) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                    listener.onSuccess(finalCode, "request success", finalResult);
                    }
                });

                Logger.dev().i("http response status 0 result :" + finalResult);
            } else {
                // A non-zero status passes the server's own status and "msg" to the listener as
                // failure code and message, on the current thread.
                report(jsonObject.getInt("status"), jsonObject.getString("msg"));
                listener.onFailure(jsonObject.getInt("status"), jsonObject.getString("msg"));
                Logger.debug().i(" http response status" + jsonObject.getInt("status") + " result :" + finalResult);
            }

            connection.disconnect();

        } catch (Exception e) {


            // Every exception in the try, network or JSON, becomes code 404. The report carries
            // the exception text, while the listener gets only a short message.
            report(404, "has exception when start request or data exception" + e.toString());
            listener.onFailure(404, "has exception when start request");
            Logger.debug().i("http response catch exception :" + e.toString());

            e.printStackTrace();

        } finally {
            // 使用finally块来关闭输入流
            try {
                // Runs on every path, including the early return, so the reader is closed and the
                // connection dropped.
                if (in != null) {
                    in.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }


    public void doGet(String url, String params, BaseRequestListener listener) {
        BufferedReader in = null;
        HttpURLConnection connection = null;
        String result = "";
        try {
            /**
             * do full url
             */
            if (params != null && !params.trim().equals("")) {
                // params is appended after "?" as given, with no encoding. For example, path "p"
                // with params "a=1" becomes "p?a=1".
                url += ("?" + params);
            }

            URL realUrl = new URL(url);

            // 打开和URL之间的连接

            connection = getConnection(realUrl);
            connection.setConnectTimeout(timeOut);
            connection.setRequestMethod("GET");
            connection.addRequestProperty("Connection", "close");
            connection.setReadTimeout(timeOut);
            connection.setUseCaches(false);
            connection.setDoInput(true);
            // 建立实际的连接
            connection.connect();

            // Non-200 handling matches POST. A 200 reply is not checked for a JSON status here.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                report(connection.getResponseCode(),"http error code:" + connection.getResponseCode());
                listener.onFailure(connection.getResponseCode(),"http error code:" + connection.getResponseCode());
                connection.disconnect();
                return;
            }

            in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line;
            while ((line = in.readLine()) != null) {
                result += line;
            }

            // Success is delivered right away on the calling thread with the raw body, not posted
            // to the main looper.
            listener.onSuccess(connection.getResponseCode(),"request success",result);
            connection.disconnect();
        } catch (IOException e) {
            // Codes 1120 to 1123 tell apart IOException, NoSuchAlgorithmException,
            // KeyManagementException and any other exception.
            report(1120,"has exception when start request IOException" + e.toString());
            listener.onFailure(1120,"has exception when start request");
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            report(1121,"has exception when start request NoSuchAlgorithmException" + e.toString());
            listener.onFailure(1121,"has exception when start request");
            e.printStackTrace();
        } catch (KeyManagementException e) {
            report(1122,"has exception when start request KeyManagementException" + e.toString());
            listener.onFailure(1122,"has exception when start request");
            e.printStackTrace();
        } catch (Exception e) {
            report(1123,"has exception when start request NoSuchAlgorithmException" + e.toString());
            listener.onFailure(1123,"has exception when start request");
            e.printStackTrace();
        } finally {
            // 使用finally块来关闭输入流
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }


    public void setTimeOut(int timeOut) {
        // Zero or a negative value is ignored, so a new instance keeps 10000.
        if (timeOut > 0) {
            this.timeOut = timeOut;
        }
    }


    public void report(int code, String content){
        // urlString comes from the last excute, so a GET is reported under its URL without the
        // appended query.
        if(isReportFailed){
            ConnectReport.report(this.urlString,code,content);
        }
    }

}
