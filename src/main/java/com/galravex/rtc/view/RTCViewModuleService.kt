/*
 * Builds a voice-room panel and a floating button directly in an Activity's content layer.
 * showRTCRoomView adds a vertical LinearLayout at the top end, holding two tab labels and a hidden
 * loading label. updateRTCRoomView marks the chosen tab as selected, creating the panel first if
 * needed. The floating button at the start edge toggles the panel between visible and gone. Each
 * view is created at most once, until destroyRTCRoomView or hideFloatWindow removes it and clears
 * its reference.
 */
package com.galravex.rtc.view

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.galravex.lib.authentication.RTCViewModuleInterface

/**
 * <p>语音房间视图模块（SDKServiceUtil 按类名加载）：房间视图分公会、队伍两个标签，悬浮窗点击显示/隐藏房间视图</p>
 * 语音通话本身由第三方服务提供，不在此模块
 */
class RTCViewModuleService : RTCViewModuleInterface {
    private var roomView: LinearLayout? = null
    private var loadingView: TextView? = null
    private var floatView: TextView? = null
    private var viewTab = 0

    /**
     * Returns the existing panel whatever Activity is passed, or null before it is shown.
     */
    override fun getFloatContentView(context: Activity): View? = roomView

    override fun getFloatContentViewVisibility(): Int? = roomView?.visibility

    override fun setFloatContentViewVisibility(visibility: Int) {
        roomView?.visibility = visibility
    }

    /**
     * 0 未显示，1 房间视图已显示
     */
    override fun getRTCViewStatus(): Int = if (roomView == null) 0 else 1

    override fun showRTCRoomView(mContent: Activity?) {
        // A call while the panel exists does nothing, so it is never added twice.
        if (mContent == null || roomView != null) return
        val room = LinearLayout(mContent)
        room.orientation = LinearLayout.VERTICAL
        for (tab in arrayOf("公会语音", "队伍语音")) {
            val tabView = TextView(mContent)
            tabView.text = tab
            room.addView(tabView)
        }
        val loading = TextView(mContent)
        loading.text = "加载中…"
        loading.visibility = View.GONE
        room.addView(loading)
        mContent.addContentView(room, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.TOP))
        roomView = room
        loadingView = loading
        // roomView is assigned before this call, so updateRTCRoomView takes its selection branch
        // instead of calling back into showRTCRoomView, and the last requested tab is applied
        // again.
        updateRTCRoomView(mContent, viewTab)
    }

    override fun destroyRTCRoomView() {
        // Detaches the panel from whatever parent holds it; the floating button stays in place.
        roomView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        roomView = null
        loadingView = null
    }

    /**
     * @param mViewTab 0 公会，1 队伍
     */
    override fun updateRTCRoomView(mContext: Activity?, mViewTab: Int) {
        viewTab = mViewTab
        // With no panel yet, the tab is stored and the panel is built, which then re-enters here.
        // With a null Activity nothing is shown, but the tab is kept for the next showRTCRoomView.
        val room = roomView ?: return showRTCRoomView(mContext)
        for (i in 0..1) {
            // Children 0 and 1 are the tabs, and the loading label at index 2 is left alone; a tab
            // value outside 0..1 leaves both tabs unselected.
            room.getChildAt(i).isSelected = i == mViewTab
        }
    }

    override fun showFloatWindow(context: Activity) {
        if (floatView != null) return
        val button = TextView(context)
        button.text = "语音"
        button.setOnClickListener {
            // Without a panel the click does nothing. Otherwise VISIBLE switches to GONE, and any
            // other state, including INVISIBLE, switches to VISIBLE.
            val visibility = getFloatContentViewVisibility() ?: return@setOnClickListener
            setFloatContentViewVisibility(if (visibility == View.VISIBLE) View.GONE else View.VISIBLE)
        }
        context.addContentView(button, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START or Gravity.CENTER_VERTICAL))
        floatView = button
    }

    override fun hideFloatWindow() {
        floatView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        floatView = null
    }

    override fun setFloatWindowVisibility(visibility: Int) {
        floatView?.visibility = visibility
    }

    override fun showLoadLocal(isShow: Boolean) {
        // Has no effect until the panel exists, and destroyRTCRoomView drops the loading label
        // along with it.
        loadingView?.visibility = if (isShow) View.VISIBLE else View.GONE
    }
}
