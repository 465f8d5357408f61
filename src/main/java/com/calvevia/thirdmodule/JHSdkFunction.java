/*
 * Connects a host game to three outside services: the AppLog analytics tracker, a trading SDK
 * driven by JSON commands, and an RTC voice view module. One lazily created instance holds all
 * state, so every caller shares the same flags, ids and callback listener. For trading,
 * initTrading sets init_trading once the SDK reports success; until then startTrading only retries
 * the init and fails the request. Each command's "index" is echoed back through TradingCallBack.
 * Photo and camera picks span several Activity hooks: startTrading records the index,
 * tradingPermissionsResult launches the picker, tradingActivityResult stores the outcome and
 * tradingWindowFocusChanged delivers it.
 */
package com.calvevia.thirdmodule;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.ILogger;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.game.GameReportHelper;
import com.hy.trading.TradingSDKManager;
import com.hy.trading.bean.AppParamDataBean;
import com.hy.trading.callback.BaseCallback;
import com.hy.trading.callback.InitCallback;
import com.hy.trading.callback.SendSmsCallback;
import com.hy.trading.user.bean.LoginDataBean;
import com.hy.trading.user.bean.UserDataBean;
import com.hy.trading.user.callback.CheckAuthenticationCallback;
import com.hy.trading.user.callback.LoginCallback;
import com.hy.trading.user.callback.UserAuthenticationCallback;
import com.hy.trading.user.callback.UserInfoCallback;
import com.calvevia.thirdmodule.trading.TradingCallBack;
import com.calvevia.thirdmodule.trading.TradingUtils;
import com.galravex.lib.authentication.RTCViewModuleInterface;
import com.galravex.lib.authentication.SDKServiceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide facade; every public method reads or writes the shared fields below, so callers
 * must go through getInstance rather than constructing their own copy.
 */
public class JHSdkFunction {
    /**
     * Lazily created singleton; assigned only inside getInstance and never cleared, so it lives
     * for the whole process.
     */
    private static JHSdkFunction instance;

    /**
     * Log tag used by showLog and by several direct Log.d calls; the direct calls log whether or
     * not is_debug is set.
     */
    private final String TAG = "sdkiiiii";

    /**
     * Double-checked creation: the unsynchronized first check skips locking once the instance
     * exists, and the second check inside the lock stops two threads that both saw null from each
     * building an instance.
     */
    public static JHSdkFunction getInstance() {
        if (instance == null) {
            synchronized (JHSdkFunction.class) {
                if (instance == null) {
                    instance = new JHSdkFunction();
                }
            }
        }
        return instance;
    }

    /**
     * Public debug switch; it only gates messages sent through showLog, not the direct Log.d calls
     * or the AppLog logger.
     */
    public boolean is_debug;

    public boolean getIs_debug() {
        return is_debug;
    }

    public void setIs_debug(boolean is_debug) {
        this.is_debug = is_debug;
    }

    //巨量初始化
    private boolean init_juliang;

    /**
     * Configures and starts the AppLog tracker, then sets init_juliang so the jl* event methods
     * start forwarding; events sent before this call are dropped, not queued. The Activity is
     * passed both as the context and as the Activity argument of AppLog.init. Calling it again
     * re-runs init with the new APP_ID and CHANNEL.
     */
    public void initJuliangSDK(Activity activity, String APP_ID, String CHANNEL) {
        //初始化参数配置类
        InitConfig config = new InitConfig(APP_ID, CHANNEL);
        config.setUriConfig(0);
        // Device identifier collection (IMEI, MAC, Android ID) is switched off, while automatic
        // page tracking stays on.
        config.setImeiEnable(false);
        config.setAutoTrackEnabled(true);
        config.setLogEnable(false);
        config.setMacEnable(false);
        config.setAndroidIdEnabled(false);
        config.setEnablePlay(true);
        // Routes every SDK log line to Logcat under its own tag, independent of is_debug; the
        // Throwable argument is ignored, so stack traces from the SDK are not printed.
        config.setLogger(new ILogger() {
            @Override
            public void log(String s, Throwable throwable) {
                Log.d("sdkiiiiijuliang", s);
            }
        });
        //初始化统计
        AppLog.setEncryptAndCompress(true);//加密
        // Encryption and compression are set on AppLog before init so they are in place when the
        // tracker starts; init_juliang is set only after init returns without throwing.
        AppLog.init(activity, config, activity);
        init_juliang = true;
    }

    /**
     * Reports a registration event named by the registration method; the result is hard-coded as
     * successful, so failed registrations are not reported through this call. Does nothing before
     * initJuliangSDK.
     */
    public void jlRegisterEvent(String method) {
        if (init_juliang) {
            boolean success = true; //该次注册是否成功
            GameReportHelper.onEventRegister(method, success);
        }
    }

    //巨量支付事件统计
    public void jlPayEvent(String contentName, String contentId, String paymentChannel, boolean success, int currencyAmount) {
        // Sends a purchase event with a fixed content type "custom", quantity 1 and currency
        // "CNY"; currencyAmount is passed through unchanged. For example jlPayEvent("Gems", "g1",
        // "wx", true, 6) records one "Gems" item with id "g1" paid by "wx" for 6, marked
        // successful.
        if (init_juliang) {
            GameReportHelper.onEventPurchase("custom", contentName, contentId, 1, paymentChannel, "CNY", success, currencyAmount);
        }
    }

    //巨量自定义事件
    public void jlCustomEvent(String eventName, JSONObject jsonObject) {
        // Forwards the event name and the JSON object as event properties; silently ignored until
        // initJuliangSDK has run.
        if (init_juliang) {
            AppLog.onEventV3(eventName, jsonObject);
        }

    }


    //交易行
    //初始化
    private boolean init_trading;
    /**
     * App id and key are kept so startTrading can repeat the init with the same credentials when
     * the first attempt has not succeeded.
     */
    private String tradind_appid;
    private String trading_appkey;
    /**
     * Reference to the SDK singleton, set in initTrading; every trading action calls through it.
     */
    private TradingSDKManager tradingSDKManager;
    /**
     * Listener that receives every trading result; setTradingListener must run before startTrading
     * or the permission and result hooks, since all of them report through it.
     */
    private TradingCallBack tradingCallBack;
    /**
     * CAMERA and PHOTO are matched as request codes in tradingActivityResult; CAMERAPRESS and
     * PHOTOPRESS are matched in tradingPermissionsResult. The code that launches those requests
     * must use the same values.
     */
    public final static int CAMERA = 1;
    public final static int PHOTO = 2;
    public final static int CAMERAPRESS = 3;
    public final static int PHOTOPRESS = 4;

    /**
     * Starts the asynchronous SDK init. init_trading turns true only in onSuccess; initSuccess is
     * ignored, and onError is only logged in debug mode, with no callback to the listener, so the
     * flag stays false and the next startTrading retries.
     */
    public void initTrading(Activity activity, String appId, String appKey) {
        tradind_appid = appId;
        trading_appkey = appKey;
        tradingSDKManager = TradingSDKManager.INSTANCE;
        tradingSDKManager.initSDK(tradind_appid, trading_appkey, activity.getPackageName(), activity, new InitCallback() {
            @Override
            public void initSuccess(AppParamDataBean data) {
            }

            @Override
            public void onSuccess(String s) {
                init_trading = true;
            }

            @Override
            public void onError(Integer errorCode, String message) {
                showLog(String.format("trading init fail code = %d & msg = %s", errorCode, message));
            }
        });
    }

    /**
     * Replaces the single listener; results of requests already in flight go to whichever listener
     * is set when they complete.
     */
    public void setTradingListener(TradingCallBack back) {
        tradingCallBack = back;
    }

    /**
     * Dispatches one trading command of the form {"action": ..., "params": {...}, "index": n}. All
     * three keys are required, and params must be an object even for actions that read nothing
     * from it. Each branch calls one SDK method and relays its raw result string via
     * successCallBack(s, index) or failCallBack(code, message, index). An unknown action falls
     * through every branch with no callback at all.
     */
    public void startTrading(Activity activity, JSONObject funcJson) {
        // A null command returns without any callback, so the caller gets no response for it.
        if (funcJson == null) {
            return;
        }
        try {
            String action = funcJson.getString("action");
            JSONObject params = funcJson.getJSONObject("params");
            // The caller's request number; it is captured by every anonymous callback so
            // asynchronous replies can be matched to their requests.
            Integer index = funcJson.getInt("index");
            // Before init has succeeded, the command is not queued: init is retried with the
            // stored credentials and the request fails at once with -1, so the caller must send it
            // again later.
            if (!init_trading) {
                initTrading(activity, tradind_appid, trading_appkey);
                tradingCallBack.failCallBack(-1, "交易行初始化未完成,请稍后再试", index);
                return;
            }
            // Re-fetches the app parameters with the stored credentials and returns the raw result
            // string; the parsed AppParamDataBean is ignored.
            if (action.equals("chargeState")) {//开关
                tradingSDKManager.getAppParams(tradind_appid, trading_appkey, activity.getPackageName(), new InitCallback() {
                    @Override
                    public void initSuccess(AppParamDataBean data) {
                    }

                    @Override
                    public void onSuccess(String s) {
                        tradingCallBack.successCallBack(s, index);
                    }

                    @Override
                    public void onError(Integer errorCode, String message) {
                        tradingCallBack.failCallBack(errorCode, message, index);
                    }
                });
            } else if (action.equals("login")) {
                // server_id is read as a string here and in PhoneLogin, while most other actions
                // read it as a long, so the caller must send a type that the getter accepts.
                String gameToken = params.getString("gameToken");
                String server_id = params.getString("server_id");
                long game_id = params.getLong("game_id");
                tradingSDKManager.gameTokenLogin(game_id, gameToken, server_id, new LoginCallback() {
                    @Override
                    public void loginSuccess(LoginDataBean data) {
                    }

                    @Override
                    public void onSuccess(String s) {
                        Log.d("sdkiiiii", "gameTokenLogin  onSuccess");
                        tradingCallBack.successCallBack(s, index);
                    }

                    @Override
                    public void onError(Integer errorCode, String message) {
                        tradingCallBack.failCallBack(errorCode, message, index);
                    }
                });
            } else if (action.equals("login_get_phone_code")) {
                String phone = params.getString("phone");
                tradingSDKManager.sendSmsForPhoneLogin(phone, new SendSmsCallback() {
                    @Override
                    public void onSuccess(String s) {
                        tradingCallBack.successCallBack(s, index);
                    }

                    @Override
                    public void onError(Integer errorCode, String message) {
                        tradingCallBack.failCallBack(errorCode, message, index);
                    }
                });
            } else if (action.equals("get_phone_code")) {
                String phone = params.getString("phone");
                tradingSDKManager.sendSmsForVerifyCode(phone, new SendSmsCallback() {
                    @Override
                    public void onSuccess(String s) {
                        tradingCallBack.successCallBack(s, index);
                    }

                    @Override
                    public void onError(Integer errorCode, String message) {
                        tradingCallBack.failCallBack(errorCode, message, index);
                    }
                });
            } else if (action.equals("PhoneLogin")) {
                // Logs in with a phone number, its SMS code and the game token; like the other
                // login, the LoginDataBean callback is ignored and only the raw string is relayed.
                long game_id = params.getLong("game_id");
                String phone = params.getString("phone");//手机号
                String code = params.getString("code");//验证码
                String gameToken = params.getString("gameToken");
                String server_id = params.getString("server_id");
                tradingSDKManager.gamePhoneLoginWithGameToken(game_id, phone, code, gameToken, server_id, new LoginCallback() {
                    @Override
                    public void loginSuccess(LoginDataBean data) {
                    }

                    @Override
                    public void onSuccess(String s) {
                        tradingCallBack.successCallBack(s, index);
                    }

                    @Override
                    public void onError(Integer errorCode, String message) {
                        tradingCallBack.failCallBack(errorCode, message, index);
                    }
                });
            } else if (action.equals("checkAuthentication")) {
                // The boolean passed to checkSuccess is ignored; the caller reads the
                // authentication state from the raw onSuccess string.
                tradingSDKManager.checkAuthentication(new CheckAuthenticationCallback() {
                    @Override
                    public void checkSuccess(boolean b) {
                    }

                    @Override
                    public void onSuccess(String s) {
                        tradingCallBack.successCallBack(s, index);
                    }

                    @Override
                    public void onError(Integer errorCode, String message) {
                        tradingCallBack.failCallBack(errorCode, message, index);
                    }
                });
            } else if (action.equals("selectFromPhotoAlbum")) {
                // No callback is sent from this branch; the index is stored because the picked
                // image arrives later through tradingPermissionsResult, tradingActivityResult and
                // tradingWindowFocusChanged. Only one pending pick is tracked, so a second pick
                // request overwrites the first index.
                trading_index = index;
                TradingUtils.selectFromPhotoAlbum(activity);
            } else if (action.equals("selectFromCamera")) {
                // Same deferred flow as the album branch; the camera path also needs the Uri
                // stored in tradingPermissionsResult.
                trading_index = index;
                TradingUtils.selectFromCamera(activity);
            } else if (action.equals("userAuthentication")) {
                String path1 = params.getString("path1");//正面
                String path2 = params.getString("path2");//反面
                // Argument order to the SDK is path2 (back side) first, then path1 (front side).
                tradingSDKManager.userAuthentication(path2, path1, new UserAuthenticationCallback() {
                    @Override
                    public void authenticationSuccess(boolean b) {
                    }

                    @Override
                    public void onSuccess(String s) {
                        tradingCallBack.successCallBack(s, index);
                    }

                    @Override
                    public void onError(Integer errorCode, String message) {
                        tradingCallBack.failCallBack(errorCode, message, index);
                    }
                });
            } else if (action.equals("userInfo")) {
                tradingSDKManager.getUserInfo(new UserInfoCallback() {
                    @Override
                    public void userInfoSuccess(UserDataBean data) {
                    }

                    @Override
                    public void onSuccess(String s) {
                        tradingCallBack.successCallBack(s, index);
                    }

                    @Override
                    public void onError(Integer errorCode, String message) {
                        tradingCallBack.failCallBack(errorCode, message, index);
                    }
                });
            } else if (action.equals("commodityList")) {
                long game_id = params.getLong("game_id");//游戏所在的id
                int type = params.getInt("type");//对应于赞云类型
                String role_id = params.getString("role_id");//对应于赞云链接参数
                long server_id = params.getLong("server_id");//对应于赞云链接参数
                // Optional numeric filters default to -1 and are sent as null when absent, so a
                // caller cannot pass -1 itself as a real value. Paging defaults to page 1 with 10
                // items, and the three ordering keys and role_name default to an empty string.
                // Example: params with only game_id, type, role_id and server_id send role_type
                // null, coin_config_id null, page 1, pagenum 10.
                int role_type = -1;
                if (params.has("role_type")) {
                    role_type = params.getInt("role_type");//对应于赞云链接参数
                }
                long coin_config_id = -1;
                if (params.has("coin_config_id")) {
                    coin_config_id = params.getLong("coin_config_id");//对应于赞云链接参数
                }
                int page = params.has("page") ? params.getInt("page") : 1;  //page
                int pagenum = params.has("pagenum") ? params.getInt("pagenum") : 10;//pagenum
                String order_price = params.has("order_price") ? params.getString("order_price") : "";//价格(-1默认或0降序或1升序)
                String order_level = params.has("order_level") ? params.getString("order_level") : "";//等级(默认或0降序或1升序)
                String order_coin_num = params.has("order_coin_num") ? params.getString("order_coin_num") : "";//游戏币数量(默认无或0降序或1升序)
                String role_name = params.has("role_name") ? params.getString("role_name") : "";
                // -1 表示未传入，按 null 交给 SDK
                tradingSDKManager.getCommodityList(game_id, type, role_id, role_type == -1 ? null : role_type, coin_config_id == -1 ? null : coin_config_id, page, pagenum, order_price, order_level, order_coin_num,
                        server_id, role_name, new BaseCallback() {
                            @Override
                            public void onSuccess(String s) {
                                tradingCallBack.successCallBack(s, index);
                            }

                            @Override
                            public void onError(Integer errorCode, String message) {
                                tradingCallBack.failCallBack(errorCode, message, index);
                            }
                        });
            } else if (action.equals("commodityInfo")) {
                long commodity_id = params.getLong("commodity_id");//商品id
                tradingSDKManager.getCommodityInfo(commodity_id, new BaseCallback() {
                    @Override
                    public void onSuccess(String s) {
                        tradingCallBack.successCallBack(s, index);
                    }

                    @Override
                    public void onError(Integer errorCode, String message) {
                        tradingCallBack.failCallBack(errorCode, message, index);
                    }
                });
            } else if (action.equals("orderPlace")) {
                // Every order field is required; a missing key throws JSONException and is
                // reported through the catch block with code -1.
                long commodity_id = params.getLong("commodity_id");//商品id
                long game_id = params.getLong("game_id");//游戏所在的id
                String role_id = params.getString("role_id");//购买所在的角色id
                String role = params.getString("role");//购买所在的角色名字
                String level = params.getString("level");//购买所在的角色等级
                String server_name = params.getString("server_name");//服务器名称
                long server_id = params.getLong("server_id");//角色所在服务id
                tradingSDKManager.placeOrder(commodity_id, game_id, role_id, role, level, server_name, server_id, new BaseCallback() {
                    @Override
                    public void onSuccess(String s) {
                        tradingCallBack.successCallBack(s, index);
                    }

                    @Override
                    public void onError(Integer errorCode, String message) {
                        tradingCallBack.failCallBack(errorCode, message, index);
                    }
                });
            } else if (action.equals("targetCommodity")) {
                String uid = params.getString("uid");//用户id
                String role_id = params.getString("role_id");//对应于赞云链接参数
                long server_id = params.getLong("server_id");//对应于赞云链接参数
                long game_id = params.getLong("game_id");//对应于赞云链接参数
                // type is optional (-1 becomes null); order_price defaults to null here, whereas
                // commodityList defaults its ordering keys to an empty string.
                int type = -1;//对应于赞云类型
                if (params.has("type")) {
                    type = params.getInt("type");//对应于赞云链接参数
                }
                int page = params.has("page") ? params.getInt("page") : 1;  //page
                int pagenum = params.has("pagenum") ? params.getInt("pagenum") : 10;//pagenum
                String order_price = params.has("order_price") ? params.getString("order_price") : null;//价格时间降序(默认降序)
                tradingSDKManager.targetMineCommodity(game_id, uid, page, pagenum, role_id, server_id, type == -1 ? null : type, order_price, new BaseCallback() {
                    @Override
                    public void onSuccess(String s) {
                        tradingCallBack.successCallBack(s, index);
                    }

                    @Override
                    public void onError(Integer errorCode, String message) {
                        tradingCallBack.failCallBack(errorCode, message, index);
                    }
                });
            } else if (action.equals("cancelPay")) {
                // order_id is read as a string here and in payOrder, but as a long in orderStatus.
                String order_id = params.getString("order_id");//订单id
                tradingSDKManager.cancelOrder(order_id, new BaseCallback() {
                    @Override
                    public void onSuccess(String s) {
                        tradingCallBack.successCallBack(s, index);
                    }

                    @Override
                    public void onError(Integer errorCode, String message) {
                        tradingCallBack.failCallBack(errorCode, message, index);
                    }
                });
            } else if (action.equals("coinType")) {
                tradingSDKManager.saleCurrencyList(new BaseCallback() {
                    @Override
                    public void onSuccess(String s) {
                        tradingCallBack.successCallBack(s, index);
                    }

                    @Override
                    public void onError(Integer errorCode, String message) {
                        tradingCallBack.failCallBack(errorCode, message, index);
                    }
                });
            } else if (action.equals("checkConsignmentSwitch")) {//检测是否开放寄售
                // Checks whether consignment is open for the given game and server; the result is
                // relayed raw.
                long game_id = params.getLong("game_id");//游戏id
                long server_id = params.getLong("server_id");//服务器id
                tradingSDKManager.checkConsignmentSwitch(game_id, server_id, new BaseCallback() {
                    @Override
                    public void onSuccess(String s) {
                        tradingCallBack.successCallBack(s, index);
                    }

                    @Override
                    public void onError(Integer errorCode, String message) {
                        tradingCallBack.failCallBack(errorCode, message, index);
                    }
                });
            } else if (action.equals("sellConfig")) {//寄售流程签署
                tradingSDKManager.sellConfig(new BaseCallback() {
                    @Override
                    public void onSuccess(String s) {
                        tradingCallBack.successCallBack(s, index);
                    }

                    @Override
                    public void onError(Integer errorCode, String message) {
                        tradingCallBack.failCallBack(errorCode, message, index);
                    }
                });
            } else if (action.equals("checkUser")) {//查询是否开通寄售
                // account is read as a long, whereas extractApplyFor reads its account key as a
                // string.
                long account = params.getLong("account");
                tradingSDKManager.checkUser(account, new BaseCallback() {
                    @Override
                    public void onSuccess(String s) {
                        tradingCallBack.successCallBack(s, index);
                    }

                    @Override
                    public void onError(Integer errorCode, String message) {
                        tradingCallBack.failCallBack(errorCode, message, index);
                    }
                });
            } else if (action.equals("roleInfo")) {//发布账号查询关联账号对应所有区服角色
                // Looks up roles by the login account name within one server and game.
                String role_name = params.getString("role_name");//登录时账号名
                long server_id = params.getLong("server_id");//服务器id
                long game_id = params.getLong("game_id");//游戏id
                tradingSDKManager.roleInfo(role_name, server_id, game_id, new BaseCallback() {
                    @Override
                    public void onSuccess(String s) {
                        tradingCallBack.successCallBack(s, index);
                    }

                    @Override
                    public void onError(Integer errorCode, String message) {
                        tradingCallBack.failCallBack(errorCode, message, index);
                    }
                });
            } else if (action.equals("sellCoin")) {//游戏币发布
                // Lists game currency for sale. Besides the values read from params, the call
                // passes the fixed literals 1, "", "" and 0 in the positions shown;
                // target_rolename is optional and null when absent.
                long game_id = params.getLong("game_id");//游戏类型对应于赞云game_id
                long server_id = params.getLong("server_id");//角色所在服务器ID
                String server_name = params.getString("server_name");//角色所在服，对应于服务器名称
                String price = params.getString("price");//售价
                String role_id = params.getString("role_id");//对应于赞云链接参数
                String role = params.getString("role");//游戏内的角色名，对应于赞云链接参数
                long role_level = params.getLong("role_level");//角色等级
                String target_rolename = params.has("target_rolename") ? params.getString("target_rolename") : null;//目标角色名称
                long coin_num = params.getLong("coin_num");//游戏币数量
                long coin_id = params.getLong("coin_id");//游戏币id

                tradingSDKManager.gameCurrencyGrounding(game_id, 1, server_id, server_name, "", "", price, role_id, role, 0, role_level, target_rolename,
                        coin_num, coin_id, new BaseCallback() {
                            @Override
                            public void onSuccess(String s) {
                                tradingCallBack.successCallBack(s, index);
                            }

                            @Override
                            public void onError(Integer errorCode, String message) {
                                tradingCallBack.failCallBack(errorCode, message, index);
                            }
                        });
            } else if (action.equals("sellAccount")) {//发布账号
                // Publishes a role for sale. Eight item arrays (equip, clothes, bag, status,
                // attribute, skill, title, warehouse) are required and converted by
                // TradingUtils.JSONArray2Array; the seven hero_* arrays are optional and stay null
                // when absent. target_account -1 means none and is sent as null.
                int ablity = params.getInt("ablity");//是否有七天无理由 1:有7天无理由 0:没有7天无理由
                long game_id = params.getLong("game_id");//游戏类型对应于对应于赞云game_id
                long server_id = params.getLong("server_id");//角色所在服务器ID
                String server_name = params.getString("server_name");//角色所在服，对应于服务器名称
                String price = params.getString("price");//售价
                // Logs the price directly through Log.d, so it appears even when is_debug is
                // false.
                Log.d(TAG, "GN_TradingBank_Interface: " + price);
                String role_id = params.getString("role_id");//对应于赞云链接参数
                String role = params.getString("role");//level 游戏内的 角色名，对应于赞云链接参数
                int sex = params.getInt("sex");//性别 1=男 2=女
                int vip = params.getInt("vip");//vip
                long role_level = params.getLong("role_level");//角色等级
                long target_account = -1;//目标账号ID
                if (params.has("target_account")) {
                    target_account = params.getLong("target_account");
                }
                int role_type = params.getInt("role_type");//0:官包 1:渠道包
                int new_version = params.getInt("new_version");//0=旧版  1=新版(打开
                String[] equip = TradingUtils.JSONArray2Array(params.getJSONArray("equip"));//装备 json_array
                String[] clothes = TradingUtils.JSONArray2Array(params.getJSONArray("clothes"));//时装
                String[] bag = TradingUtils.JSONArray2Array(params.getJSONArray("bag"));//包裹
                String[] status = TradingUtils.JSONArray2Array(params.getJSONArray("status"));//状态
                String[] attribute = TradingUtils.JSONArray2Array(params.getJSONArray("attribute"));//属性
                String[] skill = TradingUtils.JSONArray2Array(params.getJSONArray("skill"));//技能
                String[] title = TradingUtils.JSONArray2Array(params.getJSONArray("title"));//称号
                String[] warehouse = TradingUtils.JSONArray2Array(params.getJSONArray("warehouse"));//仓库
                //英雄列表
                String[] hero_attribute = null;
                if (params.has("hero_attribute")) {
                    hero_attribute = TradingUtils.JSONArray2Array(params.getJSONArray("hero_attribute"));//属性
                }
                String[] hero_clothes = null;
                if (params.has("hero_clothes")) {
                    hero_clothes = TradingUtils.JSONArray2Array(params.getJSONArray("hero_clothes"));//时装
                }
                String[] hero_bag = null;
                if (params.has("hero_bag")) {
                    hero_bag = TradingUtils.JSONArray2Array(params.getJSONArray("hero_bag"));//包裹
                }
                String[] hero_status = null;
                if (params.has("hero_status")) {
                    hero_status = TradingUtils.JSONArray2Array(params.getJSONArray("hero_status"));//状态
                }
                String[] hero_equip = null;
                if (params.has("hero_equip")) {
                    hero_equip = TradingUtils.JSONArray2Array(params.getJSONArray("hero_equip"));//装备
                }
                String[] hero_skill = null;
                if (params.has("hero_skill")) {
                    hero_skill = TradingUtils.JSONArray2Array(params.getJSONArray("hero_skill"));//技能
                }
                String[] hero_title = null;
                if (params.has("hero_title")) {
                    hero_title = TradingUtils.JSONArray2Array(params.getJSONArray("hero_title"));//称号
                }
                // Uses the same fixed literals 1, "" and "" as publishAccountCheck, so the two
                // calls agree on those fields.
                tradingSDKManager.gameRoleGrounding(ablity, game_id, 1, server_id, server_name, price, role_id, role, sex, vip, role_level, target_account == -1 ? null : target_account,
                        role_type, "", "", new_version,
                        equip, clothes, bag, status, attribute, skill, title, warehouse, hero_attribute, hero_clothes, hero_bag,
                        hero_status, hero_equip, hero_skill, hero_title, new BaseCallback() {
                            @Override
                            public void onSuccess(String s) {
                                tradingCallBack.successCallBack(s, index);
                            }

                            @Override
                            public void onError(Integer errorCode, String message) {
                                tradingCallBack.failCallBack(errorCode, message, index);
                            }
                        });
            } else if (action.equals("publishAccountCheck")) {//发布账号检查
                // Takes the same scalar fields as sellAccount but no item arrays, and sends them
                // to the SDK's pre-publish check with the same null mapping for target_account.
                String role_id = params.getString("role_id");
                int ablity = params.getInt("ablity");//是否有七天无理由 1:有7天无理由 0:没有7天无理由
                long game_id = params.getLong("game_id");//游戏类型对应于对应于赞云game_id
                long server_id = params.getLong("server_id");//角色所在服务器ID
                String server_name = params.getString("server_name");//角色所在服，对应于服务器名称
                String price = params.getString("price");//售价
                Log.d(TAG, "GN_TradingBank_Interface: " + price);
                String role = params.getString("role");//level 游戏内的 角色名，对应于赞云链接参数
                int sex = params.getInt("sex");//性别 1=男 2=女
                int vip = params.getInt("vip");//vip
                long role_level = params.getLong("role_level");//角色等级
                long target_account = -1;//目标账号ID
                if (params.has("target_account")) {
                    target_account = params.getLong("target_account");
                }
                int role_type = params.getInt("role_type");//0:官包 1:渠道包
                int new_version = params.getInt("new_version");//0=旧版  1=新版(打开
                tradingSDKManager.publishAccountCheck(ablity, game_id, 1, server_id, server_name, price, role_id, role, sex, vip, role_level, target_account == -1 ? null : target_account,
                        role_type, "", "", new_version, new BaseCallback() {
                            @Override
                            public void onSuccess(String s) {
                                tradingCallBack.successCallBack(s, index);
                            }

                            @Override
                            public void onError(Integer errorCode, String message) {
                                tradingCallBack.failCallBack(errorCode, message, index);
                            }
                        });
            } else if (action.equals("uploadImg")) {//"position":1-5对应于:账号截图,背包截图,钻石截图,其他1,其他2
                // position is passed as a string; the note on this action maps values 1 to 5 to
                // the different screenshot slots.
                String position = params.getString("position");
                String role_id = params.getString("role_id");
                String path = params.getString("path");
                tradingSDKManager.uploadFile(position, role_id, path, new BaseCallback() {
                    @Override
                    public void onSuccess(String s) {
                        tradingCallBack.successCallBack(s, index);
                    }

                    @Override
                    public void onError(Integer errorCode, String message) {
                        tradingCallBack.failCallBack(errorCode, message, index);
                    }
                });
            } else if (action.equals("myCommodity")) {
                // Lists the caller's own commodities with the same paging defaults (page 1, 10
                // items) as the other list actions.
                String uid = params.getString("uid");
                String role_id = params.getString("role_id");
                long server_id = params.getLong("server_id");
                int page = params.has("page") ? params.getInt("page") : 1;
                int pagenum = params.has("pagenum") ? params.getInt("pagenum") : 10;
                long game_id = params.getLong("game_id");
                tradingSDKManager.commodityList(uid, game_id, page, pagenum, server_id, role_id, new BaseCallback() {
                    @Override
                    public void onSuccess(String s) {
                        tradingCallBack.successCallBack(s, index);
                    }

                    @Override
                    public void onError(Integer errorCode, String message) {
                        tradingCallBack.failCallBack(errorCode, message, index);
                    }
                });
            } else if (action.equals("onShelf")) {
                // onShelf, downShelf, modifyPrice and takeBack all identify the item by a long
                // commodity_id.
                long commodity_id = params.getLong("commodity_id");
                tradingSDKManager.onShelf(commodity_id, new BaseCallback() {
                    @Override
                    public void onSuccess(String s) {
                        tradingCallBack.successCallBack(s, index);
                    }

                    @Override
                    public void onError(Integer errorCode, String message) {
                        tradingCallBack.failCallBack(errorCode, message, index);
                    }
                });
            } else if (action.equals("downShelf")) {
                long commodity_id = params.getLong("commodity_id");
                tradingSDKManager.offShelf(commodity_id, new BaseCallback() {
                    @Override
                    public void onSuccess(String s) {
                        tradingCallBack.successCallBack(s, index);
                    }

                    @Override
                    public void onError(Integer errorCode, String message) {
                        tradingCallBack.failCallBack(errorCode, message, index);
                    }
                });
            } else if (action.equals("modifyPrice")) {
                long commodity_id = params.getLong("commodity_id");
                // Unlike the string prices elsewhere, this price is read with getInt, which
                // truncates a fractional number, so 12.9 is sent as 12.
                int price = params.getInt("price");//价格
                tradingSDKManager.modifyPrice(commodity_id, price, new BaseCallback() {
                    @Override
                    public void onSuccess(String s) {
                        tradingCallBack.successCallBack(s, index);
                    }

                    @Override
                    public void onError(Integer errorCode, String message) {
                        tradingCallBack.failCallBack(errorCode, message, index);
                    }
                });
            } else if (action.equals("takeBack")) {//删除商品
                long commodity_id = params.getLong("commodity_id");
                tradingSDKManager.takeBackCommodity(commodity_id, new BaseCallback() {
                    @Override
                    public void onSuccess(String s) {
                        tradingCallBack.successCallBack(s, index);
                    }

                    @Override
                    public void onError(Integer errorCode, String message) {
                        tradingCallBack.failCallBack(errorCode, message, index);
                    }
                });
            } else if (action.equals("takeBackRole")) {
                // Withdraws a role by its string role_id rather than by commodity id.
                String role_id = params.getString("role_id");//role_id
                tradingSDKManager.takeBackRole(role_id, new BaseCallback() {
                    @Override
                    public void onSuccess(String s) {
                        tradingCallBack.successCallBack(s, index);
                    }

                    @Override
                    public void onError(Integer errorCode, String message) {
                        tradingCallBack.failCallBack(errorCode, message, index);
                    }
                });
            } else if (action.equals("onShelfLimit")) {
                tradingSDKManager.onShelfTimeLimit(new BaseCallback() {
                    @Override
                    public void onSuccess(String s) {
                        tradingCallBack.successCallBack(s, index);
                    }

                    @Override
                    public void onError(Integer errorCode, String message) {
                        tradingCallBack.failCallBack(errorCode, message, index);
                    }
                });
            } else if (action.equals("verifyCodeOpenConsignmentSwitch")) {
                // Opens the consignment switch using an SMS verification code together with the
                // game token and ids.
                long game_id = params.getLong("game_id");
                String code = params.getString("code");//验证码
                String gameToken = params.getString("gameToken");
                long server_id = params.getLong("server_id");
                tradingSDKManager.verifyCodeOpenConsignmentSwitch(code, game_id, gameToken, server_id, new BaseCallback() {
                    @Override
                    public void onSuccess(String s) {
                        tradingCallBack.successCallBack(s, index);
                    }

                    @Override
                    public void onError(Integer errorCode, String message) {
                        tradingCallBack.failCallBack(errorCode, message, index);
                    }
                });
            } else if (action.equals("userMoneyBalance")) {
                // The following actions take no parameters and relay the SDK's raw result string.
                tradingSDKManager.userMoneyBalance(new BaseCallback() {
                    @Override
                    public void onSuccess(String s) {
                        tradingCallBack.successCallBack(s, index);
                    }

                    @Override
                    public void onError(Integer errorCode, String message) {
                        tradingCallBack.failCallBack(errorCode, message, index);
                    }
                });
            } else if (action.equals("getTradeId")) {//获取渠道id
                tradingSDKManager.getTradeId(new BaseCallback() {
                    @Override
                    public void onSuccess(String s) {
                        tradingCallBack.successCallBack(s, index);
                    }

                    @Override
                    public void onError(Integer errorCode, String message) {
                        tradingCallBack.failCallBack(errorCode, message, index);
                    }
                });
            } else if (action.equals("extractAccountInfo")) {
                tradingSDKManager.extractAccountInfo(new BaseCallback() {
                    @Override
                    public void onSuccess(String s) {
                        tradingCallBack.successCallBack(s, index);
                    }

                    @Override
                    public void onError(Integer errorCode, String message) {
                        tradingCallBack.failCallBack(errorCode, message, index);
                    }
                });
            } else if (action.equals("extractConfig")) {
                tradingSDKManager.extractConfig(new BaseCallback() {
                    @Override
                    public void onSuccess(String s) {
                        tradingCallBack.successCallBack(s, index);
                    }

                    @Override
                    public void onError(Integer errorCode, String message) {
                        tradingCallBack.failCallBack(errorCode, message, index);
                    }
                });
            } else if (action.equals("extractRedPoint")) {
                tradingSDKManager.extractRedPoint(new BaseCallback() {
                    @Override
                    public void onSuccess(String s) {
                        tradingCallBack.successCallBack(s, index);
                    }

                    @Override
                    public void onError(Integer errorCode, String message) {
                        tradingCallBack.failCallBack(errorCode, message, index);
                    }
                });
            } else if (action.equals("extractApplyFor")) {
                String account = params.getString("account");
                // The withdrawal amount arrives as a decimal and is sent in hundredths.
                double money = params.getDouble("money");
                long game_id = params.getLong("game_id");
                long server_id = params.getLong("server_id");
                // Rounds to the nearest whole hundredth: money 12.34 gives 1234, money 0.5 gives
                // 50, and 12.345 gives round(1234.5) = 1235.
                long amountLong = Math.round(money * 100);
                // Sends the fixed platform string "android" alongside the amount.
                tradingSDKManager.extractApplyFor(account, "android", amountLong, game_id, server_id, new BaseCallback() {
                    @Override
                    public void onSuccess(String s) {
                        tradingCallBack.successCallBack(s, index);
                    }

                    @Override
                    public void onError(Integer errorCode, String message) {
                        tradingCallBack.failCallBack(errorCode, message, index);
                    }
                });
            } else if (action.equals("extractRecordList")) {
                // Paging defaults match the other list actions: page 1, 10 entries.
                int page = params.has("page") ? params.getInt("page") : 1;
                int pagenum = params.has("pagenum") ? params.getInt("pagenum") : 10;
                tradingSDKManager.extractRecordList(page, pagenum, new BaseCallback() {
                    @Override
                    public void onSuccess(String s) {
                        tradingCallBack.successCallBack(s, index);
                    }

                    @Override
                    public void onError(Integer errorCode, String message) {
                        tradingCallBack.failCallBack(errorCode, message, index);
                    }
                });
            } else if (action.equals("extractRecordDetails")) {
                // The record id is read as an int here but as a long when cancelling an
                // application.
                int id = params.getInt("id");
                tradingSDKManager.extractRecordDetails(id, new BaseCallback() {
                    @Override
                    public void onSuccess(String s) {
                        tradingCallBack.successCallBack(s, index);
                    }

                    @Override
                    public void onError(Integer errorCode, String message) {
                        tradingCallBack.failCallBack(errorCode, message, index);
                    }
                });
            } else if (action.equals("cancelExtractApplyFor")) {
                long id = params.getLong("id");
                tradingSDKManager.cancelExtractApplyFor(id, new BaseCallback() {
                    @Override
                    public void onSuccess(String s) {
                        tradingCallBack.successCallBack(s, index);
                    }

                    @Override
                    public void onError(Integer errorCode, String message) {
                        tradingCallBack.failCallBack(errorCode, message, index);
                    }
                });
            } else if (action.equals("getFinishOrderList")) {
                String role_id = params.getString("role_id");
                int type = params.getInt("type");
                int page = params.has("page") ? params.getInt("page") : 1;
                int pagenum = params.has("pagenum") ? params.getInt("pagenum") : 10;
                // This key is spelled orderPrice, not order_price as in commodityList and
                // targetCommodity, and defaults to null.
                String orderPrice = params.has("orderPrice") ? params.getString("orderPrice") : null;
                tradingSDKManager.getFinishOrderList(page, pagenum, role_id, type, orderPrice, new BaseCallback() {
                    @Override
                    public void onSuccess(String s) {
                        tradingCallBack.successCallBack(s, index);
                    }

                    @Override
                    public void onError(Integer errorCode, String message) {
                        tradingCallBack.failCallBack(errorCode, message, index);
                    }
                });
            } else if (action.equals("payOrder")) {
                String order_id = params.getString("order_id");
                // price is passed through as a string, with no conversion to hundredths as in
                // extractApplyFor.
                String price = params.getString("price");
                tradingSDKManager.payOrder(order_id, price, new BaseCallback() {
                    @Override
                    public void onSuccess(String s) {
                        tradingCallBack.successCallBack(s, index);
                    }

                    @Override
                    public void onError(Integer errorCode, String message) {
                        tradingCallBack.failCallBack(errorCode, message, index);
                    }
                });
            } else if (action.equals("orderStatus")) {
                // Queries one order by its long id; SDK errors come back asynchronously through
                // onError, not through the catch below.
                long order_id = params.getLong("order_id");
                tradingSDKManager.orderStatus(order_id, new BaseCallback() {
                    @Override
                    public void onSuccess(String s) {
                        tradingCallBack.successCallBack(s, index);
                    }

                    @Override
                    public void onError(Integer errorCode, String message) {
                        tradingCallBack.failCallBack(errorCode, message, index);
                    }
                });
            }
        } catch (JSONException e) {
            // Only JSON parsing errors raised while reading the command land here; optInt returns
            // 0 when "index" itself was absent or unreadable, so such failures are reported under
            // index 0.
            tradingCallBack.failCallBack(-1, e.getMessage(), funcJson.optInt("index"));
        }

    }

    /**
     * Index of the pending photo or camera request, shared by the three lifecycle hooks below;
     * starts at 0 and keeps its last value after delivery.
     */
    private int trading_index = 0;

    /**
     * Must be forwarded from the Activity's permission result. For CAMERAPRESS both of the first
     * two permissions must be granted before the camera starts; for PHOTOPRESS only the first.
     * Other request codes are ignored. Example: grantResults [GRANTED, DENIED] for CAMERAPRESS
     * fails with -1.
     */
    public void tradingPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case CAMERAPRESS://拍照权限
                // The length checks guard against an empty grantResults array, which Android
                // delivers when the permission request is interrupted; that case counts as
                // refusal.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    // The Uri returned by the camera launch is kept because the CAMERA result
                    // reads the image path from it rather than from the returned Intent.
                    trading_photo_uri = TradingUtils.startSelectFromCamera(activity);
                } else {
                    tradingCallBack.failCallBack(-1, "请同意相机和访问文件权限后重试", trading_index);
                }
                break;
            case PHOTOPRESS://相册权限
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    TradingUtils.startSelectFromPhotoAlbum(activity);
                } else {
                    tradingCallBack.failCallBack(-1, "请同意访问文件权限后重试", trading_index);
                }
                break;
        }
    }

    private JSONObject trading_photo_json;
    private JSONObject trading_camera_json;
    private boolean trading_photo_success;
    private boolean trading_camera_success;
    private Uri trading_photo_uri;

    /**
     * Must be forwarded from the Activity's result. Nothing is delivered here: the outcome is
     * stored and reported later by tradingWindowFocusChanged. A cancelled pick stores an empty
     * JSON object with the success flag false, so the later report is a failure rather than
     * silence.
     */
    public void tradingActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case PHOTO://相册
                JSONObject photo_json = new JSONObject();
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // The picked image's Uri is resolved to a file path by
                        // TradingUtils.getFilePath before it is sent on.
                        Uri selectedImageUri = data.getData();
                        String picturePath = TradingUtils.getFilePath(activity, selectedImageUri);
                        photo_json.put("data", picturePath);
                        photo_json.put("code", 200);
                        trading_photo_success = true;
                    } catch (JSONException e) {
                        trading_photo_success = false;
                    }
                } else {
                    trading_photo_success = false;
                }
                // Assigned on every outcome, including failure, because a non-null value is what
                // tells the focus hook that a result is waiting.
                trading_photo_json = photo_json;
                break;
            case CAMERA://相机
                JSONObject camera_json = new JSONObject();
                Log.d(TAG, "onActivityResult: CAMERA");
                if (resultCode == Activity.RESULT_OK) {
                    Log.d(TAG, "ok____");
                    try {
                        // Relies on trading_photo_uri set in tradingPermissionsResult; the
                        // returned Intent is not read for the camera case.
                        camera_json.put("data", TradingUtils.getFilePath(activity, trading_photo_uri));
                        camera_json.put("code", 200);
                        trading_camera_success = true;
                    } catch (JSONException e) {
                        trading_camera_success = false;
                    }
                } else {
                    trading_camera_success = false;
                }
                trading_camera_json = camera_json;
                break;
        }

    }

    /**
     * Delivers the stored photo or camera result once the window regains focus. Photo failures
     * report -2 and camera failures -3, both under trading_index. Each stored JSON is cleared
     * after delivery so later focus changes do not report it twice.
     */
    public void tradingWindowFocusChanged(Activity activity, boolean hasFocus) {
        if (hasFocus) {
            if (trading_photo_json != null) {
                if (trading_photo_success) {
                    tradingCallBack.successCallBack(trading_photo_json.toString(), trading_index);
                } else {
                    tradingCallBack.failCallBack(-2, "获取照片失败", trading_index);
                }
                trading_photo_json = null;
            }
            if (trading_camera_json != null) {
                if (trading_camera_success) {
                    tradingCallBack.successCallBack(trading_camera_json.toString(), trading_index);
                } else {
                    tradingCallBack.failCallBack(-3, "获取照片失败", trading_index);
                }
                trading_camera_json = null;
            }
        }
    }

    //语音 房间视图由 RTC 视图模块显示：公会标签、队伍标签
    private RTCViewModuleInterface rtcViewService;
    /**
     * Activity saved by initRTCSDK so that later id changes can redraw the room view without a
     * caller passing one again.
     */
    private Activity rtc_activity;
    /**
     * Party and team ids; an empty string means none, and updateRTCView chooses the tab and float
     * visibility from them.
     */
    private String rtc_party_id = "";
    private String rtc_team_id = "";
    /**
     * Tab values passed to updateRTCRoomView: guild when no team is set, team otherwise.
     */
    public final static int RTC_TAB_GUILD = 0;
    public final static int RTC_TAB_TEAM = 1;

    /**
     * If the RTC view service cannot be obtained it logs in debug mode and returns; rtcViewService
     * stays null, so later party or team updates and exitGameScene do nothing. On success it shows
     * the room view and float window, then applies the given party id.
     */
    public void initRTCSDK(Activity activity, JSONObject jsonObject) {
        rtcViewService = SDKServiceUtil.getRTCViewService();
        if (rtcViewService == null) {
            showLog("rtc view module not found");
            return;
        }
        rtc_activity = activity;
        rtcViewService.showRTCRoomView(activity);
        rtcViewService.showFloatWindow(activity);
        changeGuildRole(jsonObject);
    }

    //切换服务器 队伍随之解散
    public void changeGuild(JSONObject jsonObject) {
        // The team id is cleared before the party id is applied, so the redraw switches back to
        // the guild tab.
        rtc_team_id = "";
        changeGuildRole(jsonObject);
    }

    public void changeGuildRole(JSONObject jsonObject) {
        // optString yields an empty string when "partyid" is absent, which counts as having no
        // party; the team id is left as it was.
        rtc_party_id = jsonObject.optString("partyid");
        updateRTCView();
    }

    //team_id 为空即离开队伍
    public void teamOperate(JSONObject jsonObject) {
        // An absent or empty team_id counts as leaving the team and switches the view to the guild
        // tab.
        rtc_team_id = jsonObject.optString("team_id");
        updateRTCView();
    }

    /**
     * Removes the room view and float window but keeps the service, Activity and ids, so later
     * updates go through whatever status check updateRTCView makes.
     */
    public void exitGameScene() {
        if (rtcViewService != null) {
            rtcViewService.destroyRTCRoomView();
            rtcViewService.hideFloatWindow();
        }
    }

    /**
     * Returns early when there is no service or when the module reports status 0. Otherwise the
     * team tab is chosen when a team id is set, and the float content is hidden only when both ids
     * are empty. Examples: party "p1", team "" gives the guild tab, visible; party "", team ""
     * gives the guild tab, hidden; team "t9" gives the team tab, visible.
     */
    private void updateRTCView() {
        if (rtcViewService == null || rtcViewService.getRTCViewStatus() == 0) {
            return;
        }
        rtcViewService.updateRTCRoomView(rtc_activity, rtc_team_id.isEmpty() ? RTC_TAB_GUILD : RTC_TAB_TEAM);
        rtcViewService.setFloatContentViewVisibility(rtc_party_id.isEmpty() && rtc_team_id.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Debug-only logging under the shared tag; output is dropped unless is_debug is true.
     */
    private void showLog(String log) {
        if (is_debug) {
            Log.d(TAG, log);
        }
    }
}
