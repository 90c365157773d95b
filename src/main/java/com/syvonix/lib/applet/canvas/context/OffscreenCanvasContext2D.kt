/*
 * Runs canvas actions against an offscreen host and answers image reads from the host's bitmap.
 * getImageData first rescales the whole bitmap to the logic size, so its region arguments are in
 * logic units, and then crops from that copy.
 */
package com.syvonix.lib.applet.canvas.context

import android.graphics.Bitmap
import com.syvonix.lib.applet.canvas.core.CanvasHost
import com.syvonix.lib.applet.canvas.image.BitmapImage
import kotlin.math.min
import kotlin.math.roundToInt

class OffscreenCanvasContext2D(
    private val offscreenCanvas: CanvasHost,
) : CanvasActions(offscreenCanvas) {

    /**
     * Width and height are clamped to what remains past the start, e.g. logic width 200 with
     * sx=150 and sw=100 gives min(100, 50) = 50.
     */
    override fun getImageData(sx: Int, sy: Int, sw: Int, sh: Int): BitmapImage {
        val bitmap = Bitmap.createScaledBitmap(
            offscreenCanvas.bitmap,
            offscreenCanvas.logicSize.width().toFloat().roundToInt(),
            offscreenCanvas.logicSize.height().toFloat().roundToInt(),
            true
        )
        // Clamp the requested region to the part of the bitmap that starts at (sx, sy)
        val newBitmap = Bitmap.createBitmap(bitmap, sx, sy, min(sw, bitmap.width - sx), min(sh, bitmap.height - sy))
        bitmap.recycle()
        return BitmapImage(newBitmap)
    }
}
