/*
 * Names the endpoint for fetching app parameters: the shared HttpConstant base URL plus a fixed
 * path, through the two AbsBaseRequest URL overrides.
 */
package com.galravex.yidun.request

import com.galravex.lib.network.net.HttpConstant
import com.galravex.lib.network.urlhttp.helper.AbsBaseRequest

/**
 * app参数
 */
class AppParamRequest : AbsBaseRequest() {

    override fun setBaseUrl(): String {
        return HttpConstant.baseURL
    }

    override fun setUrl(): String {
        return "/api/user/appParam";
    }
}
