/*
 * Holds process-wide SDK settings in one singleton; the const values are fixed at compile time,
 * while each var starts empty, false or zero until other code assigns it.
 */
package com.galravex.lib.constant

object SDKConstant {

    /**
     * Being const, this value is inlined into callers when they compile.
     */
    const val IS_BOX = false

    var IS_INIT_LOGIN = false

    var IS_INIT_PAY = false

    const val VERSION_NAME = "1.2.7"

    var SDK_APP_KEY = ""
    var SDK_APP_ID = ""
    var SDK_CHANNEL = ""

    var USE_TRACKER = 0

    var SDK_STATISTICS_VIP = 0

    var IS_LOG: Boolean = false

    var USER_AGENT = ""


    var OAID_ERROR = ""

    /**
     * These log-service fields are mutable and shared by every caller.
     */
    var ALIYUN_SECURITY_TOKEN = ""
    var ALIYUN_ACCESS_KEY_ID = ""
    var ALIYUN_ACCESS_KEY_SECRET = ""
    var ALIYUN_PROJECT = ""
    var ALIYUN_LOGSTORE = ""
    var ALIYUN_LOGSTORE_APM = ""
    var ALIYUN_ENDPOINT = ""
    var ALIYUN_EXPIRATION = ""

    val SDK_TAG = "SDKConfigure"

}
