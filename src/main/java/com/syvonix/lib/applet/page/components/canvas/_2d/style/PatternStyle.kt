/*
 * Fills or strokes with a tiled image from a network URL or an app-local path. The first setter
 * call starts one ImageLoader request and at once applies a 1x1 placeholder shader; calls made
 * during that request also get the placeholder and queue their callback. On success the main
 * thread builds the real shader, runs every waiting callback and invalidates the canvas; later
 * calls apply the cached shader directly.
 */
package com.syvonix.lib.applet.page.components.canvas._2d.style

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Shader
import android.webkit.URLUtil
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.imageloader.BitmapCallback
import com.syvonix.lib.applet.modules.imageloader.ImageLoader
import com.syvonix.lib.applet.page.components.canvas._2d.Canvas2DContext
import com.syvonix.lib.applet.page.components.canvas._2d.MyPaint
import com.syvonix.lib.applet.utils.MainHandler

/**
 * Provides pattern support for a canvas's fill/stroke style.
 */
internal class PatternStyle(
    canvasContext: Canvas2DContext,
    type: String,
    path: String,
    val mode: String
) : Style(canvasContext, type) {

    companion object {
        private const val TAG = "PatternStyle"
    }

    private var bitmapShader: BitmapShader? = null

    /**
     * A tiny bitmap that only gives the paint a shader while the real image loads; recycle frees
     * it and sets it to null.
     */
    private var placeholderBitmap: Bitmap? = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    private var placeholderShader: BitmapShader? = null
    private var isRequesting: Boolean = false
    private val pendingCallbacks = mutableListOf<(Shader, Boolean) -> Unit>()

    private var bitmap: Bitmap? = null

    /**
     * Network URLs pass through unchanged; other paths are resolved through the host activity's
     * app config, so canvasContext.context must be a FinAppHomeActivity or the cast throws.
     */
    private val realPath = if (!URLUtil.isNetworkUrl(path)) {
        (canvasContext.context as FinAppHomeActivity).getAppContext().getAppConfig()
            .getLocalFileAbsolutePath(canvasContext.context, path)
    } else {
        path
    }

    private fun loadResource(
        onPreload: (Shader) -> Unit,
        callback: (Shader, Boolean) -> Unit
    ) {
        if (bitmapShader != null) {
            callback(bitmapShader!!, false)
            return
        }
        // While a load is in flight, further calls get the placeholder and wait for the loaded shader.
        if (isRequesting) {
            placeholderShader?.let(onPreload)
            pendingCallbacks.add(callback)
            return
        }

        // Maps mode to x and y tile modes, so "repeat-x" repeats horizontally and clamps
        // vertically; any other mode throws, first when the placeholder shader is built.
        val createBitmapShader = { bitmap: Bitmap ->
            when (mode) {
                "repeat" -> BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                "repeat-x" -> BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP)
                "repeat-y" -> BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.REPEAT)
                "no-repeat" -> BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                else -> throw IllegalArgumentException("Unknown mode when create PatternStyle")
            }
        }

        isRequesting = true

        placeholderBitmap?.let {
            placeholderShader = createBitmapShader(it)
            onPreload(placeholderShader!!)
        }
        val loader = ImageLoader.get(canvasContext.context)
        loader.load(realPath, object : BitmapCallback {
            override fun onLoadFailure() {
                // Only the flag is cleared; queued callbacks stay in the list, and the next setter
                // call starts a fresh load.
                isRequesting = false
            }

            override fun onLoadSuccess(r: Bitmap) {
                val scaledBmp = Bitmap.createScaledBitmap(r, r.width, r.height, false)
                bitmap = scaledBmp
                // State updates and callbacks run on the main thread; the original caller's
                // callback fires first, then the queued ones in the order they were added, all
                // with isAsync true.
                MainHandler.getHandler().post {
                    isRequesting = false
                    bitmapShader = createBitmapShader(scaledBmp)
                    callback(
                        bitmapShader!!, true
                    )
                    pendingCallbacks.forEach { it(bitmapShader!!, true) }
                    pendingCallbacks.clear()
                    placeholderShader = null
                }
            }
        })
    }

    override fun setFillStyle(context: Context, paint: MyPaint) {
        loadResource({ placeholder ->
            paint.setFillStyle(placeholder)
        }, { shader, isAsync ->
            paint.setFillStyle(shader)
            // Only a shader delivered asynchronously needs a redraw, because the earlier frame was
            // drawn with the placeholder.
            if (isAsync) canvasContext.invalidate()
        })
    }

    override fun setStrokeStyle(context: Context, paint: MyPaint) {
        loadResource({ placeholder ->
            paint.setStrokeStyle(placeholder)
        }, { shader, isAsync ->
            paint.setStrokeStyle(shader)
            if (isAsync) canvasContext.invalidate()
        })
    }

    override fun recycle() {
        placeholderShader = null
        // The loaded shader stays cached; only the placeholder is recycled, and the references to
        // both bitmaps are dropped.
        placeholderBitmap?.recycle()
        placeholderBitmap = null
        bitmap = null
    }
}
