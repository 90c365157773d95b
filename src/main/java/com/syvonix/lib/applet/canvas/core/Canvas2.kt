/*
 * Describes a drawing surface that pairs a logical coordinate size with a physical pixel size and
 * exposes the backing Android Canvas and Context; the density values are the per-axis ratio of
 * physical to logical size.
 */
package com.syvonix.lib.applet.canvas.core

import android.content.Context
import android.graphics.Canvas
import com.syvonix.lib.applet.canvas.context.CanvasContext
import com.syvonix.lib.applet.utils.LogicSize
import com.syvonix.lib.applet.utils.Size

/**
 *  classDescription: 画布
 */
interface Canvas2 {

    companion object

    fun isReady(): Boolean
    /**
     * For example, 1080 physical pixels over a logical width of 360 gives a density of 3.
     */
    val densityX: Float
        get() = physicalSize.width / logicSize.width
    val densityY: Float
        get() = physicalSize.height / logicSize.height
    val logicSize: LogicSize
    val physicalSize: Size
    val screenType: Int

    val androidCanvas: Canvas
    val androidContext: Context

    val canvasContext: CanvasContext
    val canvasId: String

    fun translate(x: Float, y: Float) = androidCanvas.translate(x, y)

    fun restore() = androidCanvas.restore()

    /** Hands what was drawn to the screen. */
    fun flush()

    /** Sets the logical size the canvas is drawn in. */
    fun resize(width: Float, height: Float)
}
