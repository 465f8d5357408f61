/*
 * Static entry points a game calls into the SDK, each forwarding to the active channel plugin from
 * ChannelSdkManager or to a dedicated manager for login data, payment, role upload, points, forum,
 * shield-word checks and account cancellation. The login, login-with-flag and account-switch paths
 * share one throttle (lastTime, currentTime, INTERVAL) and one lock (isLogining). Each of those
 * calls must pass the one-second throttle and find the lock clear; it then sets the lock and hands
 * off to the plugin. The lock stays set until releaseLoginLock is called, so the completion path
 * must call it or every later login or switch is refused.
 */
package com.calvevia.sdk;

import android.app.Activity;
import android.content.Context;

import com.calvevia.sdk.bean.PayData;
import com.calvevia.sdk.callback.ExitListener;
import com.calvevia.sdk.callback.RealNameCallBack;
import com.calvevia.sdk.callback.ShieldListener;
import com.calvevia.sdk.cancellation.CancellationManager;
import com.calvevia.sdk.config.Configurationer;
import com.calvevia.sdk.forum.BBSMessage;
import com.calvevia.sdk.forum.ForumManager;
import com.calvevia.sdk.log.Logger;
import com.calvevia.sdk.login.LoginManager;
import com.calvevia.sdk.manager.ChannelSdkManager;
import com.calvevia.sdk.pay.PayManager;
import com.calvevia.sdk.point.PointManager;
import com.calvevia.sdk.shield.ShieldManager;
import com.calvevia.sdk.upload.RoleUploadManager;
import com.galravex.statistics.constant.StatisManager;
import com.galravex.yidun.SDKSecurityManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * SDK预留接口
 */

public class SdkFunction {


    /**
     * Time in milliseconds of the last guarded attempt that passed the throttle, shared by login,
     * login with flag and accountSwitch, so a login right after an account switch is throttled
     * too. Starting at 0 lets the first call pass.
     */
    private static long lastTime = 0;

    /**
     * Scratch holder for the time of the current attempt; being static, each guarded call
     * overwrites it.
     */
    private static long currentTime;

    /**
     * Minimum gap in milliseconds between guarded calls; the check is strict, so a gap of exactly
     * 1000 ms is rejected.
     */
    private static final int INTERVAL = 1000;

    /**
     * Set by each guarded call just before reaching the plugin and cleared only by
     * releaseLoginLock; while true, login and accountSwitch return without calling the plugin.
     */
    public static boolean isLogining=false;




//渠道登陆================================================================================================================

    /**
     * 渠道登陆接口（无特殊参数）
     *
     * @param context 上下文传参
     */
    public static void login(Context context) {
        // Throttle step, e.g. lastTime 4500 and now 5200 gives 700, not over 1000, so the call is
        // dropped and lastTime stays 4500; at 5600 the gap is 1100, lastTime becomes 5600 and the
        // lock is checked next.
        currentTime = System.currentTimeMillis();
        if (currentTime - lastTime > INTERVAL) {
            lastTime = currentTime;
        } else {
            // 快速点击 连续登陆 拦截
            Logger.debug().i( "fast click click login reject");
            return;
        }
        // The throttle runs first, so a call refused here by the lock has already moved lastTime
        // and pushes the next accepted attempt back by another second.
        if(isLogining){
            Logger.debug().i( "is relogin reject");
            return;
        }
        // The lock is taken before the plugin call, so if the plugin call throws, the lock stays
        // set.
        isLogining=true;
        ChannelSdkManager.getPlugin().login(context);
    }

    public static void login() {
        // Uses the manager's top context and then passes through the same throttle and lock as the
        // one-argument form.
        Context context = ChannelSdkManager.getInstance().getTopContext();
        login(context);
    }

    /**
     * 登陆动作：切换账号
     */
    public static final int LOGIN_ACTION_SWITCH = 1;

    /**
     * 渠道登陆接口（特殊参数）
     *
     * @param context 上下文传参
     * @param flag    特殊参数int 类型
     */
    public static void login(Context context, int flag) {
        // Same throttle and lock as login(Context); the only difference is that the flag is passed
        // through to the plugin.
        currentTime = System.currentTimeMillis();
        if (currentTime - lastTime > INTERVAL) {
            lastTime = currentTime;
        } else {
            // 快速点击 连续登陆 拦截
            Logger.debug().i( "fast click login reject");
            return;
        }
        if(isLogining){
            Logger.debug().i( "is relogin reject");
            return;
        }
        isLogining=true;
        ChannelSdkManager.getPlugin().login(context, flag);
    }

    /**
     * 渠道登陆接口（特殊参数）
     *
     * @param flag 特殊参数int 类型
     */
    public static void login(int flag) {
        Context context = ChannelSdkManager.getInstance().getTopContext();
        login(context, flag);
    }


//渠道登陆信息===============================================================================================================
    /**
     * 登录数据
     *
     * @return 登录数据
     */
    public static Map<String, Object> getLoginData() {
        return LoginManager.getInstance().getLoginData();
    }



//渠道支付==================================================================================================================

    /**
     * 传入支付数据
     *
     * @param map 支付数据
     */
    public static void pay(Map map) {
        // payMap is the same reference as map, so the plugin, order creation and the stored pay
        // data all receive one object, in that order.
        Map payMap = map;
        ChannelSdkManager.getPlugin().passPayInfo(payMap);
        PayManager.getInstance().onCreaterOrder(map);
        PayData.getInstance().setData(payMap);
    }


//渠道退出===================================================================================================================
    /**
     * 调用退出前判断此接口是否响应，如果响应，调用渠道退出，否则调用游戏退出
     *
     * @param exitListener 退出监听
     */
    public static void exit(ExitListener exitListener) {
        // When channel exit is configured the plugin takes the listener; otherwise onConfirm runs
        // at once, so the listener must not be null in that case.
        if (SdkFunction.isChannelExit()) {
            ChannelSdkManager.getPlugin().onExit(exitListener);
        } else {
            exitListener.onConfirm();
        }
    }

    /**
     * 账号切换
     */
    public static void accountSwitch( Context context) {
        // Shares lastTime and isLogining with both login forms, so a switch within a second of a
        // login, or while a login holds the lock, is refused.
        currentTime = System.currentTimeMillis();
        if (currentTime - lastTime > INTERVAL) {
            lastTime = currentTime;
        } else {
            // 快速点击 连续登陆 拦截
            Logger.debug().i( "fast click login reject");
            return;
        }
        if(isLogining){
            Logger.debug().i( "is relogin reject");
            return;
        }
        isLogining=true;
        ChannelSdkManager.getPlugin().accountSwitch(context);
    }
    public static void accountSwitch() {
        Context context=ChannelSdkManager.getInstance().getTopContext();
        accountSwitch(context);
    }

    /**
     * 是否支持退出，判断SDK渠道配置
     * true 支持
     * false 不支持
     *
     * @return Boolean 值
     */
    public static boolean isChannelExit() {
        // Read from the channel configuration on every call; exit uses it to choose between the
        // plugin and an immediate onConfirm.
        return Configurationer.getChannelConf().isSdkexit();
    }

    /**
     * 是否支持账号切换，判断SDK渠道配置
     * true 支持
     * false 不支持
     *
     * @return Boolean 值
     */
    public static boolean isSupportAccountSwitch() {
        return Configurationer.getChannelConf().isAccountswitch();
    }


//渠道上传角色===============================================================================================================
    /**
     * 角色数据上传
     *
     * @param roleData 角色数据
     */
    public static void uploadRole(Map roleData) {
        RoleUploadManager.getInstance().uploadRole(roleData);
    }


//渠道登出==================================================================================================================
    /**
     * 渠道登出，并上报退出游戏
     */
    public static void logout() {
        // Channel logout runs first, then the statistics exit report, then the security service
        // logout; isLogining is not touched here.
        ChannelSdkManager.getPlugin().logout();
        StatisManager.INSTANCE.exitGame();
        SDKSecurityManager.INSTANCE.logOutForYiDun();
    }



//渠道相关信息===============================================================================================================
    /**
     * 实名认证信息
     */
    public static Map<String, Object> getIdentity() {
        return ChannelSdkManager.getPlugin().getIdentityInfo();
    }

    /**
     * 获取渠道名称
     *
     * @return 渠道名称
     */
    public static String getChannelName() {
        return Configurationer.getInstance().getSdkchannel();
    }

//防止连续登陆==============================================================================================================================
    /**
     * 释放登陆锁，允许再次调用login和accountSwitch
     */
    public static void releaseLoginLock(){
        // Apart from this method, no code in this class resets the flag, so a pending login or
        // switch must end with this call before another can start.
        isLogining=false;
    }

//数据埋点上传===============================================================================================================
    /**
     * 角色埋点数据上传接口
     *
     * @param roleData 角色数据（JSON）
     */
    public static void uploadPoint(JSONObject roleData) {
        PointManager.getInstance().uploadPoint(roleData);
    }


//实名认证接口===============================================================================================================

    /**
     * 实名认证接口
     *
     * @param realNameCallBack 实名认证回调
     */
    public static void realNameVerify(RealNameCallBack realNameCallBack) {
        ChannelSdkManager.getPlugin().verifyRealName(realNameCallBack);
    }


//跳转到闲玩游戏==============================
    public static void jumpLeisureSubject() {
        ChannelSdkManager.getPlugin().jumpLeisureSubject();
    }

    // 判断是否需要跳转
    public static boolean isNeedJump() {
        return ChannelSdkManager.getPlugin().isNeedJump();
    }

//打开聊天界面================================

    public static void startCustomService() {
        ChannelSdkManager.getPlugin().startCustomService();
    }

//论坛相关================================
    /**
     * 启动论坛
     * @param activity
     */
    public static void openForum(Activity activity) {
        // Forum launch and reply counts go through static ForumManager methods rather than the
        // channel plugin.
        ForumManager.launchForum(activity);
    }

    /**
     * 获取论坛回复数量
     * @param listener
     */

    public static void getBBSNum(BBSMessage listener) {
        ForumManager.getBBSNum(listener);
    }

    /**
     * 七鱼客服信息设置
     *
     * @param activity 当前Activity
     * @param params   自定义参数
     * @param sourceId 来源信息
     */
    public static void setUnicorn(Activity activity, HashMap<String,String> params,String sourceId){
        // Delegates to the ChannelSdk singleton rather than the plugin, as do both startChatting
        // forms and startChatWeb below.
        ChannelSdk.getInstance().setUnicorn(activity,params,sourceId);
    }


//账号注销===============================================
    /**
     * 账号注销
     *
     * @param activity
     * @param jsonObject 注销参数
     */
    public static void openCancellation(Activity activity, JSONObject jsonObject) {
        CancellationManager.getInstance().openCancellation(activity, jsonObject);
    }
    /**
     * 七鱼，整合注销客服接口
     *
     * @param activity
     */
    @Deprecated
    public static String startChatting(Activity activity) {
        return ChannelSdk.getInstance().startChatting(activity);
    }
    /**
     * 启动客服聊天
     * @param activity
     * @param uid 玩家uid
     * @param token 玩家token
     * @param role 玩家角色
     */
    public static String startChatting(Activity activity, String uid, String token, String role) {
        return ChannelSdk.getInstance().startChatting(activity, uid, token, role);
    }
    public static void startChatWeb(Activity activity, String uid, String token, String role) {
        ChannelSdk.getInstance().startChatWeb(activity, uid, token, role);
    }


//屏蔽词检测========================================
    /**
     * 屏蔽词监测
     * @param message
     * @param shieldListener
     */
    public static void checkShield(String message, ShieldListener shieldListener) {
        // The check result is delivered through shieldListener; this method itself returns
        // nothing.
        ShieldManager.getCheckString(message, shieldListener);
    }
}
