/*
 * Handles a canvas size change. onPrepare stores the requested logical width and height. onDraw
 * clears the canvas and rescales it so that the logical size fills the canvas pixels. The new
 * xScale and yScale are kept on canvas2D, where setTransform steps read them.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Canvas

import com.syvonix.lib.applet.page.components.canvas._2d.Canvas2DContext.SizeChangeAction
import com.syvonix.lib.applet.page.components.canvas._2d.Canvas2DContext.SizeF
import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep

import org.json.JSONArray

internal class SizeChangeStepFactory(
    private val canvas2D: Canvas2DContext
) : Function2<String, JSONArray, DrawStep> {
    override fun invoke(method: String, data: JSONArray): DrawStep {
        return canvas2D.newStep(object : SizeChangeAction() {
            override fun onPrepare(paint: MyPaint, size: SizeF) {
                size.setSize(data.optDouble(0).toFloat(), data.optDouble(1).toFloat())
            }

            override fun onDraw(canvas: Canvas, paint: MyPaint, size: SizeF) {
                // A zero width or height skips the whole rescale, which also keeps the division
                // below from dividing by zero.
                if (size.width != 0f && size.height != 0f) {
                    canvas.clear()

                    // 重置上一次的scale
                    canvas.scale((1f / canvas2D.xScale), (1f / canvas2D.yScale))
                    // For example, a 600 px wide canvas with a logical width of 300 gives an
                    // xScale of 2. The old scale was undone just before, so the net scale becomes
                    // 2.
                    canvas2D.xScale = canvas.width / size.width
                    canvas2D.yScale = canvas.height / size.height
                    canvas.scale(canvas2D.xScale, canvas2D.yScale)
                }
            }
        })
    }
}
