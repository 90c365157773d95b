/*
 * Sets a window's status bar to one of two modes: hidden with sticky immersive flags, or visible,
 * transparent and drawn over content. Both modes first clear the legacy full screen and
 * translucent window flags, then choose dark status bar icons from the colors. A front color that
 * is not light, or otherwise a light background color, sets the light status bar flag.
 * updateStatusBar picks the hidden mode in landscape unless a config turns it off. Each mode
 * replaces the whole systemUiVisibility value.
 */
package com.syvonix.lib.applet.modules.ext

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
import android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN
import android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
import android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
import androidx.annotation.ColorInt
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.utils.ColorUtil

@SuppressLint("InlinedApi")
@JvmOverloads
fun Window.fullScreenOnBySystemUiFlags(
    @ColorInt frontColor: Int? = null,
    @ColorInt backgroundColor: Int? = null,
    hideNavigation: Boolean = false
) {
    // Clears the window flags so that the status bar state comes only from the view flags set
    // below.
    clearFlags(FLAG_FULLSCREEN or FLAG_TRANSLUCENT_STATUS or FLAG_TRANSLUCENT_NAVIGATION)
    var flags = View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    if (hideNavigation) {
        flags = flags or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
    }
    // frontColor alone decides when it is given; if not, backgroundColor decides; if neither is
    // given, the light bit already on the decor view is kept. Example: a white front color is
    // light, so the flag is left off and the icons stay light.
    val needSetLightStatusBar = frontColor?.let {
        return@let !ColorUtil.isLightColor(it)
    } ?: backgroundColor?.let { ColorUtil.isLightColor(it) } ?: (decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR != 0)
    if (needSetLightStatusBar) {
        flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
    // Assigning the value replaces earlier bits, so flags that were set before and are not rebuilt
    // here are lost.
    decorView.systemUiVisibility = flags
}

@SuppressLint("InlinedApi")
@JvmOverloads
fun Window.setStatusBarTransparent(
    @ColorInt frontColor: Int?,
    @ColorInt backgroundColor: Int?,
    drawSystemBarBackgrounds: Boolean = true
) {
    clearFlags(FLAG_FULLSCREEN or FLAG_TRANSLUCENT_STATUS or FLAG_TRANSLUCENT_NAVIGATION)
    if (drawSystemBarBackgrounds) {
        addFlags(FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }
    val needSetLightStatusBar = frontColor?.let {
        return@let !ColorUtil.isLightColor(it)
    } ?: backgroundColor?.let { ColorUtil.isLightColor(it) } ?: false
    if (needSetLightStatusBar) {
        statusBarColor = Color.TRANSPARENT
        // LAYOUT_FULLSCREEN lets content draw under the transparent bar; the two branches differ
        // only in the light status bar flag.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    } else {
        statusBarColor = Color.TRANSPARENT
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }
}

@JvmOverloads
fun Window.updateStatusBar(
    context: Context,
    uiConfig: FinAppConfig.UIConfig?,
    @ColorInt frontColor: Int?,
    @ColorInt backgroundColor: Int?,
    drawSystemBarBackgrounds: Boolean = true,
    hideNavigationIfFullscreen: Boolean = false
) {
    // Hidden mode applies only in landscape, and only when there is no config or the config asks
    // to hide the landscape status bar. Every other case uses transparent mode.
    // hideNavigationIfFullscreen matters only in the first branch and drawSystemBarBackgrounds
    // only in the second.
    if (context.screenOrientation() == Configuration.ORIENTATION_LANDSCAPE &&
        (uiConfig == null || uiConfig.isHideLandscapeStatusBar)
    ) {
        fullScreenOnBySystemUiFlags(frontColor, backgroundColor, hideNavigationIfFullscreen)
    } else {
        setStatusBarTransparent(frontColor, backgroundColor, drawSystemBarBackgrounds)
    }
}
