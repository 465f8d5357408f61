/*
 * Contract for an RTC room view and a floating window, whose implementations show, update and
 * destroy the room view and control the window's visibility.
 */
package com.galravex.lib.authentication

import android.app.Activity
import android.view.View

interface RTCViewModuleInterface {

    /**
     * The view may be null, so callers must check before attaching it.
     */
    fun getFloatContentView(context: Activity): View?

    fun getFloatContentViewVisibility(): Int?

    fun setFloatContentViewVisibility(visibility: Int)

    fun getRTCViewStatus(): Int

    fun showRTCRoomView(mContent: Activity?)

    fun destroyRTCRoomView()

    fun updateRTCRoomView(mContext: Activity?, mViewTab: Int)

    fun showFloatWindow(context: Activity)

    fun hideFloatWindow()

    fun setFloatWindowVisibility(visibility: Int)

    /**
     * This is the only member with a default body.
     */
    fun onPause() {}

    fun showLoadLocal(isShow: Boolean)
}
