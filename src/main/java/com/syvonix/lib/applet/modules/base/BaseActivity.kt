package com.syvonix.lib.applet.modules.base

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.syvonix.lib.applet.modules.ext.setStatusBarTransparent

/** The base of the runtime's own screens (scope settings, notices, about, media viewer, web view). */
open class BaseActivity : AppCompatActivity() {

    /** How a screen's status bar is drawn: the system's, or see-through with light icons over the screen. */
    enum class StatusBarStyle { DEFAULT, TRANSPARENT_FRONT_LIGHT }

    /** Hears the screen turn and its window change size. */
    interface SizeListener {
        fun onOrientationChanged(orientation: Int)

        fun onSizeChanged(width: Int, height: Int)
    }

    private val sizeListeners = mutableListOf<SizeListener>()

    /** The screen's orientation now (Configuration.ORIENTATION_*). */
    val orientation: Int
        get() = resources.configuration.orientation

    open fun initStatusBarStyle() = StatusBarStyle.DEFAULT

    fun addCallback(listener: SizeListener) {
        if (listener !in sizeListeners) sizeListeners.add(listener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (initStatusBarStyle() == StatusBarStyle.TRANSPARENT_FRONT_LIGHT) {
            window.setStatusBarTransparent(Color.WHITE, null)
        }
        window.decorView.addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                sizeListeners.toList().forEach { it.onSizeChanged(right - left, bottom - top) }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        sizeListeners.toList().forEach { it.onOrientationChanged(newConfig.orientation) }
    }
}
