/*
 * Points an AbsBaseRequest at the sdkRule path, using HttpConstant.appraisalUrl as its host rather
 * than the shared baseURL.
 */
package com.galravex.statistics.request

import com.galravex.lib.network.net.HttpConstant
import com.galravex.lib.network.urlhttp.helper.AbsBaseRequest

class SDKAppraisalRequest : AbsBaseRequest() {
    override fun setBaseUrl(): String = HttpConstant.appraisalUrl
    override fun setUrl(): String = "/api/v1/app/sdkRule"
}
