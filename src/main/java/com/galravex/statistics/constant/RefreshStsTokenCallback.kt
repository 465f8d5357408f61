/*
 * Handles the result of an STS token refresh. On success it copies each returned credential and
 * log-store field into the shared SDKConstant fields, then rebuilds the statistics upload URL from
 * them. A failed refresh changes nothing.
 */
package com.galravex.statistics.constant

import com.galravex.lib.constant.SDKConstant
import com.galravex.lib.network.net.HttpConstant
import com.galravex.lib.network.net.bean.ResponseBean
import com.galravex.lib.network.urlhttp.helper.AbsBaseRequest
import com.galravex.statistics.bean.StsTokenBean

/**
 * 刷新阿里云stsToken回调
 */
internal class RefreshStsTokenCallback : AbsBaseRequest.CallBack<ResponseBean<StsTokenBean>?>() {
    override fun onRequestSuccess(data: ResponseBean<StsTokenBean>?) {
        // A null response or null data returns early and keeps the previous credentials.
        val s = data?.data ?: return
        SDKConstant.ALIYUN_ACCESS_KEY_ID = s.accessKeyId.toString()
        SDKConstant.ALIYUN_ACCESS_KEY_SECRET = s.accessKeySecret.toString()
        SDKConstant.ALIYUN_SECURITY_TOKEN = s.securityToken.toString()
        SDKConstant.ALIYUN_LOGSTORE = s.logstore.toString()
        SDKConstant.ALIYUN_PROJECT = s.project.toString()
        SDKConstant.ALIYUN_ENDPOINT = s.endpoint.toString()
        SDKConstant.ALIYUN_EXPIRATION = s.expiration.toString()
        HttpConstant.statisticsUrl = "https://${SDKConstant.ALIYUN_PROJECT}." + SDKConstant.ALIYUN_ENDPOINT
    }

    override fun onRequestDefeat(data: ResponseBean<*>?) {

    }
}
