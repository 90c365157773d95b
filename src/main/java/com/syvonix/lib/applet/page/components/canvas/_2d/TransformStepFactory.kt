package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Canvas
import android.graphics.Matrix

import com.syvonix.lib.applet.page.components.canvas._2d.Canvas2DContext.CreateExtraAction
import com.syvonix.lib.applet.page.components.canvas._2d.Canvas2DContext.Transform
import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep

import org.json.JSONArray

// Concatenates the given transform onto the current canvas matrix
internal class TransformStepFactory(
    private val canvas2D: Canvas2DContext
) : Function2<String, JSONArray, DrawStep> {
    override fun invoke(method: String, data: JSONArray): DrawStep {
        return canvas2D.newStep(object : CreateExtraAction<Transform>() {
            override fun onCreateExtra(): Transform {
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
                // Starting from the current canvas matrix makes this transform compose with
                // earlier ones. The Matrix held by Transform is overwritten on every draw.
                canvas.getMatrix(t.matrix)
                val matrix = t.matrix
                // These are post-applied, so they act after the matrix already on the canvas. The
                // translate comes last and is in pixels, hence the factors: a translateX of 10
                // with an xScale of 3 moves 30 px.
                matrix.postScale(t.scaleX, t.scaleY)
                matrix.postSkew(t.skewX, t.skewY)
                matrix.postTranslate(
                    t.translateX * canvas2D.xScale,
                    t.translateY * canvas2D.yScale
                )
                canvas.setMatrix(t.matrix)
            }
        })
    }
}
