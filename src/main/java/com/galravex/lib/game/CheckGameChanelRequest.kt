/*
 * Points AbsBaseRequest at the /api/user/boxPackageCheck endpoint on HttpConstant.baseURL.
 */
package com.galravex.lib.game

import com.galravex.lib.network.net.HttpConstant
import com.galravex.lib.network.urlhttp.helper.AbsBaseRequest

class CheckGameChanelRequest : AbsBaseRequest() {

    override fun setBaseUrl(): String {
        return HttpConstant.baseURL
    }

    override fun setUrl(): String {
        return "/api/user/boxPackageCheck"
    }
}
