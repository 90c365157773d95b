/*
 * Draws the bitmap produced for an image call and logs the canvas id and method name on each draw.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF

import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.components.canvas._2d.step.ImageDrawAction

import org.json.JSONArray

internal class ImageStep(
    private val factory: ImageStepFactory,
    private val method: String,
    data: JSONArray,
    context: Context,
    imageData: JSONArray,
) : ImageDrawAction(
    context,
    imageData
) {
    /**
     * Receives the result bitmap with its source and destination rectangles, and scales the source
     * region into the destination using the paint's image variant.
     */
    override fun onDrawImage(
        canvas: Canvas,
        result: Bitmap,
        srcRect: Rect,
        dstRectF: RectF,
        paint: MyPaint
    ) {
        FLog.d("Canvas2DContext", "onDrawImage(${factory.canvas2D.iCanvas.canvasId} - $method)")
        canvas.drawBitmap(result, srcRect, dstRectF, paint.toImagePaint())
    }
}
