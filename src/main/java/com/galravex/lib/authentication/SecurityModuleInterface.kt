/*
 * Security component contract for initialising with a context, then reading the device id it
 * produced.
 */
package com.galravex.lib.authentication

import android.content.Context

/**
 * @Desc  安全组件接口
 */
interface SecurityModuleInterface {

    fun securityModuleInit(context: Context) //安全组件初始化

    fun getSMDeviceId(): String //获取安全组件得到的DeviceId
}
