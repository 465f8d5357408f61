/*
 * Targets a logstore path on the HttpConstant.statisticsUrl host; unlike the other requests, its
 * path is built by concatenation.
 */
package com.galravex.statistics.request

import com.galravex.lib.constant.SDKConstant
import com.galravex.lib.network.net.HttpConstant
import com.galravex.lib.network.urlhttp.helper.AbsBaseRequest

class StatisticsEventRequest : AbsBaseRequest() {
    /**
     * The SDKConstant store name sits between fixed segments, so a store named x gives
     * /logstores/x/shards/lb.
     */
    override fun setUrl(): String = "/logstores/" + SDKConstant.ALIYUN_LOGSTORE + "/shards/lb"
    override fun setBaseUrl(): String = HttpConstant.statisticsUrl
}
