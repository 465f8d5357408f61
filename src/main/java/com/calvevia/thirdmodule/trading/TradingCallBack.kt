/*
 * Reports a trading result as nullable JSON or an error code and message, each tagged with an
 * index.
 */
package com.calvevia.thirdmodule.trading

interface TradingCallBack {

    fun successCallBack(jsonStr: String?, index: Int)

    fun failCallBack(errCode: Int, errMsg: String?, index: Int)
}
