/*
 * Builds two 1-pixel-wide, full-height, non-touchable, non-focusable popup windows over an
 * activity: an anchor that needs the input method and resizes for soft input, and a ruler that
 * doesn't. show places the anchor at the bottom-start of the activity's decor view and registers a
 * PopupLayoutListener on its content. LayoutChangeListener then compares the two windows' visible
 * bottoms and pushes the gap into BaseOrientationProvider.update. dismissWindows hides the windows
 * and removes that layout listener.
 */
package com.syvonix.lib.applet.utils.orientation

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import com.syvonix.lib.applet.modules.ext.castTo

class PopupOrientationProvider(activity: Activity) : BaseOrientationProvider(activity) {

    class PopupProvider {
        fun createAnchorWindow(activity: Activity): PopupWindow? {
            return null
        }

        fun createRulerWindow(activity: Activity): PopupWindow? {
            return null
        }

        fun onRulerChanged(view: View, anchorBottom: Int, rulerBottom: Int) {
        }
    }

    /**
     * Nothing assigns this before rulerPopWin and the init block run, so at construction it is
     * null and both default windows are built.
     */
    internal var provider: PopupProvider? = null
        private set

    internal val anchorWindow: PopupWindow

    /**
     * The also block binds only to the fallback PopupWindow, so a window returned by PopupProvider
     * would be used exactly as returned.
     */
    internal val rulerPopWin: PopupWindow = provider?.createRulerWindow(activity) ?: PopupWindow(activity)
            .also {
                it.contentView = View(activity)
                it.setBackgroundDrawable(null)
                it.width = 1
                it.height = WindowManager.LayoutParams.MATCH_PARENT
                it.inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
                it.isTouchable = false
                it.isOutsideTouchable = false
                it.isFocusable = false
            }

    private val layoutListener: PopupLayoutListener

    init {
        val view =
            provider?.createAnchorWindow(activity) ?: PopupWindow(activity).also {
                it.contentView = View(activity)
                it.setBackgroundDrawable(null)
                it.width = 1
                it.height = WindowManager.LayoutParams.MATCH_PARENT
                // Unlike the ruler, the anchor asks to be resized for soft input. The gap between
                // the two windows' bottoms is what the layout listener measures.
                it.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                it.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
                it.isTouchable = false
                it.isOutsideTouchable = false
                it.isFocusable = false
            }
        anchorWindow = view

        // Created after both windows are assigned, because LayoutChangeListener reaches
        // anchorWindow and rulerPopWin through this provider.
        layoutListener = PopupLayoutListener(this, activity)
    }

    fun show() {
        anchorWindow.showAtLocation(
            decorView,
            Gravity.BOTTOM or Gravity.START,
            0,
            0
        )
        anchorWindow.contentView.addOnLayoutChangeListener(layoutListener)
    }

    fun close() {
        dismissWindows()
    }

    fun dismissWindows() {
        // The ruler is dismissed only if it is showing. The anchor is dismissed unconditionally,
        // and its layout listener is removed.
        if (rulerPopWin.isShowing) {
            rulerPopWin.dismiss()
        }

        anchorWindow.dismiss()
        anchorWindow.contentView.removeOnLayoutChangeListener(layoutListener)
    }

    /**
     * Reached through the ruler's content-view context, which the default window builds from the
     * activity, so the cast to Activity holds for default windows.
     */
    internal val decorView: View
        get() = rulerPopWin.contentView.context.castTo<Activity>()
            .window.decorView
}
