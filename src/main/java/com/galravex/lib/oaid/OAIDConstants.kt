/*
 * Holds process-wide OAID state and fixed error message strings. The three @JvmField vars are
 * plain mutable static fields for Java callers and start as false or empty.
 */
package com.galravex.lib.oaid

object OAIDConstants {
    //是否支持oaid
    @JvmField
    var isSupportOaid = false

    //oaid版本号
    @JvmField
    var OAID_VERSION = ""

    //oaid值
    @JvmField
    var OAID = ""

    //模拟器不支持oaid
    const val OAID_ERROR_CUSTOM_10000 = "code:10000,msg:模拟器不支持"
    /**
     * These follow the same "code:N,msg:" format. 10002 and 10003 share identical message text.
     */
    const val OAID_ERROR_CUSTOM_10001 = "code:10001,msg:source oaid is not supported"
    const val OAID_ERROR_CUSTOM_10002 = "code:10002,msg:oaid读取证书失败,"
    const val OAID_ERROR_CUSTOM_10003 = "code:10003,msg:oaid读取证书失败,"
    const val OAID_ERROR_CUSTOM_10004 = "code:10004,msg:初始化InitSdk代码执行异常"
    const val OAID_ERROR_CUSTOM_10005 = "code:10005,msg:source oaid值异常,"
    const val OAID_ERROR_CUSTOM_10006 = "code:10006,msg:source oaid错误,"
    const val OAID_ERROR_CUSTOM_10007 = "code:10007,msg:oaid值异常,"
    const val OAID_ERROR_CUSTOM_10008 = "code:10008,msg:获取oaid失败 in callback,"
    const val OAID_ERROR_CUSTOM_10009 = "code:10009,msg:长时间未返回"
}
