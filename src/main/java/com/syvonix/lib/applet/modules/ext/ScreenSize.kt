/*
 * Reports the usable width and height for an applet. In float mode the sizes come from the float
 * window config. Otherwise they come from the container view's measured size minus its padding,
 * falling back to the full display size when that result is zero. The Activity variants do the
 * same using the content view. The JvmName wrappers expose the Host versions to Java with the host
 * as an argument.
 */
package com.syvonix.lib.applet.modules.ext

import android.app.Activity
import android.view.View
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.main.host.Host

internal fun Host.floatAppScreenHeight(): Int {
    val floatWindowConfig: FinAppConfig.UIConfig.FloatWindowConfig? =
        finAppConfig.uiConfig?.floatWindowConfig
    // floatMode is only consulted when a float window config exists, and the configured height is
    // returned as given.
    return if (floatWindowConfig != null && floatWindowConfig.floatMode) {
        floatWindowConfig.height
    } else {
        // For example, a measured height of 1920 with top padding 48 and bottom padding 0 gives
        // 1872.
        val h = getContainerView().measuredHeight - getContainerView().paddingTop - getContainerView().paddingBottom
        // A zero result, such as from a view not yet laid out, falls back to the display height.
        if (h == 0) {
            activity.resources.displayMetrics.heightPixels
        } else {
            h
        }
    }
}

internal fun Host.floatAppScreenWidth(): Int {
    val floatWindowConfig: FinAppConfig.UIConfig.FloatWindowConfig? =
        finAppConfig.uiConfig?.floatWindowConfig
    return if (floatWindowConfig != null && floatWindowConfig.floatMode) {
        floatWindowConfig.width
    } else {
        // Width follows the same rule as height, subtracting the left and right padding.
        val w = getContainerView().measuredWidth - getContainerView().paddingLeft - getContainerView().paddingRight
        // A zero width falls back to the display width.
        if (w == 0) {
            activity.resources.displayMetrics.widthPixels
        } else {
            w
        }
    }
}

/**
 * The JvmName gives Java callers a distinct static name that takes the host as an argument.
 */
@JvmName("floatAppScreenHeightOf")
internal fun floatAppScreenHeight(host: Host): Int = host.floatAppScreenHeight()

@JvmName("floatAppScreenWidthOf")
internal fun floatAppScreenWidth(host: Host): Int = host.floatAppScreenWidth()

// 用于 Activity 级别的获取屏幕宽高
internal fun Activity.appScreenHeight():Int {
    // A missing content view is treated as 0, so it also falls back to the display metrics.
    val h = findViewById<View>(android.R.id.content)?.measuredHeight ?: 0
    return if (h == 0) {
        resources.displayMetrics.heightPixels
    } else {
        h
    }
}

// 用于 Activity 级别的获取屏幕宽高
internal fun Activity.appScreenWidth():Int {
    // The width follows the same fallback as appScreenHeight.
    val w = findViewById<View>(android.R.id.content)?.measuredWidth ?: 0
    return if (w == 0) {
        resources.displayMetrics.widthPixels
    } else {
        w
    }
}
