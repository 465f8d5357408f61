package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The channel-SDK layer's server (com.calvevia.sdk.constant.UrlHome): log-store reports (activation, points,
 * roles, crashes, failed requests), init data, shield words, real-name upload and forum counts.
 * State: "channel.logs" (logstore → entries), "channel.shieldWords", "channel.realname" (uid → fields),
 * "channel.forum" (uid → {upvote, follow, notice}).
 */
public class ChannelLayerRoutes {

    public static void register(StandInServer s) {
        Map<String, List<Map<String, String>>> logs = new ConcurrentHashMap<>();
        List<String> shieldWords = new CopyOnWriteArrayList<>(List.of("外挂", "代练"));
        Map<String, Map<String, String>> realNames = new ConcurrentHashMap<>();
        Map<String, int[]> forum = new ConcurrentHashMap<>();
        s.state.put("channel.logs", logs);
        s.state.put("channel.shieldWords", shieldWords);
        s.state.put("channel.realname", realNames);
        s.state.put("channel.forum", forum);

        for (String store : new String[]{"active", "point", "role", "bug", "http-log"}) {
            s.route("/logstores/" + store + "/track", req -> {
                List<Map<String, String>> entries = logs.computeIfAbsent(store, k -> new CopyOnWriteArrayList<>());
                if ("POST".equals(req.method)) {
                    JSONArray items = new JSONObject(req.body()).getJSONArray("__logs__");
                    for (int i = 0; i < items.length(); i++) entries.add(toMap(items.getJSONObject(i)));
                } else {
                    entries.add(Map.copyOf(req.params));
                }
                return ok(new JSONObject());
            });
        }
        s.route("/api/sdk/init", req -> {
            String appId = req.params.getOrDefault("game_appid", "");
            if (appId.isEmpty()) return fail("game_appid missing");
            String base = "http://" + req.header("Host");
            return ok(new JSONObject()
                    .put("customer_link", base + "/web/customer?game_appid=" + appId)
                    .put("cancel_link", base + "/web/cancellation")
                    .put("open_yidun", 1));
        });
        s.route("/api/sdk/shield", req -> {
            String text = req.params.getOrDefault("text", "");
            String checked = text;
            for (String word : shieldWords) checked = checked.replace(word, "*".repeat(word.length()));
            return ok(new JSONObject().put("shield", checked.equals(text) ? 0 : 1).put("text", checked));
        });
        s.route("/api/sdk/realname", req -> {
            String uid = req.params.getOrDefault("uid", "");
            if (uid.isEmpty()) return fail("uid missing");
            realNames.put(uid, Map.copyOf(req.params));
            return ok(new JSONObject());
        });
        s.route("/api/forum/message", req -> {
            String uid = req.params.getOrDefault("uid", "");
            if (uid.isEmpty()) return fail("uid missing");
            int[] counts = forum.getOrDefault(uid, new int[3]);
            return ok(new JSONObject().put("uid", uid).put("total", counts[0] + counts[1] + counts[2])
                    .put("upvote_num", counts[0]).put("follow_num", counts[1]).put("notice_num", counts[2])
                    .put("token", req.params.getOrDefault("token", "")));
        });
    }

    private static StandInServer.Reply ok(JSONObject data) throws Exception {
        return StandInServer.Reply.json(new JSONObject().put("status", 0).put("msg", "").put("data", data));
    }

    private static StandInServer.Reply fail(String msg) throws Exception {
        return StandInServer.Reply.json(new JSONObject().put("status", 1).put("msg", msg));
    }

    private static Map<String, String> toMap(JSONObject json) throws Exception {
        Map<String, String> map = new ConcurrentHashMap<>();
        for (java.util.Iterator<String> it = json.keys(); it.hasNext(); ) {
            String key = it.next();
            map.put(key, String.valueOf(json.get(key)));
        }
        return map;
    }
}
