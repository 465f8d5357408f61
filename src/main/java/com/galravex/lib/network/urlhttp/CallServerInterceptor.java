/*
 * Ends the interceptor chain: it never calls chain.proceed. It turns the Request into an
 * HttpURLConnection exchange and builds a Response from the status and the body. The finally block
 * disconnects the connection, including when writing or reading throws.
 */
package com.galravex.lib.network.urlhttp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * 最后一个拦截器：通过 HttpURLConnection 发出请求
 */
class CallServerInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.httpUrl.toString();
        HttpUtil.printLog(request.method + " " + url);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(request.method);
            connection.setConnectTimeout(request.connectTimeOutMillis);
            connection.setReadTimeout(request.readTimeOutMillis);
            connection.setUseCaches(false);
            if (request.requestHeaders != null) {
                // Each value of a header is added separately, so a multi-valued header is sent as
                // repeated values.
                for (Map.Entry<String, List<String>> entry : request.requestHeaders.entrySet()) {
                    for (String value : entry.getValue()) {
                        connection.addRequestProperty(entry.getKey(), value);
                    }
                }
            }
            RequestBody body = request.requestBody;
            if (body != null) {
                connection.setDoOutput(true);
                // Set after the custom headers, so the body's content type replaces any
                // Content-Type given there.
                connection.setRequestProperty("Content-Type", body.contentType());
                long length = body.contentLength();
                // A negative length means the length is unknown, and the connection then keeps its
                // default mode, which buffers the body.
                if (length >= 0) {
                    connection.setFixedLengthStreamingMode(length);
                }
                OutputStream os = connection.getOutputStream();
                body.writeOrGetBody(os, true);
                os.close();
            }
            Response response = new Response();
            // getResponseCode performs the exchange if it has not already happened.
            response.code = connection.getResponseCode();
            response.responseMessage = connection.getResponseMessage();
            // Non-success codes read the error stream, which can be null when the server sent no
            // body; in that case response.body is not assigned.
            InputStream is = HttpUtil.isSucceedRequestWithCode(response.code)
                    ? connection.getInputStream() : connection.getErrorStream();
            if (is != null) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    bos.write(buffer, 0, len);
                }
                is.close();
                // Decoded as UTF-8 whatever charset the server declares.
                response.body = new String(bos.toByteArray(), StandardCharsets.UTF_8);
            }
            HttpUtil.printLog(response.toString());
            return response;
        } finally {
            connection.disconnect();
        }
    }

}
