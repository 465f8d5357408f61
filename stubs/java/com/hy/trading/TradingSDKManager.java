package com.hy.trading;

import android.content.Context;

import com.hy.trading.callback.BaseCallback;
import com.hy.trading.callback.InitCallback;
import com.hy.trading.callback.SendSmsCallback;
import com.hy.trading.user.callback.CheckAuthenticationCallback;
import com.hy.trading.user.callback.LoginCallback;
import com.hy.trading.user.callback.UserAuthenticationCallback;
import com.hy.trading.user.callback.UserInfoCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the trading-house SDK's TradingSDKManager (com.hy.trading, a third-party trading service, not
 * available): the methods JHSdkFunction calls. Each answers through onSuccess with JSON built from its own
 * arguments ({"code":200,"api":name,"data":{arguments}}), or through onError for input it rejects: any call
 * before initSDK, an empty token, code or order id, a phone number that is not 11 digits, a price that is not
 * positive, a file that does not exist.
 * Payment is billing: payOrder answers onError "订单未支付" until a test marks the order paid with markPaid, and
 * orderStatus answers the state it holds ("unpaid" / "paid").
 */
public class TradingSDKManager {

    public static final TradingSDKManager INSTANCE = new TradingSDKManager();

    private String appId;
    private String packageName;
    private final java.util.Set<String> paidOrders = new java.util.HashSet<>();

    private TradingSDKManager() {
    }

    public void initSDK(String appId, String appKey, String packageName, Context context, InitCallback cb) {
        if (empty(appId) || empty(appKey) || empty(packageName)) {
            cb.onError(400, "appId、appKey不能为空");
            return;
        }
        this.appId = appId;
        this.packageName = packageName;
        answer(cb, "initSDK", "appId", appId, "packageName", packageName);
    }

    public void getAppParams(String appId, String appKey, String packageName, InitCallback cb) {
        answer(cb, "getAppParams", "appId", appId, "packageName", packageName);
    }

    public void gameTokenLogin(long gameId, String gameToken, String serverId, LoginCallback cb) {
        if (filled(cb, "gameToken", gameToken))
            answer(cb, "gameTokenLogin", "game_id", gameId, "gameToken", gameToken, "server_id", serverId);
    }

    public void sendSmsForPhoneLogin(String phone, SendSmsCallback cb) {
        if (phoneChecked(phone, cb)) answer(cb, "sendSmsForPhoneLogin", "phone", phone);
    }

    public void sendSmsForVerifyCode(String phone, SendSmsCallback cb) {
        if (phoneChecked(phone, cb)) answer(cb, "sendSmsForVerifyCode", "phone", phone);
    }

    public void gamePhoneLoginWithGameToken(long gameId, String phone, String code, String gameToken, String serverId,
                                            LoginCallback cb) {
        if (phoneChecked(phone, cb) && filled(cb, "code", code, "gameToken", gameToken))
            answer(cb, "gamePhoneLoginWithGameToken", "game_id", gameId, "phone", phone, "code", code,
                    "gameToken", gameToken, "server_id", serverId);
    }

    public void checkAuthentication(CheckAuthenticationCallback cb) {
        answer(cb, "checkAuthentication");
    }

    public void userAuthentication(String backPath, String frontPath, UserAuthenticationCallback cb) {
        answer(cb, "userAuthentication", "path2", backPath, "path1", frontPath);
    }

    public void getUserInfo(UserInfoCallback cb) {
        answer(cb, "getUserInfo");
    }

    public void getCommodityList(long gameId, int type, String roleId, Integer roleType, Long coinConfigId, int page,
                                 int pagenum, String orderPrice, String orderLevel, String orderCoinNum, long serverId,
                                 String roleName, BaseCallback cb) {
        answer(cb, "getCommodityList", "game_id", gameId, "type", type, "role_id", roleId, "role_type", roleType,
                "coin_config_id", coinConfigId, "page", page, "pagenum", pagenum, "order_price", orderPrice,
                "order_level", orderLevel, "order_coin_num", orderCoinNum, "server_id", serverId, "role_name", roleName);
    }

    public void getCommodityInfo(long commodityId, BaseCallback cb) {
        answer(cb, "getCommodityInfo", "commodity_id", commodityId);
    }

    public void placeOrder(long commodityId, long gameId, String roleId, String role, String level, String serverName,
                           long serverId, BaseCallback cb) {
        answer(cb, "placeOrder", "commodity_id", commodityId, "game_id", gameId, "role_id", roleId, "role", role,
                "level", level, "server_name", serverName, "server_id", serverId);
    }

    public void targetMineCommodity(long gameId, String uid, int page, int pagenum, String roleId, long serverId,
                                    Integer type, String orderPrice, BaseCallback cb) {
        answer(cb, "targetMineCommodity", "game_id", gameId, "uid", uid, "page", page, "pagenum", pagenum,
                "role_id", roleId, "server_id", serverId, "type", type, "order_price", orderPrice);
    }

    public void cancelOrder(String orderId, BaseCallback cb) {
        if (filled(cb, "order_id", orderId)) answer(cb, "cancelOrder", "order_id", orderId);
    }

    public void saleCurrencyList(BaseCallback cb) {
        answer(cb, "saleCurrencyList");
    }

    public void checkConsignmentSwitch(long gameId, long serverId, BaseCallback cb) {
        answer(cb, "checkConsignmentSwitch", "game_id", gameId, "server_id", serverId);
    }

    public void sellConfig(BaseCallback cb) {
        answer(cb, "sellConfig");
    }

    public void checkUser(long account, BaseCallback cb) {
        answer(cb, "checkUser", "account", account);
    }

    public void roleInfo(String roleName, long serverId, long gameId, BaseCallback cb) {
        answer(cb, "roleInfo", "role_name", roleName, "server_id", serverId, "game_id", gameId);
    }

    public void gameCurrencyGrounding(long gameId, int platform, long serverId, String serverName, String a, String b,
                                      String price, String roleId, String role, int c, long roleLevel,
                                      String targetRoleName, long coinNum, long coinId, BaseCallback cb) {
        if (priceChecked(price, cb))
            answer(cb, "gameCurrencyGrounding", "game_id", gameId, "server_id", serverId, "server_name", serverName,
                    "price", price, "role_id", roleId, "role", role, "role_level", roleLevel,
                    "target_rolename", targetRoleName, "coin_num", coinNum, "coin_id", coinId);
    }

    public void gameRoleGrounding(int ablity, long gameId, int platform, long serverId, String serverName, String price,
                                  String roleId, String role, int sex, int vip, long roleLevel, Long targetAccount,
                                  int roleType, String a, String b, int newVersion, String[] equip, String[] clothes,
                                  String[] bag, String[] status, String[] attribute, String[] skill, String[] title,
                                  String[] warehouse, String[] heroAttribute, String[] heroClothes, String[] heroBag,
                                  String[] heroStatus, String[] heroEquip, String[] heroSkill, String[] heroTitle,
                                  BaseCallback cb) {
        if (priceChecked(price, cb))
            answer(cb, "gameRoleGrounding", "ablity", ablity, "game_id", gameId, "server_id", serverId,
                    "server_name", serverName, "price", price, "role_id", roleId, "role", role, "sex", sex, "vip", vip,
                    "role_level", roleLevel, "target_account", targetAccount, "role_type", roleType,
                    "new_version", newVersion, "equip", equip, "clothes", clothes, "bag", bag, "status", status,
                    "attribute", attribute, "skill", skill, "title", title, "warehouse", warehouse,
                    "hero_attribute", heroAttribute, "hero_clothes", heroClothes, "hero_bag", heroBag,
                    "hero_status", heroStatus, "hero_equip", heroEquip, "hero_skill", heroSkill, "hero_title", heroTitle);
    }

    public void publishAccountCheck(int ablity, long gameId, int platform, long serverId, String serverName,
                                    String price, String roleId, String role, int sex, int vip, long roleLevel,
                                    Long targetAccount, int roleType, String a, String b, int newVersion,
                                    BaseCallback cb) {
        if (priceChecked(price, cb))
            answer(cb, "publishAccountCheck", "ablity", ablity, "game_id", gameId, "server_id", serverId,
                    "server_name", serverName, "price", price, "role_id", roleId, "role", role, "sex", sex, "vip", vip,
                    "role_level", roleLevel, "target_account", targetAccount, "role_type", roleType,
                    "new_version", newVersion);
    }

    public void uploadFile(String position, String roleId, String path, BaseCallback cb) {
        if (path == null || !new java.io.File(path).isFile()) {
            cb.onError(404, "文件不存在");
            return;
        }
        answer(cb, "uploadFile", "position", position, "role_id", roleId, "path", path,
                "size", new java.io.File(path).length());
    }

    public void commodityList(String uid, long gameId, int page, int pagenum, long serverId, String roleId,
                              BaseCallback cb) {
        answer(cb, "commodityList", "uid", uid, "game_id", gameId, "page", page, "pagenum", pagenum,
                "server_id", serverId, "role_id", roleId);
    }

    public void onShelf(long commodityId, BaseCallback cb) {
        answer(cb, "onShelf", "commodity_id", commodityId);
    }

    public void offShelf(long commodityId, BaseCallback cb) {
        answer(cb, "offShelf", "commodity_id", commodityId);
    }

    public void modifyPrice(long commodityId, int price, BaseCallback cb) {
        if (priceChecked(String.valueOf(price), cb))
            answer(cb, "modifyPrice", "commodity_id", commodityId, "price", price);
    }

    public void takeBackCommodity(long commodityId, BaseCallback cb) {
        answer(cb, "takeBackCommodity", "commodity_id", commodityId);
    }

    public void takeBackRole(String roleId, BaseCallback cb) {
        answer(cb, "takeBackRole", "role_id", roleId);
    }

    public void onShelfTimeLimit(BaseCallback cb) {
        answer(cb, "onShelfTimeLimit");
    }

    public void verifyCodeOpenConsignmentSwitch(String code, long gameId, String gameToken, long serverId,
                                                BaseCallback cb) {
        if (filled(cb, "code", code, "gameToken", gameToken))
            answer(cb, "verifyCodeOpenConsignmentSwitch", "code", code, "game_id", gameId, "gameToken", gameToken,
                    "server_id", serverId);
    }

    public void userMoneyBalance(BaseCallback cb) {
        answer(cb, "userMoneyBalance");
    }

    public void getTradeId(BaseCallback cb) {
        answer(cb, "getTradeId", "appId", appId, "packageName", packageName);
    }

    public void extractAccountInfo(BaseCallback cb) {
        answer(cb, "extractAccountInfo");
    }

    public void extractConfig(BaseCallback cb) {
        answer(cb, "extractConfig");
    }

    public void extractRedPoint(BaseCallback cb) {
        answer(cb, "extractRedPoint");
    }

    public void extractApplyFor(String account, String platform, long amount, long gameId, long serverId,
                                BaseCallback cb) {
        if (priceChecked(String.valueOf(amount), cb))
            answer(cb, "extractApplyFor", "account", account, "platform", platform, "amount", amount,
                    "game_id", gameId, "server_id", serverId);
    }

    public void extractRecordList(int page, int pagenum, BaseCallback cb) {
        answer(cb, "extractRecordList", "page", page, "pagenum", pagenum);
    }

    public void extractRecordDetails(int id, BaseCallback cb) {
        answer(cb, "extractRecordDetails", "id", id);
    }

    public void cancelExtractApplyFor(long id, BaseCallback cb) {
        answer(cb, "cancelExtractApplyFor", "id", id);
    }

    public void getFinishOrderList(int page, int pagenum, String roleId, int type, String orderPrice, BaseCallback cb) {
        answer(cb, "getFinishOrderList", "page", page, "pagenum", pagenum, "role_id", roleId, "type", type,
                "orderPrice", orderPrice);
    }

    public void payOrder(String orderId, String price, BaseCallback cb) {
        if (!filled(cb, "order_id", orderId) || !priceChecked(price, cb)) return;
        if (appId != null && !paidOrders.contains(orderId)) cb.onError(402, "订单未支付");
        else answer(cb, "payOrder", "order_id", orderId, "price", price);
    }

    public void orderStatus(long orderId, BaseCallback cb) {
        answer(cb, "orderStatus", "order_id", orderId,
                "status", paidOrders.contains(String.valueOf(orderId)) ? "paid" : "unpaid");
    }

    /** Test-only: the buyer has paid this order. */
    public void markPaid(String orderId) {
        paidOrders.add(orderId);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static boolean filled(BaseCallback cb, String... namesAndValues) {
        for (int i = 0; i < namesAndValues.length; i += 2) {
            if (empty(namesAndValues[i + 1])) {
                cb.onError(400, namesAndValues[i] + "不能为空");
                return false;
            }
        }
        return true;
    }

    private static boolean phoneChecked(String phone, BaseCallback cb) {
        if (phone != null && phone.matches("1\\d{10}")) return true;
        cb.onError(400, "手机号格式错误");
        return false;
    }

    private static boolean priceChecked(String price, BaseCallback cb) {
        try {
            if (Double.parseDouble(price) > 0) return true;
        } catch (RuntimeException e) {
            // not a number
        }
        cb.onError(400, "价格错误");
        return false;
    }

    /** Answers {"code":200,"api":api,"data":{name: value, …}} (nulls left out). */
    private void answer(BaseCallback cb, String api, Object... namesAndValues) {
        if (appId == null && !"initSDK".equals(api)) {
            cb.onError(-1, "SDK未初始化");
            return;
        }
        try {
            JSONObject data = new JSONObject();
            for (int i = 0; i < namesAndValues.length; i += 2) {
                Object value = namesAndValues[i + 1];
                data.put((String) namesAndValues[i], value instanceof String[] ? new JSONArray(value) : value);
            }
            cb.onSuccess(new JSONObject().put("code", 200).put("api", api).put("data", data).toString());
        } catch (Exception e) {
            cb.onError(500, String.valueOf(e));
        }
    }
}
