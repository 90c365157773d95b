/*
 * Loads an image from a network URL or a local applet file and draws a region of it into a
 * destination rectangle. The constructor resolves the source from the first JSON element. execute
 * reads the coordinates according to the argument count and starts the load. When the bitmap
 * arrives, it computes srcRect and dstRectF and posts the result to the main thread. onDraw then
 * passes the cached bitmap and both rectangles to the subclass's onDrawImage, and onRecycle frees
 * the bitmap. Nothing is drawn until a load has succeeded.
 */
package com.syvonix.lib.applet.page.components.canvas._2d.step

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.webkit.URLUtil

import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.ext.nanOr
import com.syvonix.lib.applet.modules.imageloader.BitmapCallback
import com.syvonix.lib.applet.modules.imageloader.ImageLoader
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.components.canvas._2d.MyPaint
import com.syvonix.lib.applet.utils.MainHandler

import org.json.JSONArray

internal abstract class ImageDrawAction(context: Context, val data: JSONArray) :
    AsyncDrawAction<Bitmap>() {

    private val source: String
    private var sx = 0f
    private var sy = 0f
    /**
     * A size of zero or less means the natural size, measured from the start offset.
     */
    private var sWidth = -1f
    private var sHeight = -1f
    private var dx = 0f
    private var dy = 0f
    private var dWidth = -1f
    private var dHeight = -1f
    private var result: Bitmap? = null
    private val srcRect = Rect()
    private val dstRectF = RectF()

    init {
        // Any string that is not a network URL is resolved as a local path through the applet's
        // app config. The context must be a FinAppHomeActivity, or the cast throws.
        val url = data.optString(0) ?: ""
        source = if (URLUtil.isNetworkUrl(url)) {
            url
        } else {
            (context as FinAppHomeActivity).getAppContext().appConfig.getLocalFileAbsolutePath(context, url)
        }
    }

    override fun execute(context: Context, onResult: (Bitmap) -> Unit) {
        // Length 3 is (image, dx, dy), length 5 adds dWidth and dHeight, and length 9 puts a
        // source rectangle before the destination. Any other length keeps the defaults, which draw
        // the whole bitmap at 0,0.
        when (data.length()) {
            3 -> {
                dx = data.optDouble(1).toFloat()
                dy = data.optDouble(2).toFloat()
            }
            5 -> {
                dx = data.optDouble(1).toFloat()
                dy = data.optDouble(2).toFloat()
                // A NaN size falls back to -1, which means the natural size.
                dWidth = data.optDouble(3, -1.0).nanOr(-1.0).toFloat()
                dHeight = data.optDouble(4, -1.0).nanOr(-1.0).toFloat()
                FLog.d(
                    TAG,
                    "onCreate(${data.length()} dx=$dx, dy=$dy, dWidth=$dWidth, dHeight=$dHeight)"
                )
            }
            9 -> {
                sx = data.optDouble(1, 0.0).nanOr(0.0).toFloat()
                sy = data.optDouble(2, 0.0).nanOr(0.0).toFloat()
                sWidth = data.optDouble(3, -1.0).nanOr(-1.0).toFloat()
                sHeight = data.optDouble(4, -1.0).nanOr(-1.0).toFloat()
                dx = data.optDouble(5).toFloat()
                dy = data.optDouble(6).toFloat()
                dWidth = data.optDouble(7, -1.0).nanOr(-1.0).toFloat()
                dHeight = data.optDouble(8, -1.0).nanOr(-1.0).toFloat()
            }
        }

        ImageLoader.get(context).load(source, object : BitmapCallback {

            override fun onLoadSuccess(bitmap: Bitmap) {
                result = bitmap
                val left: Int = sx.toInt()
                val top: Int = sy.toInt()
                // Example: sx=10 and sWidth=-1 on a bitmap 100 pixels wide give right =
                // (100-10)+10 = 100, so the source runs to the bitmap's edge.
                val right: Int =
                    (if (sWidth <= 0) bitmap.width - left else sWidth.toInt()) + left
                val bottom: Int =
                    (if (sHeight <= 0) bitmap.height - top else sHeight.toInt()) + top
                srcRect.set(left, top, right, bottom)
                val dstLeft: Float = dx
                val dstTop: Float = dy
                // A missing destination size falls back to the full bitmap size, not the source
                // region's size, so a cropped region is scaled to that size.
                val dstRight: Float =
                    (if (dWidth <= 0) bitmap.width.toFloat() else dWidth) + dstLeft
                val dstBottom: Float =
                    (if (dHeight <= 0) bitmap.height.toFloat() else dHeight) + dstTop
                dstRectF.set(dstLeft, dstTop, dstRight, dstBottom)
                FLog.d(TAG, "ImageDrawStep.execute srcRect=$srcRect dstRectF=$dstRectF")

                // result and both rectangles are set before this post, so onResult runs on the
                // main thread with the draw state already in place.
                MainHandler.getHandler().post { onResult(bitmap) }
            }

            // On failure onResult is never called and result stays null, so onDraw draws nothing.
            override fun onLoadFailure() {
            }

        })
    }

    override fun onDraw(canvas: Canvas, paint: MyPaint) {
        result?.let {
            if (!it.isRecycled) {
                onDrawImage(canvas, it, srcRect, dstRectF, paint)
            }
        }
    }

    abstract fun onDrawImage(
        canvas: Canvas,
        result: Bitmap,
        srcRect: Rect,
        dstRectF: RectF,
        paint: MyPaint
    )

    override fun onRecycle() {
        result?.let {
            if (!it.isRecycled) {
                it.recycle()
            }
            // Cleared even when the bitmap was already recycled.
            result = null
        }
    }

    override fun onCreate(paint: MyPaint) {
    }

    override fun onPrepare(paint: MyPaint) {
    }

    companion object {
        private const val TAG = "ImageDrawAction"
    }

}
