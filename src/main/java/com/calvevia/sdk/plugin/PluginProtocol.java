package com.calvevia.sdk.plugin;

import android.content.Context;
import android.os.Bundle;

import com.calvevia.sdk.callback.ExitListener;
import com.calvevia.sdk.callback.OnSplashFinishListener;
import com.calvevia.sdk.callback.RealNameCallBack;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK内部与各渠道接入代码交互的接口，任何渠道接入的SDK必须要实现此接口
 */
public interface PluginProtocol {

    /**
     * 初始化application
     *
     * @param context 上下文
     */
    void initApplication(Context context);

    /**
     * 初始化activity
     *
     * @param context 上下文
     */
    void initActivity(Context context);

    /**
     * 初始化activity
     *
     * @param context 上下文
     */
    default void initActivity(Context context, Bundle savedInstanceState) {
    }

    /**
     * 退出游戏时，渠道点调用
     *
     * @param exitListener 退出回调
     */
    void onExit(ExitListener exitListener);

    /**
     * 闪屏
     *
     * @param context 上下文
     */
    void splashAction(Context context);

    /**
     * 带回调的闪屏，默认直接回调
     *
     * @param context    上下文
     * @param onFinsihed 闪屏回调
     */
    default void splashAction(Context context, OnSplashFinishListener onFinsihed) {
        // The default finishes the splash at once. A channel that overrides this must call
        // onFinsihed.onAction() itself. A null listener throws here.
        onFinsihed.onAction();
    }

    /**
     * 通过该方法获取渠道登录请求参数
     */
    void login(Context context);

    /**
     * 通过该方法获取渠道登录请求参数，默认调用login(context)
     */
    default void login(Context context, int isAnti) {
        // The default ignores isAnti. Only channels that override this overload receive it.
        login(context);
    }

    ;

    /**
     * 渠道登录请求返回
     *
     * @param result 登录参数
     */
    void loginDataCallback(JSONObject result);

    /**
     * @return 登录结果数据参数
     */
    JSONObject getLoginData();

    /**
     * @return 登录结果扩展参数，用于传给融合外面
     */
    HashMap<String, Object> getLoginExt();

    /**
     * 可多次调用，用于获取最后一次登录数据结果
     *
     * @return 登录HashMap形式成功结果
     */
    HashMap<String, Object> getLoginResult();

    /**
     * 通过该方法获取渠道支付请求参数
     *
     * @param result pay参数
     */
    void pay(JSONObject result) throws JSONException;

    /**
     * @return 支付结果数据参数
     */
    JSONObject getPayData();

    /**
     * @return 支付结果扩展参数，用于传给融合外面
     */
    HashMap<String, Object> getPayExt();


    /**
     * 可多次调用，用于获取最后一次支付数据结果
     *
     * @return 支付HashMap形式成功结果
     */
    HashMap<String, Object> geyPayResult();

    /**
     * 通过该方法告诉渠道是否已经登录
     *
     * @return 是否登录标识boolean值
     */
    boolean isLogined();

    /**
     * 渠道切换账号
     */
    void accountSwitch(Context context);

    /**
     * 销毁处理
     *
     * @param activity Activity
     */
    void onDestory(Context activity);

    /**
     * 上传角色信息
     */
    void uploadRole(Map roleInfo);

    /**
     * 传递支付信息
     *
     * @param mPayInto 支付信息
     */
    default void passPayInfo(Map mPayInto) {
    }

    /**
     * 传递自有登录信息
     *
     * @param object 登录信息
     */
    default void ownLogined(JSONObject object) {
    }

    /**
     * 是否需要跳转
     *
     * @return true:需要;false:不需要
     */
    default boolean isNeedJump() {
        // Defaults to false; a channel opts in by overriding.
        return false;
    }

    /**
     * 跳闲趣大厅
     */
    default void jumpLeisureSubject() {

    }

    /**
     * 是否支持退出帐号
     *
     * @return true:支持;false:不支持
     */
    default boolean isSupportLogout() {
        // Defaults to false. Logout is treated as unsupported unless a channel overrides this.
        return false;
    }

    /**
     * 启动自定义客服
     */
    default void startCustomService() {

    }

    /**
     * 是否支持退出帐户回调
     *
     * @return true:支持;false:不支持
     */
    default boolean isSupportLogoutCallback() {
        // Defaults to false. A logout callback is treated as unavailable unless overridden.
        return false;
    }

    /**
     * 注销登录
     */
    default void logout() {

    }

    default void verifyRealName(RealNameCallBack realNameCallBack) {
        // The default returns INACTIVE with an empty message immediately, without any channel
        // check.
        realNameCallBack.onResult(RealNameCallBack.INACTIVE, "");
    }

    ;
    /**
     * 获取身份信息
     */
    default Map<String, Object> getIdentityInfo() {
        // The default is null, not an empty map, so callers must handle null.
        return null;
    }

}

;
