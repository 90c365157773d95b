package com.syvonix.lib.applet.modules.base

import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.syvonix.lib.applet.modules.ext.setStatusBarTransparent

/** The base of the runtime's own screens (scope settings, notices, about, media viewer, web view). */
open class BaseActivity : AppCompatActivity() {

    /** How a screen's status bar is drawn: the system's, or see-through with light icons over the screen. */
    enum class StatusBarStyle { DEFAULT, TRANSPARENT_FRONT_LIGHT }

    open fun initStatusBarStyle() = StatusBarStyle.DEFAULT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (initStatusBarStyle() == StatusBarStyle.TRANSPARENT_FRONT_LIGHT) {
            window.setStatusBarTransparent(Color.WHITE, null)
        }
    }
}
