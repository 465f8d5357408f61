/*
 * Builds the server endpoint URLs by appending fixed paths to the sdk_url value from
 * Configurationer.
 */
package com.calvevia.sdk.constant;

import com.calvevia.sdk.config.Configurationer;

/**
 * SDK服务器接口地址, 由配置中的 sdk_url 拼出
 */
public class UrlHome {

    /**
     * Read once, when UrlHome is first initialised, so loadConfig must have run before any
     * constant here is touched. Later config reloads do not change these URLs. HOST is not a
     * compile-time constant, so every URL below is also computed at that moment.
     */
    private static final String HOST = Configurationer.getInstance().getSdk_url();

    //激活上报
    public static final String ACTIVE_REPORT = HOST + "/logstores/active/track";

    //初始化数据
    public static final String INIT_URL = HOST + "/api/sdk/init";

    //崩溃上报
    public static final String BUG_REPORT = HOST + "/logstores/bug/track";

    //埋点上报
    public static final String POINT_REPORT = HOST + "/logstores/point/track";

    //角色上报
    public static final String UPLOAD_URL = HOST + "/logstores/role/track";

    //屏蔽词检测
    public static final String SAFE_URL = HOST + "/api/sdk/shield";

    //实名信息上报
    public static final String UPLOAD_REAL_NAME = HOST + "/api/sdk/realname";

    //论坛消息数量
    public static final String FORUM = HOST + "/api/forum/message";

    //请求失败上报
    public static final String CONNECT_REPORT = HOST + "/logstores/http-log/track";
}
