/*
 * Provides a canvas host that draws into an in-memory ARGB_8888 bitmap instead of a screen
 * surface. Its Android Canvas wraps that bitmap and is scaled once by densityX and densityY during
 * construction. It always reports ready, and flush and resize do nothing, so drawings stay in the
 * bitmap until release recycles it.
 */
package com.syvonix.lib.applet.canvas.offscreen

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import com.syvonix.lib.applet.canvas.context.CanvasContext
import com.syvonix.lib.applet.canvas.context.OffscreenCanvasContext2D
import com.syvonix.lib.applet.canvas.core.Canvas2
import com.syvonix.lib.applet.canvas.core.CanvasHost
import com.syvonix.lib.applet.modules.ext.pixelsToDp
import com.syvonix.lib.applet.utils.LogicSize
import com.syvonix.lib.applet.utils.Size

class OffscreenCanvas constructor(
    private val context: Context,
    override val canvasId: String,
    override val physicalSize: Size,
    override val logicSize: LogicSize = LogicSize(
        physicalSize.width.pixelsToDp(context),
        physicalSize.height.pixelsToDp(context)
    )
) : CanvasHost {

    override val bitmap: Bitmap =
        Bitmap.createBitmap(physicalSize.width, physicalSize.height, Bitmap.Config.ARGB_8888)

    private val canvas: Canvas = Canvas(bitmap)

    override val canvasContext: CanvasContext = OffscreenCanvasContext2D(this)

    override val screenType: Int get() = 1

    /**
     * Reuses the given canvas's context and sizes and appends a suffix to its id, so "main"
     * becomes "main-offscreen".
     */
    constructor(canvas: Canvas2) : this(
        canvas.androidContext,
        "${canvas.canvasId}-offscreen",
        canvas.physicalSize,
        canvas.logicSize
    )

    /**
     * This runs after the bitmap and canvas initializers above, so androidCanvas already wraps the
     * bitmap when it is scaled.
     */
    init {
        androidCanvas.scale(densityX, densityY)
    }

    override fun isReady(): Boolean = true

    override val androidCanvas: Canvas get() = canvas

    override val androidContext: Context get() = context

    override fun flush() {
    }

    override fun resize(width: Float, height: Float) = Unit

    /**
     * After this, neither the bitmap nor the canvas drawing into it may be used.
     */
    fun release() {
        bitmap.recycle()
    }

    companion object
}
