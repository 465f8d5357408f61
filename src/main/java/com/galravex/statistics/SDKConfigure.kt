/*
 * Singleton bootstrap that runs the SDK's startup in two steps. preInit stores the application
 * context, encodes the default user agent and loads the bundled sdk_info.txt JSON into
 * HttpConstant fields. init then checks the ids, starts OAID retrieval and schedules main-thread
 * messages: after 600 ms authentication sends the appraisal request, which on success fills
 * SDKConstant with STS token fields and reports through IInitCallback, and after 3000 ms a
 * fallback fetches the OAID another way if no callback has arrived. Most state lives in the shared
 * SDKConstant and HttpConstant objects, so preInit must run before init.
 */
package com.galravex.statistics

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.webkit.WebSettings
import com.galravex.lib.GMSDKUtil
import com.galravex.lib.SDKContextHolder
import com.galravex.lib.authentication.LoginModuleInterface
import com.galravex.lib.authentication.PayModuleInterface
import com.galravex.lib.authentication.TrackModuleInterface
import com.galravex.lib.authentication.TripartiteModuleInterface
import com.galravex.lib.constant.DeviceInfoConstant
import com.galravex.lib.constant.SDKConstant
import com.galravex.lib.game.CheckGameChanelRequest
import com.galravex.lib.network.net.HttpConstant
import com.galravex.lib.network.net.bean.ResponseBean
import com.galravex.lib.network.urlhttp.helper.AbsBaseRequest
import com.galravex.lib.network.urlhttp.helper.HttpRequestHelper
import com.galravex.lib.oaid.OaidHelper
import com.galravex.lib.util.GMAppUtil
import com.galravex.lib.util.GMConfigureUtil
import com.galravex.lib.util.TimeUtils
import com.galravex.lib.util.deviceutils.GMSDCardUtils
import com.galravex.lib.util.deviceutils.SystemInfoUtils
import com.galravex.statistics.bean.SdkAppraisalBean
import com.galravex.statistics.constant.StatisConstant
import com.galravex.statistics.listener.AppLifecycleUtil
import com.galravex.statistics.listener.IInitCallback
import com.galravex.statistics.request.SDKActivationRequest
import com.galravex.statistics.request.SDKAppraisalRequest
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import org.json.JSONObject

class SDKConfigure {

    companion object {
        /**
         * Synchronized lazy delegate, so concurrent first calls to mInstance build only one
         * SDKConfigure.
         */
        private val mInstanceDelegate = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SDKConfigure() }
        val mInstance: SDKConfigure by mInstanceDelegate
    }

    private val TAG = SDKConstant.SDK_TAG

    /**
     * Message codes handled by mHandler; they must differ, because handleMessage and
     * removeMessages choose by this value.
     */
    private val HANDLER_MSG_OAID_NOT_BACK = 1
    private var HANDLER_MSG_RULE: Int = 2

    /**
     * Set by the OAID callback and never reset, so once it is true the 3000 ms fallback returns
     * without acting.
     */
    var mOaidCallBackDone = false
    /**
     * Bound to the main looper, so authentication, the OAID fallback and dealOaidBack all run on
     * the main thread whichever thread posts them.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == HANDLER_MSG_RULE) {
                // Reads the device id before authentication so the appraisal request is sent after
                // it has been read.
                DeviceInfoConstant.getDeviceId(SDKContextHolder.getContext())
                authentication()
            } else if (msg.what == HANDLER_MSG_OAID_NOT_BACK) {
                if (mOaidCallBackDone)
                    return
                Log.i("OaidHelper", "msa sdk长时间未回调或异常")
                OaidHelper.getInstance(SDKContextHolder.getContext()).getSelfOaid()
            }
        }
    }

    private var trackService: TrackModuleInterface? = null
    var loginService: LoginModuleInterface? = null
    var payService: PayModuleInterface? = null
    private var tripartiteService: TripartiteModuleInterface? = null

    /**
     * Must be called before init, since init and the requests depend on the context, user agent
     * and configuration set here.
     */
    fun preInit(context: Context) {
        SDKContextHolder.setApplicationContext(context)
        // URL-encodes the WebView default user agent with UTF-8; setUserAgent can replace it
        // later.
        SDKConstant.USER_AGENT = URLEncoder.encode(
            WebSettings.getDefaultUserAgent(context),
            StandardCharsets.UTF_8.name()
        )
        HttpRequestHelper.init()
        initConfigureInfo(context)
        // The cast requires context to be an Application instance; an Activity context throws
        // ClassCastException here.
        AppLifecycleUtil.initialize(context as Application)
    }

    private var mInitCallback: IInitCallback? = null

    fun init(
        context: Context,
        app_id: String,
        app_key: String,
        channel_id: String,
        callback: IInitCallback
    ) {
        try {
            // This check runs before the inited guard, so empty ids still trigger initError even
            // after a successful init.
            if (app_key.isEmpty() || app_id.isEmpty() || channel_id.isEmpty()) {
                Log.e(
                    TAG,
                    "init: 初始化失败，context、app_key、app_id、channel_id为空"
                )
                callback.initError()
                return
            }
            // GMSDKUtil.inited is only set in the appraisal success callback, so a second init
            // before that response registers the OAID callback and schedules both messages again.
            if (GMSDKUtil.inited) return
            mInitCallback = callback
            SDKConstant.SDK_APP_KEY = app_key
            SDKConstant.SDK_APP_ID = app_id
            SDKConstant.SDK_CHANNEL = channel_id
            SDKContextHolder.setSDKContext(context)

            DeviceInfoConstant.initDeviceInfo(context)

            // When the OAID arrives the device id is read again and dealOaidBack is posted to the
            // main thread.
            OaidHelper.getInstance(context).setOaidGotCallback {
                mOaidCallBackDone = true
                Log.i("OaidHelper", "OaidGotCallback,oaid=$it")
                DeviceInfoConstant.getDeviceId(context)
                mHandler.post { dealOaidBack() }
            }

            SystemInfoUtils.OAIDInit(context)
            // Both delays count from this call: authentication at 600 ms, OAID fallback at 3000
            // ms.
            mHandler.sendEmptyMessageDelayed(HANDLER_MSG_RULE, 600L)
            mHandler.sendEmptyMessageDelayed(HANDLER_MSG_OAID_NOT_BACK, 3000L)
        } catch (e: Exception) {
            e.printStackTrace()
            mInitCallback?.initError()
        }
    }

    /**
     * Runs only from the OAID callback; the 3000 ms fallback does not call it.
     */
    private fun dealOaidBack() {
        SDKActivationRequest().sendPostRequest()
        StatisConstant.onDeviceStart()
        StatisConstant.oaidError()
    }

    private fun authentication() {
        // Drops any rule messages still queued, so several init calls in a short burst lead to one
        // authentication.
        mHandler.removeMessages(HANDLER_MSG_RULE)
        // The appraisal request is sent with an empty body.
        val parameters = mutableMapOf<String, Any>()

        SDKAppraisalRequest().apply {
            setCallBack(object : AbsBaseRequest.CallBack<ResponseBean<SdkAppraisalBean>>() {
                override fun onRequestSuccess(data: ResponseBean<SdkAppraisalBean>?) {
                    Log.e(TAG, "sdk鉴权: sdk请求鉴权成功")
                    data?.data?.apply {
                        SDKConstant.ALIYUN_ACCESS_KEY_ID = stsToken?.accessKeyId.toString()
                        SDKConstant.ALIYUN_ACCESS_KEY_SECRET =
                            stsToken?.accessKeySecret.toString()
                        SDKConstant.ALIYUN_SECURITY_TOKEN = stsToken?.securityToken.toString()
                        SDKConstant.ALIYUN_LOGSTORE = stsToken?.logstore.toString()
                        SDKConstant.ALIYUN_PROJECT = stsToken?.project.toString()
                        SDKConstant.ALIYUN_ENDPOINT = stsToken?.endpoint.toString()
                        SDKConstant.ALIYUN_EXPIRATION = stsToken?.expiration.toString()
                        // The statistics host is the project name, a dot, then the endpoint, both
                        // taken from the token fields just set.
                        HttpConstant.statisticsUrl =
                            "https://" + SDKConstant.ALIYUN_PROJECT + "." + SDKConstant.ALIYUN_ENDPOINT

                        // Marks the SDK as initialised before StatisConstant.init and initSuccess
                        // run; it stays unset when data or its payload is null, and then no
                        // callback is invoked.
                        GMSDKUtil.inited = true

                        StatisConstant.init()
                        mInitCallback?.initSuccess()
                    }
                }

                override fun onRequestDefeat(data: ResponseBean<*>) {
                    Log.e(TAG, "sdk鉴权: sdk请求鉴权失败，${data.msg}")
                    mInitCallback?.initError()
                }
            })
            sendPostJsonRequest(parameters)
        }
        // Called right after the appraisal request is sent, without waiting for its result, so it
        // runs whether authentication succeeds or fails.
        checkGameChanel()
    }

    /**
     * Stores the flag in HttpConstant.LAUNCH_MODEL; nothing else in this class reads it.
     */
    fun setLaunchLogModel(launchLogModel: Boolean) {
        HttpConstant.LAUNCH_MODEL = launchLogModel
    }

    /**
     * 读取本地配置文件
     */
    private val filePath = "sdk_info.txt"

    /**
     * Returns true only when the asset exists, parses as JSON and both app_id and sign_key are
     * non-empty; malformed JSON makes the JSONObject constructor throw JSONException out of
     * preInit.
     */
    private fun initConfigureInfo(context: Context): Boolean {
        HttpConstant.SDK_PACK_NAME = GMAppUtil.getAppName(context)
        val infoContent = GMConfigureUtil.getAssetsString(context, filePath)
        if (infoContent.isNullOrEmpty()) {
            return false
        }
        val jsonObject = JSONObject(infoContent)

        //服务器地址
        HttpConstant.baseURL = GMConfigureUtil.getSdkInfo(jsonObject, "baseURL")
        HttpConstant.appraisalUrl = GMConfigureUtil.getSdkInfo(jsonObject, "appraisalUrl")
        HttpConstant.statisticsBackUpUrl = GMConfigureUtil.getSdkInfo(jsonObject, "statisticsBackUpUrl")
        HttpConstant.Ali_SECURITY = GMConfigureUtil.getSdkInfo(jsonObject, "Ali_SECURITY")

        //初始化渠道信息
        HttpConstant.SDK_CHANNEL_ID =
            GMConfigureUtil.getSdkInfo(
                jsonObject,
                "channel"
            )
        HttpConstant.SDK_APPID =
            GMConfigureUtil.getSdkInfo(
                jsonObject,
                "app_id"
            )
        HttpConstant.SDK_SHA1Key =
            GMConfigureUtil.getSdkInfo(
                jsonObject,
                "sign_key"
            )
        HttpConstant.SDK_PROMOTE_ID =
            GMConfigureUtil.getSdkInfo(
                jsonObject,
                "promote_id"
            )
        HttpConstant.SDK_GAME_ID =
            GMConfigureUtil.getSdkInfo(
                jsonObject,
                "game_id"
            )
        HttpConstant.SDK_JL_KEY =
            GMConfigureUtil.getSdkInfo(
                jsonObject,
                "jl_appkey"
            )
        HttpConstant.SDK_JL_CHANNEL =
            GMConfigureUtil.getSdkInfo(
                jsonObject,
                "jl_channel"
            )
        HttpConstant.SDK_GDT_ID =
            GMConfigureUtil.getSdkInfo(
                jsonObject,
                "gdt_userActionSetId"
            )
        HttpConstant.SDK_GDT_KEY =
            GMConfigureUtil.getSdkInfo(
                jsonObject,
                "gdt_appSecretKey"
            )
        HttpConstant.SDK_KS_KEY =
            GMConfigureUtil.getSdkInfo(
                jsonObject,
                "ks_appId"
            )
        HttpConstant.SDK_KS_NAME =
            GMConfigureUtil.getSdkInfo(
                jsonObject,
                "ks_appName"
            )
        HttpConstant.SDK_KS_CHANNEL =
            GMConfigureUtil.getSdkInfo(
                jsonObject,
                "ks_appChannel"
            )
        HttpConstant.SDK_UM_KEY =
            GMConfigureUtil.getSdkInfo(
                jsonObject,
                "umeng_appkey"
            )
        HttpConstant.SDK_UM_CHANNEL =
            GMConfigureUtil.getSdkInfo(
                jsonObject,
                "umeng_channel"
            )
        HttpConstant.SDK_RY_KEY =
            GMConfigureUtil.getSdkInfo(
                jsonObject,
                "ry_appkey"
            )
        HttpConstant.SDK_RY_CHANNEL =
            GMConfigureUtil.getSdkInfo(
                jsonObject,
                "ry_appname"
            )
        HttpConstant.SDK_TRIPARTITE =
            GMConfigureUtil.getSdkInfo(
                jsonObject,
                "tripartite_channel"
            )
        HttpConstant.SDK_AGREEMENT_TIME =
            GMConfigureUtil.getSdkInfo(
                jsonObject,
                "agreement_time"
            )
        // The privacy fields are read when agreement_time is null or empty, or when it is set and
        // TimeUtils.comparisonDate returns false; for example a set date for which comparisonDate
        // returns true skips them, and they keep their previous values.
        if (HttpConstant.SDK_AGREEMENT_TIME?.isNotEmpty() != true ||
            (HttpConstant.SDK_AGREEMENT_TIME?.isEmpty() != true &&
                !TimeUtils.comparisonDate(HttpConstant.SDK_AGREEMENT_TIME))
        ) {
            HttpConstant.SDK_USER_PRIVACY =
                GMConfigureUtil.getSdkInfo(
                    jsonObject,
                    "user_privacy"
                )
            HttpConstant.SDK_RESIGN_PRIVACY =
                GMConfigureUtil.getSdkInfo(
                    jsonObject,
                    "user_resign_privacy"
                )
            HttpConstant.SDK_CHILDREN_PRIVACY =
                GMConfigureUtil.getSdkInfo(
                    jsonObject,
                    "children_privacy"
                )
            HttpConstant.SDK_SHARE_LIST =
                GMConfigureUtil.getSdkInfo(
                    jsonObject,
                    "third_list_privacy"
                )
        }
        HttpConstant.SDK_READ_IMEI =
            GMConfigureUtil.getSdkInfo(
                jsonObject,
                "read_IMEI"
            )
        // This check comes after every assignment, so all fields are already filled when false is
        // returned.
        if (HttpConstant.SDK_APPID.isNullOrEmpty() || HttpConstant.SDK_SHA1Key.isNullOrEmpty()) {
            Log.e(TAG, "APPID或者APPKEY为空")
            return false
        }
        return true
    }

    /**
     * 在每个 activity resume 的时候调用
     */
    fun onResume(activity: Activity) {
        // Does nothing if no loginService has been assigned.
        loginService?.onResume(activity)
    }

    /**
     * 在每个 activity pause 的时候调用
     */
    fun onPause() {
        loginService?.onPause()
    }


    private fun applicationOnCreate() {}

    /**
     * 生命周期
     */
    fun onCreate() {}

    fun onStart() {}

    fun onStop() {}

    fun onDestroy() {}

    /**
     * 判断游戏渠道号是否需要缓存使用日志
     */
    private fun checkGameChanel() {
        // Sends the package name and game id loaded by initConfigureInfo, so it depends on preInit
        // having run.
        val request = CheckGameChanelRequest()
        val body = mutableMapOf<String, Any>()
        body["package_name"] = HttpConstant.SDK_PACK_NAME
        body["game_id"] = HttpConstant.SDK_GAME_ID
        request.setCallBack(object : AbsBaseRequest.CallBack<ResponseBean<Boolean>>() {

            override fun onRequestSuccess(data: ResponseBean<Boolean>?) {
                // Only a payload of exactly true saves the game info; false or null just logs, and
                // request failures are ignored.
                if (data?.data == true) {
                    Log.d(SDKConstant.SDK_TAG, "need cache current gameInfo")
                    GMSDCardUtils.saveGameInfoToLocal()
                } else {
                    Log.d(SDKConstant.SDK_TAG, "not need cache current gameInfo")
                }
            }

            override fun onRequestDefeat(data: ResponseBean<*>?) {}

        })
        request.sendPostRequest(body)
    }


    /**
     * 是否打印日志
     *
     * @param isLog true为打印，false为不打印
     */
    fun openLog(isLog: Boolean) {
        // Stores the flag in SDKConstant.IS_LOG.
        SDKConstant.IS_LOG = isLog
    }

    /**
     * 设置userAgent
     * @param ua
     */
    fun setUserAgent(ua: String) {
        // The value is URL-encoded before storing, so "Mozilla/5.0 (Linux)" becomes
        // "Mozilla%2F5.0+%28Linux%29"; callers should pass the raw string, not an already-encoded
        // one.
        SDKConstant.USER_AGENT = URLEncoder.encode(
            ua,
            StandardCharsets.UTF_8.name()
        )
    }
}
