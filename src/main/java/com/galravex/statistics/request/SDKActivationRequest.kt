/*
 * Points an AbsBaseRequest at the fixed activation path, joined to the shared HttpConstant.baseURL
 * host.
 */
package com.galravex.statistics.request

import com.galravex.lib.network.net.HttpConstant
import com.galravex.lib.network.urlhttp.helper.AbsBaseRequest

class SDKActivationRequest : AbsBaseRequest() {
    override fun setBaseUrl(): String = HttpConstant.baseURL

    override fun setUrl(): String = "/api/user/activateJlReport"
}
