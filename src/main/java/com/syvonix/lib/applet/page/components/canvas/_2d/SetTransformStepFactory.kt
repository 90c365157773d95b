package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Canvas
import android.graphics.Matrix

import com.syvonix.lib.applet.page.components.canvas._2d.Canvas2DContext.CreateExtraAction
import com.syvonix.lib.applet.page.components.canvas._2d.Canvas2DContext.Transform
import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep

import org.json.JSONArray

// Replaces the canvas matrix with the given transform, scaled to the canvas size
internal class SetTransformStepFactory(
    private val canvas2D: Canvas2DContext
) : Function2<String, JSONArray, DrawStep> {
    override fun invoke(method: String, data: JSONArray): DrawStep {
        return canvas2D.newStep(object : CreateExtraAction<Transform>() {
            override fun onCreateExtra(): Transform {
                // The array is read out of order (0, 3, 2, 1, 4, 5). This order must stay in step
                // with Transform's constructor parameters.
                return Transform(
                    data.optDouble(0).toFloat(),
                    data.optDouble(3).toFloat(),
                    data.optDouble(2).toFloat(),
                    data.optDouble(1).toFloat(),
                    data.optDouble(4).toFloat(),
                    data.optDouble(5).toFloat(),
                    Matrix()
                )
            }

            override fun onDraw(canvas: Canvas, paint: MyPaint, t: Transform) {
                val matrix = t.matrix
                // Setting the values throws away the current matrix, including the size-change
                // scale. That is why xScale and yScale are applied again after the given matrix:
                // for example, a scaleX of 2 with an xScale of 3 becomes 6.
                matrix.setValues(floatArrayOf(t.scaleX, t.skewX, t.translateX, t.skewY, t.scaleY, t.translateY, 0f, 0f, 1f))
                matrix.postScale(canvas2D.xScale, canvas2D.yScale)
                canvas.setMatrix(t.matrix)
            }
        })
    }
}
