package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the "zhibaowan" channel's server, the one com.valnonor.sdk.util.ApiClient talks to: paths under
 * /valnonor/, one per ApiClient call, plus the web pages the SDK opens (customer service, actions, cancellation).
 * Replies use the channel's envelope: a = "1" ok, b = message, c = data; paged lists give lists/now_page/total_page.
 * State: the users it registered (a seeded one, demo01 / 123456), their phones, real names, sub-accounts, gifts and
 * coupons claimed, messages read, and the orders it created. Billing: an order stays unpaid until a test calls
 * {@link #markPaid(String)}.
 */
public class ChannelRoutes {

    /** the app key of the shipped settings (assets/valnonor_config.properties) */
    static final String APP_KEY = "valnonor-app-key";
    static final String BASE = "/valnonor";

    static class User {
        String uid, username, password, phone, realname, idcard;
        boolean vip;
        int money;
        final Map<String, String> trumpets = new LinkedHashMap<>();
        final Map<String, String> giftCodes = new LinkedHashMap<>();
        final Set<String> coupons = new HashSet<>();
        final Set<String> usedCoupons = new HashSet<>();
        final Set<String> readMessages = new HashSet<>();
    }

    static class Order {
        String id, user, type, vipid, cid, payway;
        int money, price;
        boolean paid;
    }

    static final Map<String, User> users = new LinkedHashMap<>();
    static final Map<String, Order> orders = new LinkedHashMap<>();
    static final Map<String, String> smsCodes = new LinkedHashMap<>();
    static final Map<String, Integer> giftStock = new LinkedHashMap<>();
    static final AtomicInteger seq = new AtomicInteger(10000);
    /** rows a page (guides: at most 3, however many the client asks for), small so that paging shows with the seed */
    static final int PAGE = 2, GUIDE_PAGE = 3;

    // seed: guides {type, tag, title, url}, servers {type, day, hour, name}, gifts {id, name, excerpt, stock, instructions},
    // coupons {cid, money, pay_money, name}, messages {id, title, content}, deals {title, server, prices, devicetype}, vip prices
    static final String[][] GUIDES = {
            {"4", "新闻", "新手入门攻略"}, {"4", "新闻", "职业选择指南"}, {"4", "新闻", "副本通关技巧"},
            {"5", "活动", "首充双倍活动"}, {"5", "活动", "周末狂欢"},
            {"4", "新闻", "装备强化攻略"}, {"5", "活动", "累计充值返利"}, {"5", "活动", "限时礼包"}};
    static final String[][] SERVERS = {
            {"1", "12-01", "10:00", "双线1服"}, {"1", "12-05", "10:00", "双线2服"}, {"1", "12-09", "10:00", "双线3服"},
            {"0", "12-15", "10:00", "双线4服"}, {"0", "12-20", "10:00", "双线5服"}};
    static final String[][] GIFTS = {
            {"g1", "新手礼包", "金币x1000", "100", "在游戏设置-兑换码中输入"},
            {"g2", "VIP礼包", "钻石x100", "10", "在游戏设置-兑换码中输入"},
            {"g3", "节日礼包", "坐骑x1", "0", "在游戏设置-兑换码中输入"},
            {"g4", "周卡礼包", "体力x50", "50", "在游戏设置-兑换码中输入"}, {"g5", "回归礼包", "金币x500", "50", "在游戏设置-兑换码中输入"}};
    static final String[][] COUPONS = {{"c1", "5", "30", "满30减5"}, {"c2", "10", "98", "满98减10"}, {"c3", "50", "648", "满648减50"}};
    static final String[][] MESSAGES = {{"m1", "欢迎", "欢迎来到游戏"}, {"m2", "维护公告", "12月12日停服维护"}, {"m3", "活动", "首充双倍"}};
    static final String[][] DEALS = {{"满级战士", "双线1服", "300", "0"}, {"法师号", "双线2服", "88", "2"}};
    static final String[][] NOTICES = {{"n1", "开服公告", "双线5服12月20日开启"}, {"n2", "防沉迷公告", "未成年人每日限玩1小时"}};
    static final String[][] VIPS = {{"v1", "月度会员", "30", "30", "1"}, {"v2", "季度会员", "90", "80", "2"}, {"v3", "年度会员", "365", "268", "3"}};

    static void register(StandInServer s) {
        User demo = newUser("demo01", "123456");
        demo.phone = "13800000000";
        for (String[] g : GIFTS) giftStock.put(g[0], Integer.parseInt(g[3]));

        s.route(BASE + "/user/login", r -> {
            User u = users.get(r.params.get("account"));
            if (u == null || !u.password.equals(r.params.get("password"))) return fail("账号或密码错误");
            return loginReply("登录成功", u, false);
        });
        s.route(BASE + "/user/register", r -> {
            User u = newUser("vn" + seq.incrementAndGet(), String.valueOf(100000 + (int) (Math.random() * 900000)));
            return loginReply("注册成功", u, true);
        });
        s.route(BASE + "/user/sms", r -> {
            String phone = r.params.get("phone");
            if ("5".equals(r.params.get("type")) && byPhone(phone) == null) return fail("该手机号未绑定账号");
            sendCode(phone);
            return ok("发送成功", null);
        });
        s.route(BASE + "/user/resetpwd", r -> {
            User u = byPhone(r.params.get("phone"));
            if (u == null || !codeOk(r.params.get("phone"), r.params.get("code"))) return fail("验证码错误");
            u.password = r.params.get("password");
            return ok("密码已修改", null);
        });
        s.route(BASE + "/user/verifycode", r -> {
            String phone = new JSONObject(r.params.get("data")).optString("b");
            if (!phone.matches("1\\d{10}")) return StandInServer.Reply.json(new JSONObject().put("code", 0).put("msg", "手机号格式错误"));
            sendCode(phone);
            return StandInServer.Reply.json(new JSONObject().put("code", 1).put("data", "发送成功"));
        });
        s.route(BASE + "/user/bindphone", r -> {
            User u = user(r);
            if (u == null || !u.username.equals(r.params.get("account"))) return fail("请先登录");
            if (!codeOk(r.params.get("phone"), r.params.get("code"))) return fail("验证码错误");
            u.phone = r.params.get("phone");
            return ok("绑定成功", null);
        });
        s.route(BASE + "/user/authenticate", r -> {
            JSONObject data = new JSONObject(r.params.get("data"));
            User u = user(r);
            JSONObject reply = new JSONObject();
            if (u == null || !u.username.equals(data.optString("i"))) return StandInServer.Reply.json(reply.put("code", 0).put("data", "请先登录"));
            String id = data.optString("id");
            if (data.optString("r").isEmpty() || !id.matches("\\d{17}[\\dXx]")) return StandInServer.Reply.json(reply.put("code", 0).put("data", "姓名或身份证号有误"));
            u.realname = data.optString("r");
            u.idcard = id;
            return StandInServer.Reply.json(reply.put("code", 1).put("data", "认证成功"));
        });
        s.route(BASE + "/user/realinfo", r -> {
            User u = user(r);
            if (u == null) return fail("请先登录");
            if (u.idcard == null) return fail("未实名");
            boolean adult = Integer.parseInt(u.idcard.substring(6, 10)) <= java.time.Year.now().getValue() - 18;
            return ok("", new JSONObject().put("realname", u.realname).put("id_card", u.idcard.substring(0, 4) + "**********" + u.idcard.substring(14))
                    .put("adault", adult ? "已成年" : "未成年").put("limit", adult ? "无限制" : "防沉迷限制"));
        });
        s.route(BASE + "/user/main", r -> {
            User u = user(r);
            if (u == null) return fail("请先登录");
            int unread = 0;
            for (String[] m : MESSAGES) if (!u.readMessages.contains(m[0])) unread++;
            int cards = 0;
            for (String[] g : GIFTS) if (!u.giftCodes.containsKey(g[0]) && giftStock.get(g[0]) > 0) cards++;
            JSONObject uinfo = new JSONObject().put("nicename", u.username).put("supermember", u.vip ? "1" : "0").put("monthcard", 0)
                    .put("weidu", String.valueOf(unread)).put("avatar", "").put("money", String.valueOf(u.money))
                    .put("id_card", u.idcard != null ? "1" : "0").put("mobile", u.phone != null ? "1" : "0");
            JSONObject ginfo = new JSONObject().put("fanli_auto", 1).put("card", cards).put("coupon", COUPONS.length - u.coupons.size())
                    .put("fanli", "单日充值满98元返10%\n满198元返12%\n满328元返13%\n满648元返15%\n满1000元返18%");
            JSONObject post = new JSONObject().put("url", "http://127.0.0.1:" + StandInServer.PORT + BASE + "/action?actionId=post")
                    .put("count", 1).put("t_desc", GUIDES[3][2]);
            return ok("", new JSONObject().put("uinfo", uinfo).put("ginfo", ginfo).put("post", post));
        });
        s.route(BASE + "/trumpet/list", r -> {
            User u = user(r);
            if (u == null) return fail("请先登录");
            JSONArray list = new JSONArray();
            for (Map.Entry<String, String> t : u.trumpets.entrySet())
                list.put(new JSONObject().put("username", t.getKey()).put("nickname", t.getValue()));
            return ok("", list);
        });
        s.route(BASE + "/trumpet/nickname", r -> {
            User u = user(r);
            if (u == null || !u.trumpets.containsKey(r.params.get("account"))) return fail("小号不存在");
            u.trumpets.put(r.params.get("account"), r.params.get("nickname"));
            return ok("修改成功", null);
        });
        s.route(BASE + "/gonglue/list", r -> {
            List<JSONObject> all = new ArrayList<>();
            for (int i = 0; i < GUIDES.length; i++) {
                String[] g = GUIDES[i];
                if (r.params.containsKey("type") && !g[0].equals(r.params.get("type"))) continue;
                all.add(new JSONObject().put("tag", g[1]).put("post_title", g[2]).put("time", "2026-12-0" + (i + 1))
                        .put("text", new JSONArray().put(g[1]).put("").put("")).put("userrule", g[0].equals("5") ? "2" : "1")
                        .put("url", "http://127.0.0.1:" + StandInServer.PORT + BASE + "/action?actionId=guide&id=" + i));
            }
            return page(all, r, Math.min(GUIDE_PAGE, Integer.parseInt(r.params.getOrDefault("size", "10"))));
        });
        s.route(BASE + "/server/list", r -> {
            List<JSONObject> all = new ArrayList<>();
            for (String[] g : SERVERS)
                if (g[0].equals(r.params.get("type")))
                    all.add(new JSONObject().put("day", g[1]).put("hour", g[2]).put("servername", g[3]));
            return page(all, r, PAGE);
        });
        s.route(BASE + "/gift/list", r -> {
            User u = user(r);
            if (u == null) return fail("请先登录");
            List<JSONObject> all = new ArrayList<>();
            for (String[] g : GIFTS) {
                String code = u.giftCodes.get(g[0]);
                all.add(new JSONObject().put("id", g[0]).put("name", g[1]).put("excerpt", g[2]).put("instructions", g[4])
                        .put("getstatus", code != null ? "1" : "0").put("code", code == null ? "" : code)
                        .put("part_num", String.valueOf(giftStock.get(g[0])))
                        .put("percentage", String.valueOf(giftStock.get(g[0]) * 100 / Math.max(1, Integer.parseInt(g[3])))));
            }
            return page(all, r, PAGE);
        });
        s.route(BASE + "/gift/receive", r -> {
            User u = user(r);
            String id = r.params.get("id");
            if (u == null) return fail("请先登录");
            if (!giftStock.containsKey(id)) return fail("礼包不存在");
            if (u.giftCodes.containsKey(id)) return fail("已领取过该礼包");
            if (giftStock.get(id) <= 0) return fail("礼包已领完");
            giftStock.put(id, giftStock.get(id) - 1);
            String code = "VN" + id.toUpperCase() + seq.incrementAndGet();
            u.giftCodes.put(id, code);
            return StandInServer.Reply.json(new JSONObject().put("a", "1").put("b", "领取成功").put("c", code));
        });
        s.route(BASE + "/coupon/list", r -> {
            User u = user(r);
            if (u == null) return fail("请先登录");
            JSONArray data = new JSONArray();
            for (String[] c : COUPONS) data.put(coupon(c).put("name", c[3]).put("is_get", u.coupons.contains(c[0]) ? 1 : 0));
            return ok("", new JSONObject().put("data", data));
        });
        s.route(BASE + "/coupon/get", r -> {
            User u = user(r);
            String cid = r.params.get("cid");
            if (u == null) return fail("请先登录");
            if (findCoupon(cid) == null) return fail("代金券不存在");
            if (!u.coupons.add(cid)) return fail("已领取过该代金券");
            return ok("领取成功", null);
        });
        s.route(BASE + "/coupon/my", r -> {
            User u = user(r);
            if (u == null) return fail("请先登录");
            List<JSONObject> all = new ArrayList<>();
            for (String[] c : COUPONS) if (u.coupons.contains(c[0]) && !u.usedCoupons.contains(c[0])) all.add(coupon(c).put("coupon_name", c[3]));
            return page(all, r, PAGE);
        });
        s.route(BASE + "/coupon/usable", r -> {
            User u = user(r);
            if (u == null) return fail("请先登录");
            JSONArray data = new JSONArray();
            for (String[] c : COUPONS)
                if (u.coupons.contains(c[0])) data.put(coupon(c).put("av_time", "2026-12-31").put("av", u.usedCoupons.contains(c[0]) ? "0" : "1"));
            return StandInServer.Reply.json(new JSONObject().put("a", "1").put("data", data));
        });
        s.route(BASE + "/message/list", r -> {
            User u = user(r);
            if (u == null) return fail("请先登录");
            int page = Integer.parseInt(r.params.getOrDefault("page", "1")), size = PAGE;
            JSONArray list = new JSONArray();
            for (int i = (page - 1) * size; i < Math.min(MESSAGES.length, page * size); i++)
                list.put(new JSONObject().put("id", MESSAGES[i][0]).put("title", MESSAGES[i][1]).put("content", MESSAGES[i][2])
                        .put("addtime", "2026-12-0" + (i + 1)).put("status", u.readMessages.contains(MESSAGES[i][0]) ? "1" : "0")
                        .put("url", "http://127.0.0.1:" + StandInServer.PORT + BASE + "/action?actionId=message&id=" + MESSAGES[i][0]));
            return StandInServer.Reply.json(new JSONObject().put("a", "1").put("c", list)
                    .put("allnum", String.valueOf((MESSAGES.length + size - 1) / size)).put("nowpage", String.valueOf(page)));
        });
        s.route(BASE + "/message/read", r -> {
            User u = user(r);
            if (u == null) return fail("请先登录");
            u.readMessages.add(r.params.get("id"));
            return ok("已读", null);
        });
        s.route(BASE + "/deal/list", r -> {
            List<JSONObject> all = new ArrayList<>();
            for (String[] d : DEALS)
                all.add(new JSONObject().put("gamename", "天外来客").put("pic1", "").put("title", d[0]).put("server", d[1])
                        .put("prices", d[2]).put("devicetype", d[3]).put("time", "2026-12-01"));
            return page(all, r, PAGE);
        });
        s.route(BASE + "/vip/prices", r -> {
            JSONArray list = new JSONArray();
            for (String[] v : VIPS)
                list.put(new JSONObject().put("id", v[0]).put("name", v[1]).put("day", v[2]).put("jg", v[3]).put("title", Integer.parseInt(v[4])));
            return ok("", list);
        });
        s.route(BASE + "/order/create", r -> {
            User u = user(r);
            if (u == null) return fail("请先登录");
            JSONObject data = new JSONObject(r.params.get("data"));
            Order o = new Order();
            o.user = u.username;
            o.type = data.optString("type");
            o.payway = data.optString("payway");
            o.money = (int) Math.round(data.optDouble("money", 0));
            if (o.money <= 0) return fail("金额错误");
            if (!o.payway.equals("alipay") && !o.payway.equals("wechat")) return fail("不支持的支付方式");
            o.price = o.money;
            if ("vip".equals(o.type)) {
                String[] v = find(VIPS, data.optString("vipid"));
                if (v == null || Integer.parseInt(v[3]) != o.money) return fail("会员套餐错误");
                o.vipid = v[0];
            }
            if (!data.optString("cid").isEmpty()) {
                String[] c = findCoupon(data.optString("cid"));
                if (c == null || !u.coupons.contains(c[0]) || u.usedCoupons.contains(c[0])) return fail("代金券不可用");
                if (o.money < Integer.parseInt(c[2])) return fail("未满足代金券使用条件");
                o.cid = c[0];
                o.price = o.money - Integer.parseInt(c[1]);
            }
            o.id = "VN" + seq.incrementAndGet();
            orders.put(o.id, o);
            return StandInServer.Reply.json(new JSONObject().put("a", "1").put("b", "下单成功").put("c", o.id));
        });
        s.route(BASE + "/order/status", r -> {
            User u = user(r);
            Order o = orders.get(r.params.get("orderid"));
            if (u == null || o == null || !o.user.equals(u.username)) return fail("订单不存在");
            return StandInServer.Reply.json(new JSONObject().put("a", "1").put("c", o.paid ? "1" : "0"));
        });
        s.route(BASE + "/notice", r -> {
            String[] n = find(NOTICES, r.params.get("id"));
            return n == null ? new StandInServer.Reply(404, "text/plain", "no notice") : page(n[1], n[2]);
        });
        s.route(BASE + "/kefu", r -> page("客服中心", "用户 " + r.params.get("username") + "，客服QQ：800000000"));
        s.route(BASE + "/action", r -> page("活动", "actionId=" + r.params.get("actionId")));
        s.route(BASE + "/appview/User/sdkuser", r -> {
            User u = user(r);
            return page("个人中心", u == null ? "请先登录" : "账号 " + u.username + "，平台币 " + u.money + "，手机 " + (u.phone == null ? "未绑定" : "已绑定")
                    + "，实名 " + (u.idcard == null ? "未认证" : "已认证") + "，会员 " + (u.vip ? "是" : "否"));
        });
        s.route(BASE + "/Agreement/xieyi", r -> page("用户隐私协议", "本协议说明我们如何收集、使用和保护您的个人信息。"));
        s.route(BASE + "/cancel", r -> {
            User u = signed(r) ? users.get(r.params.get("username")) : null;
            return page("账号注销", u == null ? "请先登录" : "账号 " + u.username + " 注销后无法恢复，请联系客服提交申请");
        });
    }

    /** Billing: marks an order paid (a test's own call) and gives what was bought. */
    public static synchronized void markPaid(String orderId) {
        Order o = orders.get(orderId);
        User u = users.get(o.user);
        o.paid = true;
        if ("ptb".equals(o.type)) u.money += o.money;
        if ("vip".equals(o.type)) u.vip = true;
        if (o.cid != null) u.usedCoupons.add(o.cid);
    }

    /** The code last sent to a phone by SMS (what the phone's owner would read). */
    public static String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** An order the stand-in created: its type, amount, price after the coupon, paid or not. */
    public static String order(String orderId) {
        Order o = orders.get(orderId);
        return o == null ? null : o.type + " " + o.money + " " + o.price + " " + (o.paid ? "paid" : "unpaid");
    }

    static User newUser(String username, String password) {
        User u = new User();
        u.uid = String.valueOf(seq.incrementAndGet());
        u.username = username;
        u.password = password;
        u.trumpets.put(username + "_1", "小号1");
        users.put(username, u);
        return u;
    }

    /** Login and register reply: the user with a token for the game's server, and the notices (pages) to show. */
    static StandInServer.Reply loginReply(String message, User u, boolean withPassword) throws JSONException {
        JSONArray notice = new JSONArray();
        for (String[] n : NOTICES) notice.put("http://127.0.0.1:" + StandInServer.PORT + BASE + "/notice?id=" + n[0]);
        return StandInServer.Reply.json(new JSONObject().put("a", "1").put("b", message).put("c", userJson(u, withPassword)).put("notice", notice));
    }

    static JSONObject userJson(User u, boolean withPassword) throws JSONException {
        String logintime = String.valueOf(System.currentTimeMillis() / 1000);
        JSONObject c = new JSONObject().put("uid", u.uid).put("username", u.username).put("logintime", logintime)
                .put("token", md5(u.uid + ":" + logintime + ":" + APP_KEY))
                .put("trumpetusername", u.trumpets.keySet().iterator().next());
        return withPassword ? c.put("password", u.password) : c;
    }

    static boolean signed(StandInServer.Req r) {
        String expected = md5("username=" + r.params.get("username") + "&appkey=" + APP_KEY + "&logintime=" + r.params.get("logintime"));
        return expected.equals(r.params.get("sign"));
    }

    /** The user a request is signed for, or null. */
    static User user(StandInServer.Req r) {
        return signed(r) ? users.get(r.params.get("username")) : null;
    }

    static User byPhone(String phone) {
        for (User u : users.values()) if (phone != null && phone.equals(u.phone)) return u;
        return null;
    }

    static void sendCode(String phone) {
        smsCodes.put(phone, String.valueOf(1000 + (int) (Math.random() * 9000)));
    }

    static boolean codeOk(String phone, String code) {
        return code != null && code.equals(smsCodes.get(phone));
    }

    static String[] find(String[][] table, String id) {
        for (String[] row : table) if (row[0].equals(id)) return row;
        return null;
    }

    static String[] findCoupon(String cid) {
        return find(COUPONS, cid);
    }

    static JSONObject coupon(String[] c) throws JSONException {
        return new JSONObject().put("cid", c[0]).put("coupon_money", c[1]).put("pay_money", c[2])
                .put("gamename", "天外来客").put("end_time", "2026-12-31");
    }

    static StandInServer.Reply ok(String message, Object c) throws JSONException {
        JSONObject reply = new JSONObject().put("a", "1").put("b", message);
        return StandInServer.Reply.json(c == null ? reply : reply.put("c", c));
    }

    static StandInServer.Reply fail(String message) throws JSONException {
        return StandInServer.Reply.json(new JSONObject().put("a", "0").put("b", message));
    }

    static StandInServer.Reply page(List<JSONObject> all, StandInServer.Req r, int size) throws JSONException {
        int page = Integer.parseInt(r.params.getOrDefault("page", "1"));
        JSONArray lists = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) lists.put(all.get(i));
        return StandInServer.Reply.json(new JSONObject().put("a", "1").put("lists", lists).put("now_page", page)
                .put("total_page", Math.max(1, (all.size() + size - 1) / size)));
    }

    static StandInServer.Reply page(String title, String text) {
        return new StandInServer.Reply(200, "text/html; charset=utf-8",
                "<html><head><title>" + title + "</title></head><body><h3>" + title + "</h3><p>" + text + "</p></body></html>");
    }

    static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
