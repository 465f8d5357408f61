/*
 * Reports the outcome of initialization to a caller through two argument-free callbacks.
 */
package com.galravex.statistics.listener

interface IInitCallback {

    /** 初始化成功 */
    fun initSuccess()

    /** 初始化失败 */
    fun initError()
}
