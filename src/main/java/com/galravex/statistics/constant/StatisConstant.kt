/*
 * Collects the SDK's analytics events in one singleton and posts them. Each public entry point
 * checks the flag that init() sets. It then merges a caller map with bean fields and passes the
 * result to sendEventData. sendEventData wraps it with the current user id, box id and event
 * metadata, then posts it through StatisticsEventRequest. Two timers feed mHandler, which counts
 * play and box seconds and reports them as duration events. init() must run first, and setLogin or
 * setRegister must come before role and pay events, because those return early without a user id.
 */
package com.galravex.statistics.constant

import android.os.Handler
import android.os.Message
import android.util.Log
import com.galravex.lib.constant.DeviceInfoConstant
import com.galravex.lib.constant.SDKConstant
import com.galravex.lib.db.statistics.StatisticsSql
import com.galravex.lib.oaid.OAIDConstants
import com.galravex.lib.util.EmulatorUtils
import com.galravex.lib.util.timer.TimerManager
import com.galravex.statistics.SDKConfigure
import com.galravex.statistics.bean.PayStatisBean
import com.galravex.statistics.bean.RoleStatisBean
import com.galravex.statistics.request.StatisticsEventRequest
import com.galravex.statistics.request.StsTokenRequest
import java.util.concurrent.atomic.AtomicInteger

/**
 * @className com.galravex.statistics.constant.StatisConstant
 * @describe 统计常量类
 * @function SDK统计数据拼接、分发
 */
object StatisConstant {
    /**
     * Used only by printDeviceInfo for its log line.
     */
    private const val TAG = "StatisticsConstant"

    /**
     * 唯一基础鉴定标识
     */
    private var mAppraisal = false

    /**
     * Set by setLogin and setRegister. The role and pay methods log and return while it is null or
     * empty. exitGame resets it to an empty string only when no box id is set.
     */
    private var mUserId: String? = null
    /**
     * When non-empty, it is added to every envelope as "boxid" and lets onStartTimer run the box
     * timer. exitGame clears it.
     */
    private var mBoxId: String? = null
    /**
     * True from a successful enterGame until exitGame. onStartTimer starts the play timer only
     * while it is set.
     */
    private var mIsEnterGame: Boolean = false
    /**
     * Holds the last bean accepted by enterGame. Its non-empty fields are copied into each
     * play-duration report. It is null again after exitGame.
     */
    private var mStatisBean: RoleStatisBean? = null
    /**
     * Counts ticks of the play timer since the last duration report. Both the report and enterGame
     * reset it to 0.
     */
    private var mTimes: Int = 0
    /**
     * Counts ticks of the box timer since the last APP_DURATION report, which resets it to 0.
     */
    private var mBoxTimes: Int = 0
    /**
     * Acts as a one-shot guard for the OAID error event. Because getAndIncrement sits last in the
     * && chain, the counter advances only on a call where every other condition already holds.
     */
    private val mOaidErrorAtomic: AtomicInteger = AtomicInteger()
    /**
     * Acts as a one-shot guard for onDeviceStart. The same short-circuit ordering means an early
     * call with the OAID callback not yet done does not use up the single send.
     */
    private val mDeviceLoginAtomic: AtomicInteger = AtomicInteger()


    /**
     * Both timers are built lazily the first time onStartTimer or onStopTimer touches them, and
     * they share mHandler. They differ only in the trailing argument, 0 here and 1 for mBoxTimer,
     * matching the arg1 values that handleMessage tells apart.
     */
    private val mPlayTimer: TimerManager by lazy { return@lazy TimerManager(1000, 1000, mHandler, 0) }
    private val mBoxTimer: TimerManager by lazy { return@lazy TimerManager(1000, 1000, mHandler, 1) }

    /**
     * 计时消息：what 0 为计时累加，what 1 为上报时长；arg1 0 为游戏计时，其他为盒子计时
     */
    internal val mHandler = object : Handler() {
        // A what 0 message adds one to the selected counter. A what 1 message reports that counter
        // and resets it. For example, if mTimes is 60 when a what 1 message with arg1 0 arrives,
        // PLAY_GAME is sent with duration 60 and counting restarts from 0.
        override fun handleMessage(msg: Message) {
            val timerType: Int = msg.arg1
            when (msg.what) {
                0 -> if (timerType == 0) {
                    mTimes += 1
                } else {
                    mBoxTimes += 1
                }

                1 -> if (timerType == 0) {
                    val map = mutableMapOf<String, Any>()
                    map["duration"] = mTimes
                    // The counter is reset before sending, so the next period starts from zero
                    // whatever happens to the request.
                    mTimes = 0
                    // Before enterGame or after exitGame the bean is null, so only "duration" is
                    // reported. Bean fields are copied only when non-empty, unlike enterGame,
                    // which also passes empty strings.
                    mStatisBean?.let {
                        val server_id = it.server_id

                        if (!server_id.isNullOrEmpty()) {
                            // Here server_id goes out under the key "servid", the same key the
                            // other builders use.
                            map["servid"] = server_id
                        }

                        val server_name = it.server_name

                        if (!server_name.isNullOrEmpty()) {
                            map["server_name"] = server_name
                        }

                        val role_level = it.role_level

                        if (!role_level.isNullOrEmpty()) {
                            map["role_level"] = role_level
                        }

                        val role_name = it.role_name

                        if (!role_name.isNullOrEmpty()) {
                            map["role_name"] = role_name
                        }

                        val role_id = it.role_id

                        if (!role_id.isNullOrEmpty()) {
                            map["role_id"] = role_id
                        }

                        val job_id = it.job_id

                        if (!job_id.isNullOrEmpty()) {
                            map["job_id"] = job_id
                        }

                        val job_name = it.job_name

                        if (!job_name.isNullOrEmpty()) {
                            map["job_name"] = job_name
                        }
                    }

                    sendEventData(Constant.PLAY_GAME, Constant.EVENT_TYPE_TRACK, map)
                } else {
                    // The box report carries only the duration, with no role fields, under
                    // APP_DURATION.
                    val map = mutableMapOf<String, Any>()
                    map["duration"] = mBoxTimes
                    mBoxTimes = 0

                    sendEventData(Constant.APP_DURATION, Constant.EVENT_TYPE_TRACK, map)
                }
            }
        }
    }

    /**
     * SDK初始化调用
     */
    fun init() {
        // The flag must be set first because sendEventsData's follow-ups, onDeviceStart and
        // oaidError, all check it.
        mAppraisal = true

        //发送之前未发送成功的数据
        sendEventsData()
        //设备启动
        onDeviceStart()
        //校验oaid是否正常工作
        oaidError()
    }

    /**
     * 校验oaid
     */
    fun oaidError() {
        // The event is sent only when init has run, the OAID callback is done, an error text
        // exists and no OAID was obtained. Whichever call first finds all of these true sends it,
        // and later calls never resend.
        if (mAppraisal && SDKConfigure.mInstance.mOaidCallBackDone && SDKConstant.OAID_ERROR.isNotBlank() && OAIDConstants.OAID.isNullOrBlank() && mOaidErrorAtomic.getAndIncrement() == 0) {
            val map = mutableMapOf<String, Any>()
            map["key"] = SDKConstant.OAID_ERROR
            sendEventData(Constant.OAID_ERROR, Constant.EVENT_TYPE_TRACK, map)
        }
    }

    /**
     * 用户登录
     * @param user_id String
     * @param map Map<String, Any>?
     */
    fun setLogin(user_id: String, map: Map<String, Any>?) {
        // The id is stored even when the event is suppressed, so later events still carry it. When
        // IS_INIT_LOGIN is true, the event is sent only if the caller passes a non-empty map; when
        // it is false, the event is always sent, and the map may be null.
        mUserId = user_id
        if (mAppraisal && (!SDKConstant.IS_INIT_LOGIN || !map.isNullOrEmpty())) {
            sendEventData(Constant.USER_LOGIN, Constant.EVENT_TYPE_TRACK, map)
        }
    }

    /**
     * 账号注册
     * @param user_id String
     * @param map Map<String, Any>?
     */
    fun setRegister(user_id: String, map: Map<String, Any>?) {
        // Uses the same storing and IS_INIT_LOGIN gating as setLogin, but sends USER_REGISTER.
        mUserId = user_id
        if (mAppraisal && (!SDKConstant.IS_INIT_LOGIN || !map.isNullOrEmpty())) {
            sendEventData(Constant.USER_REGISTER, Constant.EVENT_TYPE_TRACK, map)
        }
    }

    /**
     * 设置盒子ID
     * @param box_id String
     */
    fun setBoxID(box_id: String) {
        // Only stores the id. The box timer starts at the next onStartTimer, through enterGame or
        // onReception.
        mBoxId = box_id
    }

    /**
     * 进入游戏
     * @param bean RoleStatisBean
     * @param event_map Map<String, Any>?
     */
    fun enterGame(bean: RoleStatisBean, event_map: Map<String, Any>?) {
        // A rejected call does not store the bean, so mStatisBean keeps its previous value.
        if (mUserId.isNullOrEmpty()) {
            Log.e(SDKConstant.SDK_TAG, "user_id为空")
            return
        }

        mStatisBean = bean

        if (mAppraisal) {
            // The play counter is zeroed before the timers start, so time from an earlier session
            // is not carried into this one.
            mTimes = 0
            mIsEnterGame = true
            onStartTimer()
            val map = mutableMapOf<String, Any>()
            // The caller's map is copied first, so non-null bean fields overwrite matching keys.
            // For example, event_map role_id "a" with bean.role_id "b" sends "b".
            if (event_map != null) {
                map.putAll(event_map)
            }

            // ?.let skips only null values, so an empty string is still sent.
            bean.server_id?.let {
                map["servid"] = it
            }

            bean.server_name?.let {
                map["server_name"] = it
            }

            bean.role_id?.let {
                map["role_id"] = it
            }

            bean.role_name?.let {
                map["role_name"] = it
            }

            bean.role_level?.let {
                map["role_level"] = it
            }

            bean.job_id?.let {
                map["job_id"] = it
            }

            bean.job_name?.let {
                map["job_name"] = it
            }

            sendEventData(Constant.GAME_LOGIN, Constant.EVENT_TYPE_TRACK, map)
        }
    }

    /**
     * 创建角色
     * @param bean RoleStatisBean
     * @param role_map Map<String, Any>?
     */
    fun setCreateRole(bean: RoleStatisBean, role_map: Map<String, Any>?) {
        // Unlike enterGame, this neither stores the bean nor starts any timer.
        if (mUserId.isNullOrEmpty()) {
            Log.e(SDKConstant.SDK_TAG, "user_id为空")
            return
        }

        if (mAppraisal) {
            val map = mutableMapOf<String, Any>()
            if (role_map != null) {
                map.putAll(role_map)
            }

            bean.server_id?.let {
                map["servid"] = it
            }

            bean.server_name?.let {
                map["server_name"] = it
            }

            bean.role_id?.let {
                map["role_id"] = it
            }

            bean.role_name?.let {
                map["role_name"] = it
            }

            bean.role_level?.let {
                map["role_level"] = it
            }

            bean.job_id?.let {
                map["job_id"] = it
            }

            bean.job_name?.let {
                map["job_name"] = it
            }

            sendEventData(Constant.CREATE_ROLE, Constant.EVENT_TYPE_TRACK, map)
        }
    }

    /**
     * 角色任务埋点
     * @param bean RoleStatisBean
     * @param role_map Map<String, Any>?
     */
    fun setRoleTask(bean: RoleStatisBean, role_map: Map<String, Any>?) {
        if (mUserId.isNullOrEmpty()) {
            Log.e(SDKConstant.SDK_TAG, "user_id为空")
            return
        }

        if (mAppraisal) {
            val map = mutableMapOf<String, Any>()
            if (role_map != null) {
                map.putAll(role_map)
            }

            bean.server_id?.let {
                map["servid"] = it
            }

            bean.server_name?.let {
                map["server_name"] = it
            }

            bean.role_id?.let {
                map["role_id"] = it
            }

            bean.role_name?.let {
                map["role_name"] = it
            }

            bean.role_level?.let {
                map["role_level"] = it
            }

            // The task event sends task_id and task_name in place of the job fields.
            bean.task_id?.let {
                map["task_id"] = it
            }

            bean.task_name?.let {
                map["task_name"] = it
            }

            sendEventData(Constant.ROLE_TASK, Constant.EVENT_TYPE_TRACK, map)
        }
    }

    /**
     * 下单前调用
     * @param bean PayStatisBean
     * @param pay_map Map<String, Any>?
     */
    fun setPrePay(bean: PayStatisBean, pay_map: Map<String, Any>?) {
        if (mUserId.isNullOrEmpty()) {
            Log.e(SDKConstant.SDK_TAG, "user_id为空")
            return
        }

        // IS_INIT_PAY gates this the way IS_INIT_LOGIN gates login: when it is true, a non-empty
        // pay_map is required.
        if (mAppraisal && (!SDKConstant.IS_INIT_PAY || !pay_map.isNullOrEmpty())) {
            val map = mutableMapOf<String, Any>()
            if (pay_map != null) {
                map.putAll(pay_map)
            }

            bean.server_id?.let {
                map["servid"] = it
            }

            bean.server_name?.let {
                map["server_name"] = it
            }

            bean.role_id?.let {
                map["role_id"] = it
            }

            bean.role_name?.let {
                map["role_name"] = it
            }

            bean.role_level?.let {
                map["role_level"] = it
            }

            bean.order_id?.let {
                map["order_id"] = it
            }

            bean.amount?.let {
                // amount goes out as an Int produced by toInt(), not in its bean form.
                map["amount"] = it.toInt()
            }

            bean.channel?.let {
                map["channel"] = it
            }

            bean.prodid?.let {
                map["prodid"] = it
            }

            bean.job_id?.let {
                map["job_id"] = it
            }

            bean.job_name?.let {
                map["job_name"] = it
            }

            bean.prod_name?.let {
                map["prod_name"] = it
            }

            sendEventData(Constant.PREPAY, Constant.EVENT_TYPE_TRACK, map)
        }
    }

    /**
     * 充值调用
     * @param bean PayStatisBean
     * @param pay_map Map<String, Any>?
     */
    fun setPayFinish(bean: PayStatisBean, pay_map: Map<String, Any>?) {
        // Follows the same gating and field merge as setPrePay but sends CHARGE.
        if (mUserId.isNullOrEmpty()) {
            Log.e(SDKConstant.SDK_TAG, "user_id为空")
            return
        }

        if (mAppraisal && (!SDKConstant.IS_INIT_PAY || !pay_map.isNullOrEmpty())) {
            val map = mutableMapOf<String, Any>()
            if (pay_map != null) {
                map.putAll(pay_map)
            }

            bean.server_id?.let {
                map["servid"] = it
            }

            bean.server_name?.let {
                map["server_name"] = it
            }

            bean.role_id?.let {
                map["role_id"] = it
            }

            bean.role_name?.let {
                map["role_name"] = it
            }

            bean.role_level?.let {
                map["role_level"] = it
            }

            bean.order_id?.let {
                map["order_id"] = it
            }

            bean.amount?.let {
                map["amount"] = it.toInt()
            }

            bean.channel?.let {
                map["channel"] = it
            }

            bean.prodid?.let {
                map["prodid"] = it
            }

            bean.job_id?.let {
                map["job_id"] = it
            }

            bean.job_name?.let {
                map["job_name"] = it
            }

            bean.prod_name?.let {
                map["prod_name"] = it
            }

            sendEventData(Constant.CHARGE, Constant.EVENT_TYPE_TRACK, map)
        }
    }

    /**
     * 自定义pv
     * @param map kotlin.collections.Map<kotlin.String, kotlin.Any>
     */
    fun setAccessPage(map: Map<String, Any>) {
        // The map is sent as given, with no bean merge and no user-id check.
        if (mAppraisal) {
            sendEventData(Constant.PV, Constant.EVENT_TYPE_TRACK, map)
        }
    }

    /**
     * 自定义统计数据
     * @param event_name String
     * @param map Map<String, Any>?
     */
    fun setOnEvent(event_name: String, map: Map<String, Any>? = null) {
        // Any event name is accepted, and the properties map may be omitted.
        if (mAppraisal) {
            sendEventData(event_name, Constant.EVENT_TYPE_TRACK, map)
        }
    }

    /**
     * 退出游戏
     */
    fun exitGame() {
        mIsEnterGame = false
        onStopTimer()
        // The user id is cleared only when no box id is set. Since the box id is then emptied, a
        // second exitGame call would clear it.
        if (mBoxId.isNullOrEmpty()) {
            mUserId = ""
        }

        mStatisBean = null
        mBoxId = ""
    }

    /**
     * 开始在线时长计时
     */
    private fun onStartTimer() {
        // The play timer runs only inside a game. The box timer runs whenever a box id is set,
        // even without enterGame.
        if (mAppraisal) {
            if (mIsEnterGame) {
                mPlayTimer.startTimer()
            }
            if (!mBoxId.isNullOrEmpty()) {
                mBoxTimer.startTimer()
            }
        }
    }

    /**
     * 结束在线时长计时
     */
    private fun onStopTimer() {
        // Both timers are stopped regardless of mIsEnterGame or the box id.
        if (mAppraisal) {
            mPlayTimer.stopTimer()
            mBoxTimer.stopTimer()
        }
    }

    /**
     * Both values are Unix seconds. lastTime starts at 0, so the first onReception always passes
     * the 30-second check.
     */
    private var currentTime: Long = 0L

    private var lastTime: Long = 0L

    /**
     * SDK界面展示
     */
    fun onReception() {
        if (mAppraisal) {
            onStartTimer()

            currentTime = System.currentTimeMillis() / 1000

            // For example, with onBackstage at 1000 and onReception at 1045, the gap of 45 exceeds
            // 30 and DEVICE_LOGIN is sent again; at 1020 it is not.
            if (currentTime - lastTime > 30L) {
                onDeviceStartReception()
            }
        }
    }

    /**
     * SDK界面行动——最小化
     */
    fun onBackstage() {
        if (mAppraisal) {
            onStopTimer()

            // Records when the UI went to the background, for the gap check in onReception.
            lastTime =  System.currentTimeMillis() / 1000
        }
    }

    /**
     * SDK运行——设备启动
     */
    fun onDeviceStart() {
        // Sends at most once, on the first call made after init with the OAID callback done.
        if (mAppraisal && SDKConfigure.mInstance.mOaidCallBackDone && mDeviceLoginAtomic.getAndIncrement() == 0) {
            onDeviceStartReception()
        }
    }

    /**
     * 设备接待
     */
    private fun onDeviceStartReception() {
        if (mAppraisal) {
            val map = mutableMapOf<String, Any>()
            // is_vm is 1 when EmulatorUtils reports an emulator and 0 otherwise.
            map["is_vm"] = if (EmulatorUtils.isEmulator()) 1 else 0

            sendEventData(Constant.DEVICE_LOGIN, Constant.EVENT_TYPE_TRACK, map)
        }
    }

    /**
     * 获取硬件信息并打印到控制台
     * @return Map<String, Any>
     */
    fun printDeviceInfo(): Map<String, Any> {
        val deviceInfo = DeviceInfoConstant.getDeviceInfo()
        Log.i(TAG, "getDeviceInfo: $deviceInfo")

        // Returns the same map that was logged.
        return deviceInfo
    }

    /**
     *获取Oaid
     */
    fun getOAID() = "${OAIDConstants.OAID}"
    /**
     * 调用云端数据发送
     * @param eventName String 事件名
     * @param eventType String 事件类型
     * @param properities Map<String, Any> 事件属性
     */
    private fun sendEventData(
            eventName: String, eventType: String, properities: Map<String, Any>? = null
    ) {
        // The envelope carries user {id}, boxid, event {name, type, time in seconds} and
        // properties under the key "properities". The user and box keys are left out when empty.
        val map = mutableMapOf<String, Any?>()
        if (!mUserId.isNullOrEmpty()) {
            val userMap = mutableMapOf<String, Any>()
            userMap["id"] = mUserId!!
            map["user"] = userMap
        }
        if (!mBoxId.isNullOrEmpty()) {
            map["boxid"] = mBoxId!!
        }
        val eventMap = mutableMapOf<String, Any>()
        eventMap["name"] = eventName
        eventMap["type"] = eventType
        eventMap["time"] = System.currentTimeMillis() / 1000
        map["event"] = eventMap

        if (properities != null) {
            map["properities"] = properities
        }

        val request = StatisticsEventRequest()
        // The callback is handed the same envelope map that is posted.
        request.setCallBack(SendEventCallback(map))
        request.sendAliYunPostRequest(map)
    }

    /**
     * 重发SDK数据库保存的统计数据
     */
    private fun sendEventsData() {
        val queryEvents = StatisticsSql.query()
        if (!queryEvents.isNullOrEmpty()) {
            val sendInfo = ArrayList<String>()
            for (bean in queryEvents) {
                // The string template turns a null info into the text "null". All stored rows are
                // posted together in a single request.
                sendInfo.add("${bean.info}")
            }

            val request = StatisticsEventRequest()
            request.setCallBack(ResendEventsCallback())
            request.sendAliYunPostRequest(sendInfo)
        }
    }

    /**
     * 刷新sts数据
     */
    internal fun refreshStsToken() {
        // The token refresh posts an empty JSON body, and RefreshStsTokenCallback handles the
        // response.
        val map = mutableMapOf<String, Any>()

        val request = StsTokenRequest()
        request.setCallBack(RefreshStsTokenCallback())
        request.sendPostJsonRequest(map)
    }
}
