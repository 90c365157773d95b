/*
 * Turns the capsule button container's on-screen position into a JSON rectangle in dp. Both rect
 * methods follow the same steps: scale the size by density, and take left from the screen x
 * relative to the host container. Top comes from the enclosing CapsuleView, left may be mirrored,
 * and the status bar height is added when it applies. The two methods differ only in which
 * orientation triggers mirroring and in the status bar rule.
 */
package com.syvonix.lib.applet.api.menu

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup

import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.floatAppScreenHeight
import com.syvonix.lib.applet.modules.ext.floatAppScreenWidth
import com.syvonix.lib.applet.modules.ext.getStatusBarHeightInPixel
import com.syvonix.lib.applet.modules.ext.isTablet
import com.syvonix.lib.applet.modules.ext.orZero
import com.syvonix.lib.applet.modules.ext.screenOrientation
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.view.CapsuleView

import org.json.JSONObject

internal class MenuHandler(private val host: Host) {
    private val activity = host.activity
    private val resources by lazy { activity.resources }

    /**
     * Walks up the parents until one is a CapsuleView and returns that parent; a view with no such
     * ancestor reaches a null parent and throws TypeCastException.
     */
    private fun findCapsuleView(view: View): View {
        return when (val parent = view.parent) {
            is CapsuleView -> view.parent as View
            null -> throw TypeCastException("null cannot be cast to non-null type android.view.View")
            else -> findCapsuleView(parent as View)
        }
    }

    /**
     * Both rects get the current orientation, so one of them has a mirrored left; an exception
     * leaves only what was put before it.
     */
    fun getMenuButtonBoundingClientRect(buttonContainer: View): JSONObject {
        val screenOrientation = screenOrientation(activity)
        return JSONObject()
            .apply {
                try {
                    put("horizontal", getLandscapeRect(buttonContainer, screenOrientation))
                    put("vertical", getPortraitRect(buttonContainer, screenOrientation))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            .also { FLog.d("MenuHandler", "getMenuButtonBoundingClientRect:$it") }
    }

    fun getPortraitRect(buttonContainer: View, screenOrientation: Int): JSONObject {
        // Sizes are truncated to whole dp: at density 3, a 261 x 96 px container gives width 87
        // and height 32.
        val density = resources.displayMetrics.density

        // 左上右下都是相对于左上角的值
        // 注意是尺寸都是以 dp 为单位的
        val width = (buttonContainer.width / density).toInt()
        val height = (buttonContainer.height / density).toInt()

        val locations = IntArray(2)
        buttonContainer.getLocationOnScreen(locations)
        // Left padding and left margin (0 without margin params) are subtracted so left is
        // measured from the container's content edge.
        val leftMargin =
            (host.getContainerView().layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin.orZero()
        var left =
            (locations[0] - host.getContainerView().paddingLeft - leftMargin).toFloat()
        // This is the CapsuleView's pixel offset inside its own parent, not a screen position.
        var top = findCapsuleView(buttonContainer).top
        val jsonObject = JSONObject()
        // 横屏返回的left是相对另一侧
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            val screenWidth = host.floatAppScreenWidth()
            // This reduces to height minus width plus left: height 2400, width 1080 and left 900
            // give 2220.
            left = host.floatAppScreenHeight() - (screenWidth - (left + buttonContainer.width)) - buttonContainer.width
        }
        val leftInDp = (left / density).toInt()
        //平板竖屏
        if (activity.isTablet()) {
            // Tablets add the status bar unless the orientation config says "landscape", and also
            // when that config is null; phones always add it.
            val fatOrientation = host.getOrientationConfig()
            if (fatOrientation?.orientation != "landscape") {
                top += getStatusBarHeightInPixel(activity)
            }
        } else {
            top += getStatusBarHeightInPixel(activity)
        }
        val topInDp = (top / density).toInt()
        try {
            // Right and bottom add truncated dp values, e.g. left 300 plus width 87 gives 387; a
            // failed put is only printed.
            jsonObject.put("width", width).put("height", height)
                .put("left", leftInDp).put("top", topInDp)
                .put("right", leftInDp + width).put("bottom", topInDp + height)
            FLog.d("MenuHandler", "getMenuButtonBoundingClientRect(portrait):$jsonObject")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return jsonObject
    }

    /**
     * Same steps as getPortraitRect, but left is mirrored in every orientation except landscape,
     * and the status bar counts only when the UI config does not hide it.
     */
    fun getLandscapeRect(buttonContainer: View, screenOrientation: Int): JSONObject {
        val density = resources.displayMetrics.density

        // 左上右下都是相对于左上角的值
        // 注意是尺寸都是以 dp 为单位的
        val width = (buttonContainer.width / density).toInt()
        val height = (buttonContainer.height / density).toInt()

        val locations = IntArray(2)
        buttonContainer.getLocationOnScreen(locations)
        val leftMargin =
            (host.getContainerView().layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin.orZero()
        var left =
            (locations[0] - host.getContainerView().paddingLeft - leftMargin).toFloat()
        var top = findCapsuleView(buttonContainer).top
        val jsonObject = JSONObject()
        // 非横屏时返回的left是相对另一侧
        if (screenOrientation != Configuration.ORIENTATION_LANDSCAPE) {
            val screenWidth = host.floatAppScreenWidth()
            left = host.floatAppScreenHeight() - (screenWidth - (left + buttonContainer.width)) - buttonContainer.width
        }
        val leftInDp = (left / density).toInt()
        if (host.finAppConfig.uiConfig.isHideLandscapeStatusBar.not()) {
            top += getStatusBarHeightInPixel(activity)
        }
        val topInDp = (top / density).toInt()
        try {
            jsonObject.put("width", width).put("height", height)
                .put("left", leftInDp).put("top", topInDp)
                .put("right", leftInDp + width).put("bottom", topInDp + height)
            FLog.d("MenuHandler", "getMenuButtonBoundingClientRect(landscape):$jsonObject")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return jsonObject
    }
}
