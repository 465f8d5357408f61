/*
 * Shares the HttpConstant.statisticsUrl host with StatisticsEventRequest but targets the fixed
 * /v1/events path instead of a logstore path.
 */
package com.galravex.statistics.request

import com.galravex.lib.network.net.HttpConstant
import com.galravex.lib.network.urlhttp.helper.AbsBaseRequest

class StatisticsEventsRequest : AbsBaseRequest() {
    override fun setBaseUrl(): String = HttpConstant.statisticsUrl
    override fun setUrl(): String = "/v1/events"
}
