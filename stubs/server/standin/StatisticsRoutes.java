/*
 * Answers the statistics SDK's calls in memory, keeping issued tokens, box packages and received
 * events in the server's shared state map, so tests can read kept events or revoke tokens between
 * requests.
 */
package standin;

import com.google.protobuf.CodedInputStream;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The statistics SDK's servers (com.galravex): appraisal with STS tokens, box-package check, activation report,
 * YiDun security check, and the log store (Aliyun SLS PutLogs, reached at the SDK's backup address under
 * /aliyun). The log store checks the request's signature against the tokens it issued, decodes the protobuf
 * LogGroup and keeps each event.
 */
public class StatisticsRoutes {

    /** the log store that issued tokens name; their host {project}.{endpoint} does not resolve */
    public static final String LOGSTORE = "sdk-events";

    /** An issued STS token. */
    static class Token {
        final String securityToken = UUID.randomUUID().toString();
        final String accessKeyId = "STS." + UUID.randomUUID().toString().substring(0, 8);
        final String accessKeySecret = UUID.randomUUID().toString();
        final String expiration = Instant.now().plusSeconds(3600).toString();
        volatile boolean revoked;

        JSONObject json() throws Exception {
            return new JSONObject().put("SecurityToken", securityToken).put("AccessKeyId", accessKeyId)
                    .put("AccessKeySecret", accessKeySecret).put("Expiration", expiration)
                    .put("project", "standin").put("logstore", LOGSTORE).put("endpoint", "log.invalid");
        }
    }

    static void register(StandInServer s) {
        s.route("/api/v1/app/sdkRule", req -> {
            JSONObject body = new JSONObject(req.body());
            if (body.optString("appid").isEmpty()) return fail(400, "appid为空");
            return ok(new JSONObject().put("login", 1).put("statistical", 1).put("pay", 1).put("vip_level", 0)
                    .put("tripartite", 0).put("tracker", 0).put("nrmf", 0).put("sts_token", issue(s).json()));
        });
        s.route("/api/v1/app/stsToken", req -> {
            if (new JSONObject(req.body()).optString("appid").isEmpty()) return fail(400, "appid为空");
            return ok(issue(s).json());
        });
        s.route("/api/user/boxPackageCheck", req -> {
            if (!signed(req)) return fail(400, "缺少参数");
            return ok(boxPackages(s).contains(req.params.get("package_name")));
        });
        s.route("/api/user/activateJlReport", req -> signed(req) ? ok(JSONObject.NULL) : fail(400, "缺少参数"));
        s.route("/api/user/yidunCheckSecurity", req -> {
            if (!signed(req) || req.params.get("roleId") == null) return fail(400, "缺少参数");
            JSONArray risks = new JSONArray();
            JSONObject data = new JSONObject(req.params.getOrDefault("mrData", "{}").isEmpty() ? "{}" : req.params.get("mrData"));
            for (java.util.Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (data.optBoolean(key)) risks.put(key);
            }
            return ok(risks);
        });
        s.route("/aliyun/logstores/" + LOGSTORE + "/shards/lb", req -> {
            if (!validSignature(s, req, "/logstores/" + LOGSTORE + "/shards/lb")) {
                // A rejected request gets a 401 with an empty body, whereas Aliyun SLS answers
                // errors with a JSON body carrying errorCode and errorMessage.
                return new StandInServer.Reply(401, "text/plain", "");
            }
            // The body is parsed as an uncompressed LogGroup and the x-log-compresstype header is
            // ignored, whereas SLS decompresses an lz4 or deflate body according to that header,
            // so a compressed upload here yields garbage or a parse exception.
            events(s).addAll(decode(req.bytes));
            return new StandInServer.Reply(200, "text/plain", "");
        });
    }

    /** Revokes every token issued so far: the log store answers 401 to them. */
    public static void revokeTokens(StandInServer s) {
        for (Token token : tokens(s).values()) token.revoked = true;
    }

    /** Marks a package as a box package: boxPackageCheck answers true for it. */
    public static void addBoxPackage(StandInServer s, String packageName) {
        boxPackages(s).add(packageName);
    }

    /** Every event the log store kept: each log's contents, key to value. */
    @SuppressWarnings("unchecked")
    public static List<Map<String, String>> events(StandInServer s) {
        return (List<Map<String, String>>) s.state.computeIfAbsent("statistics.events", k -> new CopyOnWriteArrayList<>());
    }

    /** The kept events of one name (the "name" of their "event" content). */
    public static List<Map<String, String>> events(StandInServer s, String name) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> event : events(s))
            if (event.getOrDefault("event", "").contains("\"name\":\"" + name + "\"")) list.add(event);
        return list;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Token> tokens(StandInServer s) {
        return (Map<String, Token>) s.state.computeIfAbsent("statistics.tokens", k -> new ConcurrentHashMap<>());
    }

    @SuppressWarnings("unchecked")
    private static Set<String> boxPackages(StandInServer s) {
        return (Set<String>) s.state.computeIfAbsent("statistics.boxPackages", k -> ConcurrentHashMap.newKeySet());
    }

    private static Token issue(StandInServer s) {
        Token token = new Token();
        tokens(s).put(token.securityToken, token);
        return token;
    }

    private static StandInServer.Reply ok(Object data) throws Exception {
        return StandInServer.Reply.json(new JSONObject().put("code", 200).put("msg", "success").put("data", data));
    }

    private static StandInServer.Reply fail(int code, String msg) throws Exception {
        return StandInServer.Reply.json(new JSONObject().put("code", code).put("msg", msg));
    }

    /** Common parameters of the form/GET APIs are present and signed. */
    private static boolean signed(StandInServer.Req req) {
        return !req.params.getOrDefault("appid", "").isEmpty() && !req.params.getOrDefault("sign", "").isEmpty();
    }

    /** SLS request signature: a live token, its expiration, the body's MD5 and the HMAC-SHA1 of the request. */
    private static boolean validSignature(StandInServer s, StandInServer.Req req, String resource) throws Exception {
        Token token = tokens(s).get(String.valueOf(req.header("x-acs-security-token")));
        if (token == null || token.revoked || !token.expiration.equals(req.header("x-sls-expiration"))) return false;
        String md5 = String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(req.bytes)));
        if (!md5.equals(req.header("Content-MD5"))) return false;
        Map<String, String> logHeaders = new TreeMap<>();
        for (String name : req.headers.keySet()) {
            String key = name.toLowerCase();
            if (key.startsWith("x-log-") || key.startsWith("x-acs-")) logHeaders.put(key, req.header(name));
        }
        StringBuilder sign = new StringBuilder("POST\n" + md5 + "\napplication/x-protobuf\n" + req.header("Date") + "\n");
        for (Map.Entry<String, String> e : logHeaders.entrySet()) sign.append(e.getKey()).append(':').append(e.getValue()).append('\n');
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(token.accessKeySecret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        String signature = Base64.getEncoder().encodeToString(mac.doFinal(sign.append(resource).toString().getBytes(StandardCharsets.UTF_8)));
        return ("LOG " + token.accessKeyId + ":" + signature).equals(req.header("Authorization"));
    }

    /** LogGroup{1: Log}, Log{1: Time, 2: Content}, Content{1: Key, 2: Value} */
    private static List<Map<String, String>> decode(byte[] bytes) throws Exception {
        List<Map<String, String>> logs = new ArrayList<>();
        CodedInputStream group = CodedInputStream.newInstance(bytes);
        for (int tag; (tag = group.readTag()) != 0; ) {
            // Only the group's Logs field is read; Topic, Source and LogTags are skipped, whereas
            // SLS stores them alongside each log.
            if (tag >>> 3 != 1) { group.skipField(tag); continue; }
            Map<String, String> log = new LinkedHashMap<>();
            CodedInputStream in = CodedInputStream.newInstance(group.readByteArray());
            for (int t; (t = in.readTag()) != 0; ) {
                if (t >>> 3 == 1) log.put("__time__", String.valueOf(in.readUInt64()));
                else if (t >>> 3 == 2) {
                    CodedInputStream content = CodedInputStream.newInstance(in.readByteArray());
                    String key = "", value = "";
                    for (int c; (c = content.readTag()) != 0; ) {
                        if (c >>> 3 == 1) key = content.readString();
                        else if (c >>> 3 == 2) value = content.readString();
                        else content.skipField(c);
                    }
                    log.put(key, value);
                } else in.skipField(t);
            }
            logs.add(log);
        }
        return logs;
    }
}
