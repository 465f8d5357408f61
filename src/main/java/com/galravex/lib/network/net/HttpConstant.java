/*
 * Process-wide settings kept in public static fields with no accessors. Any class can read or
 * overwrite them, so what a reader sees depends on when they were assigned.
 */
package com.galravex.lib.network.net;

/**
 * 网络配置：服务器地址（由 assets/sdk_info.txt 读入）及 sdk_info 中的渠道信息
 */
public class HttpConstant {

    // 服务器地址
    public static String baseURL = "";
    // 鉴权地址
    public static String appraisalUrl = "";
    // 统计地址（鉴权后为 https://project.endpoint）
    public static String statisticsUrl = "";
    // 统计备用地址
    public static String statisticsBackUpUrl = "";
    // 易盾检测地址
    public static String Ali_SECURITY = "";

    /**
     * Starts false until something assigns it.
     */
    public static boolean LAUNCH_MODEL = false;

    /**
     * These fields start null, unlike the address fields and IMEI, which start empty, so readers
     * must handle null until a value is assigned.
     */
    public static String SDK_PACK_NAME;
    public static String SDK_CHANNEL_ID;
    public static String SDK_APPID;
    public static String SDK_SHA1Key;
    public static String SDK_PROMOTE_ID;
    public static String SDK_GAME_ID;
    public static String SDK_JL_KEY;
    public static String SDK_JL_CHANNEL;
    public static String SDK_GDT_ID;
    public static String SDK_GDT_KEY;
    public static String SDK_KS_KEY;
    public static String SDK_KS_NAME;
    public static String SDK_KS_CHANNEL;
    public static String SDK_UM_KEY;
    public static String SDK_UM_CHANNEL;
    public static String SDK_RY_KEY;
    public static String SDK_RY_CHANNEL;
    public static String SDK_TRIPARTITE;
    public static String SDK_AGREEMENT_TIME;
    public static String SDK_USER_PRIVACY;
    public static String SDK_RESIGN_PRIVACY;
    public static String SDK_CHILDREN_PRIVACY;
    public static String SDK_SHARE_LIST;
    public static String SDK_READ_IMEI;
    // 是否广告包
    public static String SDK_IS_BAG = "0";

    /**
     * Starts empty, like the address fields.
     */
    public static String IMEI = "";
}
