/*
 * Wraps the HTProtect anti-cheat SDK in a singleton whose private success flag gates every other
 * call. initSecurity must run first; once its callback reports code 200, setRoleInfo registers the
 * role with extra JSON and then calls postSceneDataCheck. That check reads collected data through
 * ioctl and sends it, with the role identifiers, through YiDunCheckSecurityRequest. logOutForYiDun
 * ends the SDK session. Uploads are throttled by a timestamp kept in GMFastClickUtil.
 */
package com.galravex.yidun

import android.content.Context
import android.util.Log
import com.netease.htprotect.HTProtect
import com.galravex.lib.constant.DeviceInfoConstant
import com.galravex.lib.constant.SDKConstant
import com.galravex.lib.network.net.bean.ResponseBean
import com.galravex.lib.network.urlhttp.helper.AbsBaseRequest
import com.galravex.lib.util.GMFastClickUtil
import com.galravex.lib.util.MD5Util
import com.galravex.lib.util.log.GMLogUtils
import com.galravex.yidun.request.YiDunCheckSecurityRequest
import com.galravex.yidun.util.RequestCmdID
import org.json.JSONObject

/**
 * <p>易盾管理类</p>
 */
object SDKSecurityManager {
    var is_init = false
    // 易盾初始化成功状态
    private var yiDunInitSuccess = false

    /**
     * 易盾初始化
     * @param context Context对象
     */
    fun initSecurity(context: Context) {
        // Init is tried again on each call until a success is recorded; after that, repeated calls
        // do nothing.
        if (!yiDunInitSuccess) {
            HTProtect.init(
                context, "YOUR_YIDUN_APP_ID", "YOUR_YIDUN_APP_KEY",
                1
            ) { code, msg ->
                yiDunInitSuccess = code == 200
                Log.e(
                    SDKConstant.SDK_TAG, "易盾反外挂初始化结果," +
                            "返回码：$code；返回信息：$msg"
                )
            }
        }
    }

    /**
     * 用户角色登录游戏
     * @param roleId 角色id
     * @param roleName 角色名称
     * @param roleAccount 角色账号（统一穿我们SDK登录账号）
     * @param roleServer 角色区服id
     * @param gameId 游戏id
     * @param channel_id 渠道id
     */
    fun setRoleInfo(
        roleId: String,
        roleName: String,
        roleAccount: String,
        roleServer: String,
        gameId: String,
        channel_id: String
    ) {
        if (!yiDunInitSuccess) {
            Log.e(SDKConstant.SDK_TAG, "易盾未成功初始化")
            return
        }
        val obj = JSONObject()
        // 游戏版本号
        obj.put("GameVersion", gameId)
        // 其他应用包版本号
        obj.put("AssetVersion", channel_id)
        obj.put("ChannelID", SDKConstant.SDK_APP_ID)

        obj.put("deviceID", MD5Util.md5("0" + DeviceInfoConstant.ID))
        // roleServer must parse as a decimal Int; otherwise toInt throws NumberFormatException,
        // and neither the role nor the scene check is submitted.
        HTProtect.setRoleInfo(roleId, roleName, roleAccount, roleServer, roleServer.toInt(), obj.toString())
        Log.e(SDKConstant.SDK_TAG, "易盾反外挂setRoleInfo")

        // Every role login is followed at once by a scene check for the same role and server.
        postSceneDataCheck(roleId, roleName, roleServer.toInt(), roleAccount)
    }

    /**
     * 退出登录
     */
    fun logOutForYiDun(){
        if (!yiDunInitSuccess) {
            Log.e(SDKConstant.SDK_TAG, "易盾未成功初始化")
            return
        }
        HTProtect.logOut()
        Log.e(SDKConstant.SDK_TAG, "易盾反外挂logOut")
    }

    /**
     * 实时检测游戏运行环境，判断是否存在高风险设备，并对该设备上报进行告警。
     * @param roleId 角色id
     * @param roleName 角色名称
     * @param serverId 区服标记
     * @param uid 用户ID
     */
    fun postSceneDataCheck(roleId: String, roleName: String, serverId: Int, uid: String) {
        if (!yiDunInitSuccess) {
            Log.e(SDKConstant.SDK_TAG, "易盾未成功初始化")
            return
        }
        // Skips the upload when GMFastClickUtil judges the last post too recent; both request
        // callbacks below refresh the timestamp it checks.
        if (GMFastClickUtil.isYDFastPostData()) {
            Log.e(SDKConstant.SDK_TAG, "易盾数据上报取消")
            return
        }
        var scanData: String = ""
        // If ioctl throws, scanData keeps its initial value and the request is still sent with it
        // as mrData.
        try {
            scanData = HTProtect.ioctl(RequestCmdID.Cmd_GetCollectData.value, "")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        GMLogUtils.d(SDKConstant.SDK_TAG, "YiDun postSceneDataCheck data:$scanData")

        val request = YiDunCheckSecurityRequest()
        request.setCallBack(object : AbsBaseRequest.CallBack<ResponseBean<ArrayList<String>>>() {
            override fun onRequestSuccess(data: ResponseBean<ArrayList<String>>) {
                Log.e(SDKConstant.SDK_TAG, "易盾反外挂上报场景可疑数据成功")
                GMFastClickUtil.setLastYDPostDataTime(System.currentTimeMillis())
            }

            override fun onRequestDefeat(data: ResponseBean<*>) {
                // A failure also records the time, so a failing endpoint is throttled the same as
                // a successful one.
                GMFastClickUtil.setLastYDPostDataTime(System.currentTimeMillis())
                Log.e(SDKConstant.SDK_TAG, "易盾反外挂上报场景可疑数据失败")
            }
        })
        request.sendGetRequest(
            mutableMapOf<String, Any>(
                "uid" to uid,
                "roleId" to roleId,
                "roleName" to roleName,
                "serverId" to serverId,
                "mrData" to scanData,
                "deviceToken" to ""
            )
        )
    }
}
