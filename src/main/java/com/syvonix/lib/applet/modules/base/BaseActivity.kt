package com.syvonix.lib.applet.modules.base

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.syvonix.lib.applet.main.MainHelper
import com.syvonix.lib.applet.modules.ext.setStatusBarTransparent
import com.syvonix.lib.applet.utils.OrientationUtil
import com.syvonix.lib.applet.utils.ThemeModeUtil

/** The base of the runtime's own screens (scope settings, notices, about, media viewer, web view). */
open class BaseActivity : AppCompatActivity() {

    /** How a screen's status bar is drawn: the system's, or see-through with light icons over the screen. */
    enum class StatusBarStyle { DEFAULT, TRANSPARENT_FRONT_LIGHT }

    open fun initStatusBarStyle() = StatusBarStyle.DEFAULT

    /** Hears the screen turn and its content change size. */
    interface SizeListener {
        fun onOrientationChanged(orientation: Int)
        fun onSizeChanged(width: Int, height: Int)
    }

    private val sizeListeners = mutableListOf<SizeListener>()

    /** The screen's lifecycle, for the hookers that follow it. */
    val lifecycleRegistry: androidx.lifecycle.Lifecycle get() = lifecycle

    /** The orientation the screen shows in (a Configuration.ORIENTATION_ value). */
    val orientation: Int get() = resources.configuration.orientation

    fun addCallback(listener: SizeListener) {
        if (!sizeListeners.contains(listener)) sizeListeners.add(listener)
    }

    fun removeCallback(listener: SizeListener) {
        sizeListeners.remove(listener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The runtime's own screens take the theme and orientation the config gives them.
        ThemeModeUtil.checkConfigActivityDarkMode(this, MainHelper.getFinAppConfig()?.uiConfig)
        super.onCreate(savedInstanceState)
        OrientationUtil.adjustOrientation(this)
        if (initStatusBarStyle() == StatusBarStyle.TRANSPARENT_FRONT_LIGHT) {
            window.setStatusBarTransparent(Color.WHITE, null)
        }
        window.decorView.addOnLayoutChangeListener { _, l, t, r, b, ol, ot, or, ob ->
            if (r - l != or - ol || b - t != ob - ot) {
                sizeListeners.toList().forEach { it.onSizeChanged(r - l, b - t) }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        sizeListeners.toList().forEach { it.onOrientationChanged(newConfig.orientation) }
    }
}
