/*
 * Tests URLHttpClient against a real HttpServer on a free loopback port that echoes each request
 * back as its response body. Each assertion therefore reads what was actually sent: the method,
 * the URI with its query, the Content-Type and the body. send enqueues a request and polls until a
 * callback records its thread or ten seconds pass, idling the Robolectric main looper between
 * sleeps. The cases cover query, form, JSON and multipart encoding, HTTP and connection failures,
 * interceptors, and JsonConverter.
 */
package com.galravex.lib.network.urlhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class URLHttpClientTest {

    private HttpServer server;
    private String base;
    /**
     * Holds every request line the server handled, in arrival order. JUnit creates a new instance
     * for each test, so the list starts empty each time. The interceptor test reads its size to
     * tell whether the server had been reached yet.
     */
    private final List<String> received = new ArrayList<>();

    /** Echoes "METHOD uri content-type body" and answers the status named by ?status=. */
    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and base is built from the bound port once the
        // server has started.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String seen = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + exchange.getRequestHeaders().getFirst("Content-Type") + " " + body;
            received.add(seen);
            // String.valueOf turns a missing query into the text "null", so contains needs no null
            // check; only a query containing status=500 gets a 500, and every other request gets
            // 200.
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            int status = query.contains("status=500") ? 500 : 200;
            byte[] bytes = seen.getBytes(StandardCharsets.UTF_8);
            // The response body is exactly the echoed line, so an expected body such as "GET
            // /q?... null " is the method, URI, Content-Type (null when absent) and body, joined
            // by single spaces.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // stop(0) closes the server at once without waiting for open exchanges.
        server.stop(0);
    }

    /** What a callback received, and on which thread. */
    static class Result implements CallBack {
        Response response;
        /**
         * -100 means onFailure never ran, because the tests assert 0 and 500 as real failure
         * codes.
         */
        int failCode = -100;
        String failMessage;
        /**
         * Set by either callback and polled by send as the sign that the call has finished.
         */
        Thread thread;

        @Override
        public void onResponse(Response response) {
            this.response = response;
            thread = Thread.currentThread();
        }

        @Override
        public void onFailure(int code, String message, Throwable throwable) {
            failCode = code;
            failMessage = message;
            thread = Thread.currentThread();
        }
    }

    private Result send(URLHttpClient client, Request request) throws InterruptedException {
        Result result = new Result();
        client.enqueue(request, result);
        // The test asserts that callbacks run on the main looper's thread, and Robolectric runs
        // queued looper work only when idled, so the loop idles after each 10 ms sleep. After 10 s
        // it returns the unfinished Result, and the test then fails on its assertions.
        long end = System.currentTimeMillis() + 10000;
        while (result.thread == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    private static Map<String, Object> params() {
        // LinkedHashMap keeps insertion order, so the parameters encode as name then age, which
        // the exact-string assertions depend on; the name has a space and non-ASCII characters,
        // and age is an Integer rather than a String.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("name", "张 三");
        params.put("age", 7);
        return params;
    }

    @Test
    public void getWithQueryParamsAnswersOnMainThread() throws Exception {
        Request request = new Request.Builder().url(base + "/q").get(params()).build();
        Result result = send(new URLHttpClient.Builder().build(), request);
        assertEquals(200, result.response.code);
        // The space becomes + and each non-ASCII character becomes its UTF-8 bytes
        // percent-escaped; a GET sends no Content-Type and no body, so the line ends in "null" and
        // a trailing space.
        assertEquals("GET /q?name=%E5%BC%A0+%E4%B8%89&age=7 null ", result.response.body);
        assertSame(Looper.getMainLooper().getThread(), result.thread);
    }

    @Test
    public void formPostSendsUrlEncodedBody() throws Exception {
        RequestBody body = new FormBody.Builder().addParameter(params()).build();
        Result result = send(new URLHttpClient.Builder().build(),
                new Request.Builder().url(base + "/form").post(body).build());
        // The form body uses the same encoding as the query string, and its Content-Type carries
        // the UTF-8 charset.
        assertEquals("POST /form application/x-www-form-urlencoded; charset=UTF-8 name=%E5%BC%A0+%E4%B8%89&age=7",
                result.response.body);
    }

    @Test
    public void jsonPostSendsJsonBodyAndHeaders() throws Exception {
        RequestBody body = new JsonBody.Builder().addParameter(params()).build();
        Request request = new Request.Builder().url(base + "/json").addHeader("X-Sign", "abc").post(body).build();
        Result result = send(new URLHttpClient.Builder().build(), request);
        // The JSON body keeps the characters unescaped and the number unquoted; the X-Sign header
        // is sent but not echoed, so only the Content-Type and body are checked.
        assertEquals("POST /json application/json; charset=utf-8 {\"name\":\"张 三\",\"age\":7}", result.response.body);
    }

    @Test
    public void serverErrorReachesOnFailureWithItsCode() throws Exception {
        Result result = send(new URLHttpClient.Builder().build(),
                new Request.Builder().url(base + "/e?status=500").build());
        // A 500 reaches onFailure rather than onResponse, with the status code as the code and the
        // server's reason phrase as the message.
        assertEquals(500, result.failCode);
        assertEquals("Internal Server Error", result.failMessage);
    }

    @Test
    public void refusedConnectionReachesOnFailureWithCodeZero() throws Exception {
        String url = base + "/gone";
        // Stopping the server first leaves the port closed, so the connection is refused; a
        // failure with no HTTP status is reported with code 0.
        server.stop(0);
        Result result = send(new URLHttpClient.Builder().build(), new Request.Builder().url(url).build());
        assertEquals(0, result.failCode);
    }

    @Test
    public void clientInterceptorRunsBeforeTheServerCall() throws Exception {
        List<Integer> seenBefore = new ArrayList<>();
        URLHttpClient client = new URLHttpClient.Builder().addInterceptor(chain -> {
            // Records how many requests the server had seen when the interceptor ran, so a value
            // of 0 proves the interceptor ran before the call went out.
            seenBefore.add(received.size());
            // Changing httpUrl on the request in place changes where proceed sends it, as the
            // echoed URI /rewritten shows.
            chain.request().httpUrl = HttpUrl.toHttpUrl(base + "/rewritten");
            return chain.proceed(chain.request());
        }).build();
        Result result = send(client, new Request.Builder().url(base + "/original").build());
        assertEquals(List.of(0), seenBefore);
        assertEquals("GET /rewritten null ", result.response.body);
    }

    @Test
    public void failingInterceptorReachesOnFailure() throws Exception {
        URLHttpClient client = new URLHttpClient.Builder().addInterceptor(chain -> {
            throw new IllegalStateException("bad");
        }).build();
        // An exception thrown inside an interceptor reaches the callback as onFailure with code 0.
        assertEquals(0, send(client, new Request.Builder().url(base + "/x").build()).failCode);
    }

    @Test
    public void multipartTextPartSendsItsValue() throws Exception {
        MultipartBody.Builder body = new MultipartBody.Builder();
        body.addFormDataPart("note", new RequestBody.Builder().addParameter("text", "hi").build());
        Result result = send(new URLHttpClient.Builder().build(), new Request.Builder().url(base + "/m").post(body.build()).build());
        // Only the part's value framed by CRLF is checked, because the test does not fix the
        // boundary or the part headers.
        assertTrue(result.response.body.contains("\r\nhi\r\n"));
    }

    static class Bean {
        /**
         * A static field of the bean's own type, which the round trip below shows is left out of
         * the JSON.
         */
        static final Bean DEFAULT = new Bean();
        Double d;
        Float f;
        String s;
    }

    @Test
    public void jsonConverterTakesWholeNumbersAndSkipsStaticFields() {
        Bean bean = JsonConverter.jsonToObject("{\"d\":1,\"f\":2,\"s\":3}", new TypeReference<Bean>() {
        });
        // Whole-number JSON values fill the Double and Float fields (1 becomes 1.0), and the
        // number 3 lands in the String field as "3".
        assertEquals("1.0 2.0 3", bean.d + " " + bean.f + " " + bean.s);
        // Writing back gives 1 and 2 without a decimal part, s as the quoted "3", and no DEFAULT
        // key.
        assertEquals("{\"d\":1,\"f\":2,\"s\":\"3\"}", JsonConverter.objectToJson(bean));
        // captureName upper-cases the first character: name becomes Name, Name stays the same, and
        // _id is unchanged because _ has no upper case.
        assertEquals("Name Name _id", JsonConverter.captureName("name") + " " + JsonConverter.captureName("Name") + " " + JsonConverter.captureName("_id"));
    }
}
