/*
 * Adapts the QuickSDK channel SDK to the host's PluginProtocol so the host can drive login,
 * payment, role reporting, exit and real-name checks through one interface. initActivity registers
 * one QuickSDK notifier per event (init, login, logout, account switch, pay, exit) and then starts
 * the SDK, and those notifiers turn channel results into calls on ChannelSdkManager or
 * ChannelListenerContainer. The isInit and isLogin flags are written only from those notifiers,
 * and token and uid only from the login and switch notifiers. Every SDK call uses the Activity
 * stored by initActivity, so it must run first. uploadRole fills the shared roleInfo that pay
 * sends with each order.
 */
package com.privevia.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.calvevia.sdk.ChannelSdkListener;
import com.calvevia.sdk.SdkFunction;
import com.calvevia.sdk.callback.ChannelLogin;
import com.calvevia.sdk.callback.ExitListener;
import com.calvevia.sdk.callback.OnSplashFinishListener;
import com.calvevia.sdk.callback.RealNameCallBack;
import com.calvevia.sdk.config.Configurationer;
import com.calvevia.sdk.manager.ChannelSdkManager;
import com.calvevia.sdk.plugin.PluginProtocol;
import com.calvevia.sdk.wrapper.ChannelListenerContainer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: quicksdk 渠道插件
 */

public class QuickPlugin implements PluginProtocol {
    private Activity activity;
    private String token;
    /**
     * Static, so the value is shared by every instance of the plugin, unlike token. Both are set
     * on login or switch success and read by getLoginData.
     */
    private static String uid;
    /**
     * Starts empty and stays empty until uploadRole receives a type other than unknow or
     * select_server; pay sends whatever it holds at that moment.
     */
    private GameRoleInfo roleInfo = new GameRoleInfo();

    /**
     * isInit becomes true only when InitNotifier reports success after Sdk.init. isLogin lets
     * login report success again without repeating the channel login.
     */
    private boolean isInit, isLogin;
    /**
     * Read by the ExitNotifier, so it holds the listener from the most recent onExit call.
     */
    private ExitListener exitListener;

    public QuickPlugin() {
    }

    @Override
    public void initApplication(Context context) {
    }

    @Override
    public void splashAction(Context context) {
    }

    @Override
    public void splashAction(Context context, OnSplashFinishListener listener) {
        // No splash screen is shown; the listener is called at once.
        listener.onAction();
    }

    @Override
    public void initActivity(Context context) {
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        this.activity = (Activity) context;
        // The notifiers are registered before startQuick, so the init result produced by Sdk.init
        // reaches this notifier.
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                isInit = true;
            }

            @Override
            public void onFailed(String code, String message) {
                isInit = false;
            }
        });
        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                token = userInfo.getToken();
                uid = userInfo.getUID();
                isLogin = true;
                // No data is passed with the result; the host obtains uid and token afterwards
                // through getLoginData.
                ChannelSdkManager.getInstance().onChannelLogined(ChannelLogin.LOGIN_SUCCESS,"login success", null);
                Sdk.getInstance().onResume(activity);
            }

            @Override
            public void onFailed(String code, String message) {
                isLogin = false;
                ChannelSdkManager.getInstance().onChannelLogined(ChannelLogin.LOGIN_FAILED,"login failed", null);
            }

            @Override   //登陆取消的回调
            public void onCancel() {
                isLogin = false;
                ChannelSdkManager.getInstance().onChannelLogined(ChannelLogin.LOGIN_CANCEL,"login cancel", null);

            }
        });

        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                isLogin = false;
                ChannelListenerContainer.getInstance().onResult(ChannelSdkListener.LOGOUT, null, null);
            }

            @Override
            public void onFailed(String code, String message) {
                ChannelListenerContainer.getInstance().onResult(ChannelSdkListener.LOGOUT_FAILED, null, null);
            }
        });


        // On success the new uid and token replace the old ones before the host hears
        // LOGOUT_FOR_SWITCH. Cancel and failure keep the previous account, and every branch
        // releases the login lock.
        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                uid = userInfo.getUID();
                token = userInfo.getToken();
                isLogin = true;
                SdkFunction.releaseLoginLock();
                ChannelListenerContainer.getInstance().onResult(ChannelSdkListener.LOGOUT_FOR_SWITCH, null, null);
            }

            @Override
            public void onCancel() {
                SdkFunction.releaseLoginLock();
                ChannelListenerContainer.getInstance().onResult(ChannelSdkListener.LOGOUT_FAILED, null, null);
            }

            @Override
            public void onFailed(String code, String message) {
                SdkFunction.releaseLoginLock();
                ChannelListenerContainer.getInstance().onResult(ChannelSdkListener.LOGOUT_FAILED, null, null);
            }
        });

        //设置支付回调
        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String s, String s1, String s2) {

                // Result codes sent to the host are 1 for success, 2 for failure and 3 for cancel;
                // the notifier's string arguments are dropped.
                ChannelSdkManager.getInstance().onChannelPay(1,"pay success", null);
            }

            @Override
            public void onFailed(String s, String s1, String s2) {

                ChannelSdkManager.getInstance().onChannelPay(2,"pay fail", null);
            }

            @Override
            public void onCancel(String orderId) {

                ChannelSdkManager.getInstance().onChannelPay(3,"pay cancel", null);
            }
        });

        //设置退出回调
        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                exitListener.onConfirm();
            }

            @Override
            public void onFailed(String code, String message) {
                exitListener.onCancel();
            }
        });

        Sdk.getInstance().onStart(activity);
        // A JSONException while reading open_privace still leads to an init attempt, so the host
        // receives an init result either way.
        try {
            startQuick(context);
        } catch (JSONException e) {
            e.printStackTrace();
            ChannelSdkManager.getInstance().onChannelInit(this.initSdk());
        }
    }

    private void startQuick(Context context) throws JSONException {
        // Only the exact string "false" skips the privacy dialog; any other value, including
        // "true" or "False", shows it on first run.
        String isUsePrivace = Configurationer.getChannelConf().getValue("open_privace").toString();
        if (isUsePrivace.equals("false")) {
            ChannelSdkManager.getInstance().onChannelInit(initSdk());
        } else {
            final SharedPreferences sp = context.getSharedPreferences("quick_privace", Context.MODE_PRIVATE);
            // The flag defaults to true and is cleared only in onSuccess, so the dialog reappears
            // on every launch until the user accepts it once.
            boolean isFirst = sp.getBoolean("isFirst", true);
            if (isFirst) {
                Sdk.getInstance().showPrivace(activity, new BaseCallBack() {
                    @Override
                    public void onSuccess(Object... objs) {
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putBoolean("isFirst", false);
                        editor.apply();
                        ChannelSdkManager.getInstance().onChannelInit(initSdk());
                    }

                    @Override
                    public void onFailed(Object... objs) {
                        // Declining is reported as init failure, and then the activity is finished
                        // and the process is killed.
                        ChannelSdkManager.getInstance().onChannelInit(false);
                        activity.finish();
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                    }
                });
            } else {
                ChannelSdkManager.getInstance().onChannelInit(initSdk());
            }
        }
    }

    /**
     * Returns true when both config values were read and Sdk.init was called. That does not mean
     * init succeeded; the real outcome arrives later through InitNotifier, which sets isInit.
     */
    private boolean initSdk() {
        try {
            Sdk.getInstance().init(this.activity, Configurationer.getChannelConf().getValue("productcode").toString(),
                    Configurationer.getChannelConf().getValue("productkey").toString());
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void login(Context context) {
        // Delegates with isAnti set to 0; the two-argument version does not read isAnti.
        this.login(context, 0);
    }

    @Override
    public void login(Context context, int isAnti) {
        // Three cases. If init has not succeeded, init is retried and failure is reported at once.
        // If already logged in, success is reported without a channel call. Otherwise the channel
        // login runs and its result comes through LoginNotifier.
        if (isInit) {
            if (!isLogin) {
                //调用登录接口
                User.getInstance().login(activity);
            }else{
                ChannelSdkManager.getInstance().onChannelLogined(ChannelLogin.LOGIN_SUCCESS,"login success", null);
            }
        } else {
            initSdk();
            ChannelSdkManager.getInstance().onChannelLogined(ChannelLogin.LOGIN_FAILED,"init failed", null);
        }
    }

    @Override
    public boolean isLogined() {
        return false;
    }

    @Override
    public void accountSwitch(Context context) {
        //渠道在已登录时再登录即切换账号，结果走 SwitchAccountNotifier
        User.getInstance().login(activity);
    }

    @Override
    public void pay(JSONObject param) throws JSONException {
        OrderInfo orderInfo = new OrderInfo();
        // get throws JSONException when a key is missing, and the cast fails when the value is not
        // a String, so order, product_name, product_id and extend are all required.
        orderInfo.setCpOrderID((String) param.get("order")); //订单ID
        orderInfo.setGoodsName((String) param.get("product_name"));//商品名称
        String amount = param.getString("amount");
        String rate = param.optString("rate");
        // A missing or empty rate gives 1000; otherwise it is parsed, so a value such as "1.5"
        // throws NumberFormatException.
        if (TextUtils.isEmpty(rate)) {
            orderInfo.setCount(1000);//人民币和虚拟货币比例，默认1：1000。
        } else {
            orderInfo.setCount(Integer.parseInt(rate));
        }
        // Parsed as an int, so "6" works but "6.00" throws NumberFormatException and no order is
        // sent.
        orderInfo.setAmount(Integer.parseInt(amount));//商品总价格，以元为单位，价格不能出现小数点;
        orderInfo.setGoodsID((String) param.get("product_id"));//游戏的商品ID
        orderInfo.setExtrasParams((String) param.get("extend"));  //透传参数，原样回调给游戏服务器
        /**
         * setGoodsDesc:商品的详细描述，渠道类型 24 时固定为 "0"
         */
        if (Extend.getInstance().getChannelType() == 24) {
            orderInfo.setGoodsDesc("0");
        } else {
            orderInfo.setGoodsDesc(param.getString("product_name"));
        }
        // roleInfo carries the role from the latest qualifying uploadRole, or empty values if none
        // has arrived yet.
        Payment.getInstance().pay(this.activity, orderInfo, roleInfo);
    }

    @Override
    public void uploadRole(Map extraData) {
        // A missing type reads as "unknow". The types unknow and select_server change nothing and
        // send nothing. "create" sends the role with true, and any other type sends it with false.
        String type = safelyGet(extraData, "type", "unknow");
        if (!type.equals("unknow") && !type.equals("select_server")) {
            roleInfo.setServerID(safelyGet(extraData, "server_id", "1")); //1、区服ID，示例：1
            roleInfo.setServerName(safelyGet(extraData, "server_name", "name")); //2、区服名称，示例：飞龙沙城
            roleInfo.setGameRoleName(safelyGet(extraData, "role_name", "name")); //3、角色名称，示例：人间神圣
            roleInfo.setGameRoleID(safelyGet(extraData, "role_id", "10001")); //4、角色id
            roleInfo.setGameBalance(safelyGet(extraData, "balancenum", "0"));//5、元宝余额
            roleInfo.setVipLevel(safelyGet(extraData, "vip", "0"));//6、Vip等级
            roleInfo.setGameUserLevel(safelyGet(extraData, "level", "1"));//7、角色等级，为空时默认1
            roleInfo.setPartyName(safelyGet(extraData, "partyname", "无"));//8、工会名称，无公会时为“无”
            // The default is the current time in seconds, for example 1433249415123 ms / 1000 =
            // 1433249415.
            roleInfo.setRoleCreateTime(safelyGet(extraData, "create_time", String.valueOf(System.currentTimeMillis() / 1000L))); //9、角色创建时间，示例：1433249415 （单位秒）
            roleInfo.setPartyId(safelyGet(extraData, "partyid", "101"));//10、工会ID，示例 ：101
            roleInfo.setGameRoleGender(safelyGet(extraData, "gender", "男"));//11、性别
            // role_id and role_name are read a second time to fill the party role fields, so both
            // pairs always match.
            roleInfo.setPartyRoleId(safelyGet(extraData, "role_id", "10001"));//12、示例：10001（角色ID）
            roleInfo.setPartyRoleName(safelyGet(extraData, "role_name", "name"));//13、角色名称
            roleInfo.setProfessionId(safelyGet(extraData, "professionid", "1"));//14、示例：1 （职业ID）
            roleInfo.setProfession(safelyGet(extraData, "profession", "战士"));//15、示例：战士（职业名称）
            roleInfo.setFriendlist("");//16、好友关系列表，留空
            roleInfo.setGameRolePower(safelyGet(extraData, "power", "10000"));
            if (type.equals("create")) {
                User.getInstance().setGameRoleInfo(activity, roleInfo, true);
            } else {
                User.getInstance().setGameRoleInfo(activity, roleInfo, false);
            }
        }
    }

    @Override
    public void onDestory(Context context) {
        // Uses the Activity stored by initActivity, not the context argument.
        Sdk.getInstance().onDestroy(activity);
    }

    @Override
    public void onExit(ExitListener exitListener) {
        // Stored before exit is called so the ExitNotifier can find it: a confirmed exit calls
        // onConfirm and a failure calls onCancel.
        this.exitListener = exitListener;
        Sdk.getInstance().exit(this.activity);
    }

    @Override
    public HashMap<String, Object> geyPayResult() {
        return null;
    }

    @Override
    public HashMap<String, Object> getPayExt() {
        // If channel_sdk_version cannot be read, an empty map is returned rather than null.
        HashMap<String, Object> result = new HashMap();

        try {
            String channelSdkVersion = Configurationer.getChannelConf().getValue("channel_sdk_version").toString();
            result.put("channel_sdk_version", channelSdkVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public HashMap<String, Object> getLoginResult() {
        return null;
    }

    @Override
    public HashMap<String, Object> getLoginExt() {
        // Built the same way as getPayExt, with an empty map when the config value is missing.
        HashMap<String, Object> result = new HashMap();

        try {
            String channelSdkVersion = Configurationer.getChannelConf().getValue("channel_sdk_version").toString();
            result.put("channel_sdk_version", channelSdkVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public JSONObject getLoginData() {
        // Before any login, uid and token are null, and org.json drops keys put with a null value,
        // so the object then holds only channelid. It returns null only if a put throws.
        JSONObject result = new JSONObject();

        try {
            result.put("uid", uid);
            result.put("token", token);
            result.put("channelid", Extend.getInstance().getChannelType());
        } catch (JSONException e) {
            e.printStackTrace();
            result = null;
        }

        return result;
    }


    @Override
    public JSONObject getPayData() {
        return null;
    }

    @Override
    public void loginDataCallback(JSONObject info) {

    }


    /**
     * String.valueOf turns a missing key or null value into "null", so missing, null, empty and
     * literal "null" all give the default. Any exception, such as a null map, also gives the
     * default. Other values become their string form, for example {"level": 5} gives "5" and
     * {"level": ""} gives the default "1".
     */
    private String safelyGet(Map info, String name, String defaultValue) {
        String result;
        try {
            result = String.valueOf(info.get(name));
            if (result.equals("") || result.equals("null")) {
                return defaultValue;
            }
        } catch (Exception e) {
            return defaultValue;
        }

        return result;
    }

    @Override
    public void passPayInfo(Map map) {

    }

    @Override
    public void logout() {
        // The outcome arrives through LogoutNotifier, which clears isLogin only on success.
        User.getInstance().logout(activity);
    }

    @Override
    public void ownLogined(JSONObject data) {

    }

    @Override
    public Map<String, Object> getIdentityInfo() {
        return null;
    }

    @Override
    public void verifyRealName(final RealNameCallBack callback) {
        //渠道扩展功能 105：实名信息 {uid, age, realName, ...}
        Extend.getInstance().callFunctionWithParamsCallBack(activity, 105, new BaseCallBack() {
            @Override
            public void onSuccess(Object... objs) {
                JSONObject info = (JSONObject) objs[0];
                // A missing or false realName gives UNVERIFY. Otherwise age decides: {realName:
                // true, age: 17} gives UNDER_AGE, and 18 or more gives ADULT. A missing age reads
                // as 0, which gives UNDER_AGE.
                int status = !info.optBoolean("realName") ? RealNameCallBack.UNVERIFY
                        : info.optInt("age") >= 18 ? RealNameCallBack.ADULT : RealNameCallBack.UNDER_AGE;
                callback.onResult(status, info.toString());
            }

            @Override
            public void onFailed(Object... objs) {
                // A failed or unsupported extension call is reported as INACTIVE with a fixed
                // message.
                callback.onResult(RealNameCallBack.INACTIVE, "not supported");
            }
        });
    }
}
