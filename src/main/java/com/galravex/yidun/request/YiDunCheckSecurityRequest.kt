/*
 * Names the YiDun security check endpoint through the two AbsBaseRequest URL overrides.
 */
package com.galravex.yidun.request

import com.galravex.lib.network.net.HttpConstant
import com.galravex.lib.network.urlhttp.helper.AbsBaseRequest

/**
 * 易盾检测接口
 */
class YiDunCheckSecurityRequest : AbsBaseRequest() {

    /**
     * The host is HttpConstant.Ali_SECURITY, unlike the baseURL used by AppParamRequest.
     */
    override fun setBaseUrl(): String {
        return HttpConstant.Ali_SECURITY
    }

    override fun setUrl(): String {
        return "/api/user/yidunCheckSecurity"
    }
}
