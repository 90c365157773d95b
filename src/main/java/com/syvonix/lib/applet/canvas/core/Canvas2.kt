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

    val isReady: Boolean
    /**
     * Physical pixels per logical unit: a physical width of 1080 over a logic width of 360 gives
     * 3.
     */
    val densityX: Float
        get() = physicalSize.width / logicSize.width
    val densityY: Float
        get() = physicalSize.height / logicSize.height
    val logicSize: LogicSize
    val physicalSize: Size<Int>
    val screenType: Int

    val androidCanvas: Canvas
    val androidContext: Context

    val canvasContext: CanvasContext
    val canvasId: String

    fun translate(x: Float, y: Float)

    fun restore()
}
