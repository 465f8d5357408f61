package com.galravex.statistics.bean

import com.galravex.lib.network.urlhttp.annotation.JsonKey

data class SdkAppraisalBean(
    /**
     * 是否开启上报 0 否 1 是
     */
    @JsonKey("login")
    var login: Int = 0,
    /**
     * 是否允许上报其他自定义事件 0 否 1 是
     */
    @JsonKey("statistical")
    var statistical: Int = 0,
    /**
     * 是否上报支付 0 否 1 是
     */
    @JsonKey("pay")
    var pay: Int = 0,
    /**
     * 是否上报vip等级 0 否 1 是
     */
    @JsonKey("vip_level")
    var vip_level: Int = 0,
    /**
     * 是否允许sdk上报三方 0 否 1 是
     */
    @JsonKey("tripartite")
    var tripartite: Int = 0,

    /**
     * 是否允许sdk上报tracker 0 否 1 是
     */
    @JsonKey("tracker")
    var tracker: Int = 0,
    /**
     * 是否上报用户操作记录 0 否 1 是
     */
    @JsonKey("nrmf")
    var netSampleRate: Int = 0,

    /**
     * imp sts信息
     */
    @JsonKey("sts_token")
    var stsToken: StsTokenBean? = null
)
