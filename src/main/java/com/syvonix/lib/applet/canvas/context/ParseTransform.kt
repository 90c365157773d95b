/*
 * Reads six transform numbers from a JSON array, using identity defaults 1, 0, 0, 1, 0, 0 for
 * absent or non-numeric entries, keeps zeros as given, and wraps them with the transform factory.
 */
package com.syvonix.lib.applet.canvas.context

import org.json.JSONArray

internal object ParseTransform : Function1<JSONArray, CanvasActions.ParseResult<FloatArray>> {

    override fun invoke(data: JSONArray): CanvasActions.ParseResult<FloatArray> {
        return CanvasActions.ParseResult.transformFactory.create(
            floatArrayOf(
                data.optDouble(0, 1.0).toFloat(),
                data.optDouble(1, 0.0).toFloat(),
                data.optDouble(2, 0.0).toFloat(),
                data.optDouble(3, 1.0).toFloat(),
                data.optDouble(4, 0.0).toFloat(),
                data.optDouble(5, 0.0).toFloat()
            )
        )
    }
}
