/*
 * Process-wide singleton holding fixed SDK version values and two mutable flags.
 */
package com.galravex.lib

object GMSDKUtil {
    private const val TAG = "GMSDKUtil"
    val SDKVersionName: String
        get() = "1.2.7"
    val SDKVersionCODE: Int
        get() = 2

    var inited: Boolean = false
    var USE_SECURITY_MODULE = true
}
