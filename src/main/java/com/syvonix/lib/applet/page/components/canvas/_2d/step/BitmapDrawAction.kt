/*
 * Draw action owning one bitmap: subclasses draw it through onDrawBitmap while it is alive, and
 * onRecycle frees it.
 */
package com.syvonix.lib.applet.page.components.canvas._2d.step

import android.graphics.Bitmap
import android.graphics.Canvas

import com.syvonix.lib.applet.page.components.canvas._2d.MyPaint

internal abstract class BitmapDrawAction(var bitmap: Bitmap?) : OnDrawAction {

    override fun onDraw(canvas: Canvas, paint: MyPaint) {
        bitmap?.let {
            if (!it.isRecycled) {
                onDrawBitmap(canvas, it)
            }
        }
    }

    abstract fun onDrawBitmap(canvas: Canvas, bitmap: Bitmap)

    override fun onRecycle() {
        bitmap?.let {
            if (!it.isRecycled) {
                it.recycle()
                // Cleared only when this call recycled it; an already recycled bitmap stays
                // referenced, and onDraw skips it.
                bitmap = null
            }
        }
    }

}
