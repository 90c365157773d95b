package com.syvonix.lib.applet.canvas.v8

import android.graphics.Bitmap
import com.eclipsesource.v8.V8
import com.syvonix.lib.applet.canvas.style.SizeStyle

/** A canvas that a J2V8 runtime sees as its global "canvas": its id, style, scale and pixels. */
interface CanvasElement {

    /** Empty while the script has not named the canvas. */
    val canvasId: String

    val style: SizeStyle

    /** Device pixels per CSS pixel. */
    val pixelRatioX: Float

    val pixelRatioY: Float

    val v8: V8

    val bitmap: Bitmap

    /** Binds the canvas into the runtime as its global "canvas". */
    fun bindToV8(v8: V8)
}
