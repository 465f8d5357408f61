package com.valnonor.sdk;

import com.valnonor.sdk.domain.ValnonorUserInfo;

/**
 * 渠道 SDK 的会话状态（全部为静态）
 */
public class ValnonorSDKAppService {
    /** 渠道应用 id、游戏 id（见 UrlConfig 读取的配置） */
    public static String appId;
    public static String gameId;
    /** 横屏 */
    public static boolean landscape;
    /** 当前登录的用户 */
    public static ValnonorUserInfo userInfo;
    /**
     * logout sets this to false, and FloatWindowManager shows the ball only while it is true.
     */
    public static boolean loggedIn;
    /** 正在切换账号 */
    public static boolean switchingAccount;
    /** 快速登录开关 */
    public static boolean quickLogin;
    /** 悬浮球开关 */
    public static boolean floatBallOn = true;
    /** 正在等待到账的订单，及其状态（1 已到账） */
    public static String orderId;
    /**
     * showPay resets this to 0, and WaitStatusRunnable sets it to 1 once the order is paid.
     */
    public static int payState;
    public static boolean waitDialogShowing;
}
