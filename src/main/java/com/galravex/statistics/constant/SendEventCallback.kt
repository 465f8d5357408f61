/*
 * Handles the result of uploading one event built from the given map. On success it only logs. On
 * failure it fills in device, network, version, app id and channel fields, then stores the event
 * as JSON in the local statistics table for a later resend. A 401 failure also starts a token
 * refresh.
 */
package com.galravex.statistics.constant

import com.galravex.lib.SDKContextHolder
import com.galravex.lib.constant.DeviceInfoConstant
import com.galravex.lib.constant.SDKConstant
import com.galravex.lib.db.statistics.StatisticsSql
import com.galravex.lib.network.net.bean.ResponseBean
import com.galravex.lib.network.urlhttp.JsonConverter
import com.galravex.lib.network.urlhttp.helper.AbsBaseRequest
import com.galravex.lib.util.deviceutils.GMAppVersionUtils
import com.galravex.lib.util.deviceutils.GMNetworkUtils
import com.galravex.lib.util.log.GMLogUtils

/**
 * 发送单条事件数据回调，失败时补全参数并存入数据库
 */
internal class SendEventCallback : AbsBaseRequest.CallBack<ResponseBean<*>?> {
    /**
     * This holds the caller's own map reference, so fields added on failure also appear in the
     * caller's map.
     */
    private var map: MutableMap<String, Any?>

    constructor(map: MutableMap<String, Any?>) {
        this.map = map
    }


    override fun onRequestSuccess(data: ResponseBean<*>?) {
        GMLogUtils.d("onRequestSuccess: ")
    }

    override fun onRequestDefeat(data: ResponseBean<*>?) {
        GMLogUtils.e("onRequestDefeat: ${data?.code}")
        if (data?.code == 401) {
            StatisConstant.refreshStsToken()
        }
        map["device"] = DeviceInfoConstant.getDeviceInfo()

        val netType = GMNetworkUtils.getNetworkType(SDKContextHolder.getContext())
        map["net_type"] = netType
        map["sdk_ver"] = SDKConstant.VERSION_NAME
        val versionName = GMAppVersionUtils.getVersionName(SDKContextHolder.getContext())
        map["app_ver"] = versionName
        map["appid"] = SDKConstant.SDK_APP_ID
        if ("" != SDKConstant.SDK_CHANNEL) {
            map["channel"] = SDKConstant.SDK_CHANNEL
        }
        val mapData = JsonConverter.objectToJson(map)
        // Events whose map text contains PLAY_GAME or APP_DURATION are not stored and are dropped
        // after a failed send. The check runs on toString(), so a match in any key or value
        // counts.
        if (map.toString().indexOf(Constant.PLAY_GAME) == -1
            && map.toString().indexOf(Constant.APP_DURATION) == -1) {
            StatisticsSql.insert(mapData);
        }
    }
}
