/*
 * Holds device properties in global mutable fields and builds ordered maps of them for requests.
 * initDeviceInfo and getDeviceId fill the fields. Until they run, the fields hold empty strings,
 * zero or false, and both map builders report those defaults. initBatteryUtil and initCPUUtil set
 * up the optional battery and CPU helpers that getDeviceInfoV2 reads. unRegisterBatteryUtil is the
 * counterpart for the battery helper.
 */
package com.galravex.lib.constant

import android.content.Context

import com.galravex.lib.network.net.HttpConstant
import com.galravex.lib.oaid.OAIDConstants
import com.galravex.lib.util.deviceutils.BatteryUtil
import com.galravex.lib.util.deviceutils.CPUUtil
import com.galravex.lib.util.deviceutils.GMDeviceUtils
import com.galravex.lib.util.deviceutils.GMNetworkUtils
import com.galravex.lib.util.deviceutils.GMScreenUtils
import com.galravex.lib.util.deviceutils.MacAddressUtil
import com.galravex.lib.util.deviceutils.SystemInfoUtils
import com.galravex.lib.util.deviceutils.SystemManager

import kotlin.jvm.JvmStatic

object DeviceInfoConstant {
    // 设备基础信息
    var ID = ""
    // android id
    var ANDROID_ID = ""
    // IMEI id
    var IMEI = ""
    // 设备的型号 eg. HUAWEI:LYA-AL00
    var DEVICE_MODEL = ""
    // 手机操作系统版本
    var DEVICE_SYSTEM_VERSION = ""
    // 手机操作系统语言
    var DEVICE_SYSTEM_LANGUAGE = ""
    // 设备屏幕宽度
    var SCREEN_WIDTH = ""
    // 设备屏幕高度
    var SCREEN_HEIGHT = ""
    // 设备的当前网络类型
    var NETWORK_TYPE = ""
    //Android 设备的CPU
    var CPU_ABI = ""
    //Android 鸿蒙版本信息
    var HARMONY_SYSTEM_VERSION = ""

    var MAC_ADDERSS = ""//mac地址

    /**
     * Holds getTotalRAM's value narrowed with toInt().
     */
    var TOTAL_RAM = 0 // 总内存

    var TOTAL_STORAGE: Long = 0 // 总硬盘存储空间

    var ROOT = false // 是否root

    var HARMONY = false // 是否鸿蒙

    var batteryUtil: BatteryUtil? = null // 电池信息

    var cpuUtil: CPUUtil? = null // CPU 信息

    @JvmStatic
    fun getDeviceInfo(): Map<String, Any> {
        // LinkedHashMap keeps insertion order, so the keys come out in the order written here.
        // Concatenating with "" turns the OAID values into strings.
        return LinkedHashMap<String, Any>().apply {
            this["type"] = "android"
            this["model"] = DEVICE_MODEL
            this["id1"] = IMEI
            this["id2"] = ANDROID_ID
            this["id3"] = "" + OAIDConstants.OAID
            this["os"] = DEVICE_SYSTEM_VERSION
            this["width"] = SCREEN_WIDTH
            this["height"] = SCREEN_HEIGHT
            this["lang"] = DEVICE_SYSTEM_LANGUAGE
            this["id"] = ID
            this["net_type"] = NETWORK_TYPE
            this["mac"] = MAC_ADDERSS
            this["oaid_ver"] = "" + OAIDConstants.OAID_VERSION
            this["ua"] = SDKConstant.USER_AGENT
        }
    }

    /**
     * Unlike getDeviceInfo, this version reports the Harmony type and version when HARMONY is set.
     * It also sends width and height as numbers and adds hardware figures, with root as 1 or 0.
     */
    @JvmStatic
    fun getDeviceInfoV2(context: Context): Map<String, Any> {
        val params = LinkedHashMap<String, Any>()
        params["type"] = if (HARMONY) "harmony" else "android"
        params["model"] = DEVICE_MODEL
        params["os"] = if (HARMONY) HARMONY_SYSTEM_VERSION else DEVICE_SYSTEM_VERSION
        // The cached strings are parsed back to Int, so "1080" becomes 1080, while "" (before
        // init) or any non-numeric text becomes 0.
        params["width"] = SCREEN_WIDTH.toIntOrNull() ?: 0
        params["height"] = SCREEN_HEIGHT.toIntOrNull() ?: 0
        params["lang"] = DEVICE_SYSTEM_LANGUAGE
        params["id"] = ID
        params["net_type"] = NETWORK_TYPE
        params["cpu_abi"] = CPU_ABI
        params["ram"] = TOTAL_RAM
        // Available RAM and storage are queried again on each call, unlike the cached totals.
        params["avail_ram"] = GMDeviceUtils.getAvailRAM(context).toInt()
        params["storage"] = TOTAL_STORAGE
        params["avail_storage"] = GMDeviceUtils.getAvailStorage(context)
        params["root"] = if (ROOT) 1 else 0
        // 电池温度
        params["battery_temp"] = batteryUtil?.temperature?.toString() ?: ""
        // CPU 使用率
        params["cpu_usage"] = cpuUtil?.cpuUsage?.toString()?: ""
        return params
    }

    /**
     * Overwrites every cached field except ID, which only getDeviceId sets.
     */
    @JvmStatic
    fun initDeviceInfo(context: Context) {
        // 1.获取手机的型号
        DEVICE_MODEL = SystemManager.getDeviceBrand() + ":" + SystemManager.getSystemModel()
        // 2.设备的当前网络类型
        NETWORK_TYPE = GMNetworkUtils.getNetworkType(context)
        // 3.系统语言
        DEVICE_SYSTEM_LANGUAGE = SystemManager.getSystemLanguage()
        // 4.获得设备屏幕的高
        SCREEN_HEIGHT = GMScreenUtils.getAppScreenHeight(context).toString()
        // 5.获得设备屏幕的宽
        SCREEN_WIDTH = GMScreenUtils.getAppScreenWidth(context).toString()
        // 6.安卓系统版本号
        DEVICE_SYSTEM_VERSION = SystemManager.getSystemVersion()
        // 7.设备的Android ID
        ANDROID_ID = GMDeviceUtils.getAndroidID(context)
        //CPU ABI
        CPU_ABI = GMDeviceUtils.getABIs()
        //设备IMEI码
        IMEI = GMDeviceUtils.getImei(context)
        // Copies the IMEI into the network layer's constant as well.
        HttpConstant.IMEI = IMEI
        // 总内存
        TOTAL_RAM = GMDeviceUtils.getTotalRAM(context).toInt()
        // 总硬盘存储空间
        TOTAL_STORAGE = GMDeviceUtils.getTotalStorage(context)
        // 是否root
        ROOT = GMDeviceUtils.isDeviceRooted()
        // 是否鸿蒙
        HARMONY = SystemManager.isHarmonyOs
        // 鸿蒙版本信息
        HARMONY_SYSTEM_VERSION = SystemManager.getHarmonyVersion()
        // Mac
        MAC_ADDERSS = MacAddressUtil.getMac(context)
    }

    /**
     * Kept apart from initDeviceInfo, so ID stays "" until this is called.
     */
    fun getDeviceId(context: Context) {
        // 8.设备ID
        ID = SystemInfoUtils.getDeviceId(context)
    }

    @JvmStatic
    fun initBatteryUtil(context: Context) {
        // Replaces any helper stored by an earlier call.
        batteryUtil = BatteryUtil(context)
    }

    @JvmStatic
    fun unRegisterBatteryUtil() {
        // Does nothing if initBatteryUtil never ran, and the field keeps its reference afterwards.
        this.batteryUtil?.unRegister()
    }

    @JvmStatic
    fun initCPUUtil() {
        // getDeviceInfoV2 reads cpuUsage from this instance each time it builds a map.
        cpuUtil = CPUUtil()
    }

}
