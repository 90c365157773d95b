/*
 * Backs a canvas with an off-screen ARGB_8888 bitmap and exposes it through the ICanvas interface.
 * The init block creates the bitmap first and then wraps it in a Canvas, so canvas and
 * drawingBitmap share the same pixels once construction ends. Drawing contexts are
 * OffScreenCanvasContextV8 objects built around this instance. getBitmap hands out the live bitmap
 * itself.
 */
package com.syvonix.lib.applet.page.components.canvas.offscreen

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import com.syvonix.lib.applet.page.components.canvas.ICanvas
import com.syvonix.lib.applet.page.components.canvas.ICanvasContext
import org.json.JSONObject

class OffScreenCanvasV8(
    private val canvasId: String,
    private val activity: Activity
) : ICanvas {

    /**
     * Internal rather than private, so code in the same module that holds this instance can draw
     * on it directly; it draws into drawingBitmap.
     */
    internal val canvas: Canvas
    private var drawingBitmap: Bitmap

    init {
        val dm = activity.resources.displayMetrics
        // The bitmap is sized to the display in pixels. For example, a 1080x2340 display gives a
        // 1080x2340 bitmap of about 10 MB, at four bytes per pixel.
        drawingBitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888)
        canvas = Canvas(drawingBitmap)
    }

    private fun resize(offscreenWidth: Int, offscreenHeight: Int) {
        if (offscreenWidth == canvas.width && offscreenHeight == canvas.height) {
            return
        }
        val old = drawingBitmap
        drawingBitmap = Bitmap.createBitmap(offscreenWidth, offscreenHeight, Bitmap.Config.ARGB_8888)
        canvas.setBitmap(drawingBitmap)
        old.recycle()
    }

    private fun setHeight(offscreenHeight: Int) {
        if (offscreenHeight <= 0) {
            return
        }
        resize(canvas.width, offscreenHeight)
    }

    private fun setWidth(offscreenWidth: Int) {
        if (offscreenWidth <= 0) {
            return
        }
        resize(offscreenWidth, canvas.height)
    }

    override fun getBitmap(): Bitmap {
        // Returns the backing bitmap, not a copy, so it shows whatever has been drawn on canvas so
        // far.
        return drawingBitmap
    }

    override fun getCanvasContext(): ICanvasContext {
        // Each call builds a new context around this canvas. Callers that need the same context
        // object must keep the one returned.
        return OffScreenCanvasContextV8(this)
    }

    override fun getCanvasId(): String {
        return canvasId
    }

    override fun getContext(): Context {
        return activity
    }

    override fun getContext(type: String, options: JSONObject?): ICanvasContext {
        // type and options are ignored
        return getCanvasContext()
    }

    override fun getHeightDp(): Float {
        TODO("Not supported yet")
    }

    override fun getPixelRatioX(): Float {
        TODO("Not supported yet")
    }

    override fun getPixelRatioY(): Float {
        TODO("Not supported yet")
    }

    override fun getWidthDp(): Float {
        TODO("Not supported yet")
    }

    override fun renderer() {
    }

    companion object {
        private const val TAG = "OffScreenCanvasV8"
        private fun parseToInt(obj: Any): Int {
            return when (obj) {
                is String -> """\d+""".toRegex().find(obj)?.value?.toInt() ?: 0
                is Number -> obj.toInt()
                else -> {
                    throw IllegalArgumentException("can not parseNumber, unsupported type ${obj.javaClass.name}")
                }
            }
        }
    }
}
