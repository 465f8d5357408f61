package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the SDKs' servers (statistics/log store, the channel-SDK layer's server, the channel's server):
 * one HttpServer on 127.0.0.1:{@link #PORT}, where the shipped settings point. Each part registers its paths
 * in its own class; answers are computed from the request and the small in-memory state kept here.
 */
public class StandInServer {

    public static final int PORT = 18765;

    private static StandInServer instance;

    /** A request as the handlers see it. */
    public static class Req {
        public String method;
        public String path;
        public String rawQuery;
        public byte[] bytes;
        public Map<String, List<String>> headers;
        /** query and form parameters, decoded */
        public final Map<String, String> params = new LinkedHashMap<>();

        public String body() {
            return new String(bytes, StandardCharsets.UTF_8);
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet())
                if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) return e.getValue().get(0);
            return null;
        }
    }

    /** An answer: status, content type and body. */
    public static class Reply {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Reply(int status, String contentType, String body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body.getBytes(StandardCharsets.UTF_8);
        }

        public static Reply json(Object json) {
            return new Reply(200, "application/json; charset=utf-8", String.valueOf(json));
        }
    }

    public interface Handler {
        Reply handle(Req req) throws Exception;
    }

    private final HttpServer server;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    /** every request received, in order */
    public final List<Req> requests = new CopyOnWriteArrayList<>();
    /** free-form state the parts keep (users, orders, events, …) */
    public final Map<String, Object> state = new ConcurrentHashMap<>();

    private StandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", this::serve);
        // each part registers its paths here, one line a part
        ChannelRoutes.register(this);
        StatisticsRoutes.register(this);
        ChannelLayerRoutes.register(this);
        server.start();
    }

    /** Starts the stand-in once per test run and returns it. */
    public static synchronized StandInServer start() {
        if (instance == null) {
            try {
                instance = new StandInServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** The requests received on a path. */
    public List<Req> requestsTo(String path) {
        List<Req> list = new CopyOnWriteArrayList<>();
        for (Req req : requests) if (req.path.equals(path)) list.add(req);
        return list;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Req req = new Req();
        req.method = exchange.getRequestMethod();
        req.path = exchange.getRequestURI().getPath();
        req.rawQuery = exchange.getRequestURI().getRawQuery();
        req.headers = exchange.getRequestHeaders();
        req.bytes = exchange.getRequestBody().readAllBytes();
        parse(req.rawQuery, req.params);
        String type = req.header("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) parse(req.body(), req.params);
        requests.add(req);
        Reply reply;
        Handler handler = routes.get(req.path);
        try {
            reply = handler == null ? new Reply(404, "text/plain", "no such path") : handler.handle(req);
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain", String.valueOf(e));
        }
        exchange.getResponseHeaders().add("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(reply.body);
        }
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            String key = i < 0 ? pair : pair.substring(0, i);
            String value = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
