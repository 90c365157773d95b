/*
 * Turns an x, y, width, height argument array into a RectF and, on each draw, wipes the pixels
 * inside that rectangle to transparent.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.RectF

import com.syvonix.lib.applet.page.components.canvas._2d.Canvas2DContext.CreateExtraAction

import org.json.JSONArray

internal class ClearRectAction(private val data: JSONArray) : CreateExtraAction<RectF>() {
    override fun onCreateExtra(): RectF {
        val x = data.optDouble(0).toFloat()
        val y = data.optDouble(1).toFloat()
        val w = data.optDouble(2).toFloat()
        val h = data.optDouble(3).toFloat()
        // Width and height are added to the origin, so [10, 20, 30, 40] gives left 10, top 20,
        // right 40 and bottom 60.
        return RectF(x, y, x + w, y + h)
    }

    override fun onDraw(canvas: Canvas, paint: MyPaint, t: RectF) {
        canvas.run {
            // The clip applies in the current matrix coordinates, and restore undoes it, so later
            // steps can still draw on the whole canvas.
            save()
            clipRect(t)
            drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            restore()
        }
    }
}
