/*
 * Holds settings mapped from JSON via JsonKey, where a Kotlin name may differ from its key.
 */
package com.galravex.yidun.bean

import com.galravex.lib.network.urlhttp.annotation.JsonKey

class AlBean {

    @JsonKey("switch")
    var switch: Int = 0

    /*
     * 易盾开关
     */
    @JsonKey("yidun_switch")
    var ydSwitch: Int = 0

    /*
     * 易盾AppID
     */
    @JsonKey("yidun_appid")
    var ydAppId: String? = ""

    /*
     * 易盾AppKey
     */
    @JsonKey("yidun_appkey")
    var ydAppKey: String? = ""

    /**
     * Defaults to null, not empty like the other string fields.
     */
    @JsonKey("saf_appid")
    var saf_appid: String? = null
}
