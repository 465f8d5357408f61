/*
 * Handles the result of resending stored events. On success it clears the stored statistics rows.
 * On a 401 failure it starts a token refresh, so that a later send uses new credentials.
 */
package com.galravex.statistics.constant

import com.galravex.lib.db.statistics.StatisticsSql
import com.galravex.lib.network.net.bean.ResponseBean
import com.galravex.lib.network.urlhttp.helper.AbsBaseRequest
import com.galravex.lib.util.log.GMLogUtils

internal class ResendEventsCallback : AbsBaseRequest.CallBack<ResponseBean<*>?>() {
    override fun onRequestSuccess(data: ResponseBean<*>?) {
        GMLogUtils.e("sendEventsData----onRequestSuccess: ")
        StatisticsSql.delete();
    }

    override fun onRequestDefeat(data: ResponseBean<*>?) {
        GMLogUtils.e("sendEventsData-----onRequestDefeat: ")
        // On any other failure code the stored rows stay in place for a later try.
        if (data?.code == 401) {
            StatisConstant.refreshStsToken()
        }
    }
}
