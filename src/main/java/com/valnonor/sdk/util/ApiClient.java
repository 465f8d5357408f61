/*
 * Synchronous HTTP client for the channel server. Each public method supplies a path, a result
 * class and alternating key/value strings to `post`. `post` builds a form body from the common
 * fields (app id, game id, user name, a Unix-seconds `logintime` and a sign computed from that
 * time), appends the pairs, sends it to `UrlConfig.baseUrl` plus the path, and parses the JSON
 * reply with Gson. A non-200 status or any exception is logged and returns null, so every caller
 * must check for null. `login` and `register` also pass their result through `keepUser`, which
 * records a successful login in static fields of `ValnonorSDKAppService`.
 */
package com.valnonor.sdk.util;

import android.content.Context;

import com.google.gson.Gson;
import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.ABCResult;
import com.valnonor.sdk.domain.CouponListResult;
import com.valnonor.sdk.domain.CouponMyListResult;
import com.valnonor.sdk.domain.DealResult;
import com.valnonor.sdk.domain.DeductionInfo;
import com.valnonor.sdk.domain.FloatTrumpetResult;
import com.valnonor.sdk.domain.GiftReceiveResult;
import com.valnonor.sdk.domain.GiftResult;
import com.valnonor.sdk.domain.GongLueResult;
import com.valnonor.sdk.domain.LoginResult;
import com.valnonor.sdk.domain.MainfragmentResult;
import com.valnonor.sdk.domain.RealMessageResult;
import com.valnonor.sdk.domain.ResultCode;
import com.valnonor.sdk.domain.ServerResult;
import com.valnonor.sdk.domain.SystemMessageResult;
import com.valnonor.sdk.domain.VipData;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * 渠道服务器接口。同步调用（调用方在 AsyncTask.doInBackground 里用），网络失败返回 null。
 * 每个请求都带上 appid、gameid、username、logintime 和签名。
 */
public class ApiClient {
    /**
     * Shared instance, created lazily and only inside the synchronized `getInstance`.
     */
    private static ApiClient instance;
    /**
     * One Gson object parses every reply.
     */
    private final Gson gson = new Gson();

    public static synchronized ApiClient getInstance(Context context) {
        // `UrlConfig` is initialised on every call, not only the first. It gets the application
        // context rather than the caller's.
        UrlConfig.init(context.getApplicationContext());
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /** 账号密码登录，成功后记为当前用户 */
    public LoginResult login(String username, String password) {
        // Both login paths hand back the raw result, so callers still see the failure codes and
        // null.
        return keepUser(post("/user/login", LoginResult.class, "account", username, "password", password));
    }

    /** 一键注册：服务器生成账号和密码，成功后记为当前用户 */
    public LoginResult register() {
        return keepUser(post("/user/register", LoginResult.class));
    }

    /**
     * Success means field `a` equals "1", and field `c` then holds the user info. A null or failed
     * result leaves the earlier login state as it was; `loggedIn` is never reset here.
     */
    private LoginResult keepUser(LoginResult result) {
        if (result != null && "1".equals(result.getA())) {
            ValnonorSDKAppService.userInfo = result.getC();
            ValnonorSDKAppService.loggedIn = true;
        }
        return result;
    }

    /** 发短信验证码，type "5" 为找回密码 */
    public ABCResult sendSmsCode(String type, String phone) {
        return post("/user/sms", ABCResult.class, "type", type, "phone", phone);
    }

    public ABCResult resetPassword(String code, String phone, String newPassword) {
        return post("/user/resetpwd", ABCResult.class, "code", code, "phone", phone, "password", newPassword);
    }

    /** 绑定手机的验证码，json {"b":手机,"z":appid,"c":"1"} */
    public ResultCode getVerifyCode(String json) {
        // The whole JSON text goes out as one form field, "data", and is URL-encoded like any
        // other value.
        return post("/user/verifycode", ResultCode.class, "data", json);
    }

    public ABCResult bindPhone(String phone, String code, String account) {
        return post("/user/bindphone", ABCResult.class, "phone", phone, "code", code, "account", account);
    }

    /** 实名认证，json {"i":用户名,"r":姓名,"g":gameid,"id":身份证号} */
    public ResultCode authenticate(String json) {
        return post("/user/authenticate", ResultCode.class, "data", json);
    }

    public RealMessageResult getRealMessage() {
        return post("/user/realinfo", RealMessageResult.class);
    }

    /** 悬浮窗首页数据 */
    public MainfragmentResult getMainPage() {
        return post("/user/main", MainfragmentResult.class);
    }

    public FloatTrumpetResult getTrumpetList() {
        return post("/trumpet/list", FloatTrumpetResult.class);
    }

    public ABCResult updateNickname(String nickname, String account) {
        return post("/trumpet/nickname", ABCResult.class, "nickname", nickname, "account", account);
    }

    /** 首页的攻略、新闻（不分类型） */
    public GongLueResult getGongLueList(String size, String page) {
        return post("/gonglue/list", GongLueResult.class, "size", size, "page", page);
    }

    /** 攻略（type 4）、活动（type 5） */
    public GongLueResult getGongLueList(String size, String page, int type) {
        // The int is sent in decimal, so type 4 becomes "type=4" in the body.
        return post("/gonglue/list", GongLueResult.class, "size", size, "page", page, "type", String.valueOf(type));
    }

    /** 开服表，type "1" 已开服，"0" 即将开服 */
    public ServerResult getServerList(String page, String type) {
        return post("/server/list", ServerResult.class, "page", page, "type", type);
    }

    public GiftResult getGiftList(String page) {
        return post("/gift/list", GiftResult.class, "page", page);
    }

    public GiftReceiveResult receiveGift(String giftId) {
        return post("/gift/receive", GiftReceiveResult.class, "id", giftId);
    }

    /** 可领取的代金券 */
    public CouponListResult getCouponList() {
        return post("/coupon/list", CouponListResult.class);
    }

    /** 领取代金券 */
    public ABCResult deleteCoupon(String cid) {
        // Posts the coupon id as "cid" to /coupon/get.
        return post("/coupon/get", ABCResult.class, "cid", cid);
    }

    public CouponMyListResult getMyCouponList(String page) {
        return post("/coupon/my", CouponMyListResult.class, "page", page);
    }

    /** 支付时可选的代金券（av "1" 可用；满额条件在下单时检查） */
    public DeductionInfo getDeductionList() {
        return post("/coupon/usable", DeductionInfo.class);
    }

    public SystemMessageResult getSystemMessages(int page) {
        // The int page is turned into its decimal string before encoding.
        return post("/message/list", SystemMessageResult.class, "page", String.valueOf(page));
    }

    public ABCResult markMessageRead(String id) {
        return post("/message/read", ABCResult.class, "id", id);
    }

    public DealResult getDealList(String page) {
        return post("/deal/list", DealResult.class, "page", page);
    }

    public VipData getVipPrices() {
        return post("/vip/prices", VipData.class);
    }

    /** 下单，json 含 type（ptb 平台币 / vip / game）、money、payway、cid 等；c 为订单号 */
    public ABCResult createOrder(String json) {
        return post("/order/create", ABCResult.class, "data", json);
    }

    /** 订单状态：c 为 "1" 已到账，"0" 未支付 */
    public ABCResult getOrderStatus(String orderId) {
        // The order id is sent under the key "orderid".
        return post("/order/status", ABCResult.class, "orderid", orderId);
    }

    /**
     * `params` is read as key, value, key, value. Keys are appended as they are and only values
     * are encoded. The loop needs `i + 1 < length`, so an odd trailing key is dropped. For
     * example, ("page", "2") adds "&page=2".
     */
    private <T> T post(String path, Class<T> type, String... params) {
        // The same seconds value is both sent and passed to `UrlConfig.sign`, which ties the sign
        // to this request's timestamp.
        String logintime = String.valueOf(System.currentTimeMillis() / 1000);
        // The id and user name fields are encoded. `logintime` is only digits, and the sign is
        // appended without encoding.
        StringBuilder body = new StringBuilder("appid=").append(encode(ValnonorSDKAppService.appId))
                .append("&gameid=").append(encode(ValnonorSDKAppService.gameId))
                .append("&username=").append(encode(UrlConfig.username()))
                .append("&logintime=").append(logintime)
                .append("&sign=").append(UrlConfig.sign(logintime));
        for (int i = 0; i + 1 < params.length; i += 2) {
            body.append('&').append(params[i]).append('=').append(encode(params[i + 1]));
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(UrlConfig.baseUrl + path).openConnection();
            // A connect or read taking longer than 10 seconds throws and ends in the catch below,
            // which returns null.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // With output enabled, `HttpURLConnection` sends a POST rather than a GET.
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Closing the stream in try-with-resources finishes writing the body before the
            // response code is read.
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Any status other than 200 returns null, including other 2xx codes.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Logger.msg(path + " http " + conn.getResponseCode());
                return null;
            }
            // Gson returns null for an empty body and throws on malformed JSON. Both cases end as
            // null for the caller.
            try (Reader in = new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8)) {
                return gson.fromJson(in, type);
            }
        } catch (Exception e) {
            Logger.msg(path + " " + e);
            return null;
        }
    }

    private static String encode(String value) {
        try {
            // Null becomes an empty value. UTF-8 is always supported, so the catch returns "" only
            // in theory.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return "";
        }
    }
}
