/*
 * Creates an image step, starts it with execute, and returns it wrapped by canvas2D.newStep.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep

import org.json.JSONArray

internal class ImageStepFactory(
    internal val canvas2D: Canvas2DContext
) : Function2<String, JSONArray, DrawStep> {
    override fun invoke(method: String, data: JSONArray): DrawStep {
        // The same argument array is passed both as the step's data and as its image data.
        val imageStep = ImageStep(
            this@ImageStepFactory,
            method,
            data,
            canvas2D.context,
            data
        )

        // Each time execute invokes this callback, it invalidates canvas2D, so the canvas is asked
        // to redraw with the image.
        imageStep.execute(canvas2D.context) {
            FLog.d("Canvas2DContext", "execute(${canvas2D.iCanvas.canvasId} - $method)")
            canvas2D.invalidate()
        }

        return canvas2D.newStep(imageStep)
    }
}
