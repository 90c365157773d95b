package com.syvonix.lib.applet.page.components.canvas._2d.step

import android.graphics.Canvas

/**
 * One parsed drawing action of a page canvas: created when parsed, prepared once when its draw
 * event arrives, drawn on every frame, recycled when the canvas lets it go.
 */
interface DrawStep {
    var name: String

    fun onCreate()

    fun onPrepare()

    fun onDraw(canvas: Canvas)

    fun onRecycle()
}
