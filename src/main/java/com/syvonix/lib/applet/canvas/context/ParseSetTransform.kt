/*
 * Reads six transform numbers from a JSON array, where a missing or non-numeric entry falls back
 * to the identity values 1, 0, 0, 1, 0, 0, and wraps them with the shared transform factory.
 */
package com.syvonix.lib.applet.canvas.context

import org.json.JSONArray

internal object ParseSetTransform : Function1<JSONArray, CanvasActions.ParseResult<FloatArray>> {

    override fun invoke(data: JSONArray): CanvasActions.ParseResult<FloatArray> {
        val factory = CanvasActions.ParseResult.transformFactory
        val m00 = data.optDouble(0, 1.0).toFloat()
        val m02 = data.optDouble(1, 0.0).toFloat()
        val m04 = data.optDouble(2, 0.0).toFloat()
        val m10 = data.optDouble(3, 1.0).toFloat()
        val m12 = data.optDouble(4, 0.0).toFloat()
        val m14 = data.optDouble(5, 0.0).toFloat()
        val result = floatArrayOf(
            m00,
            m02,
            m04,
            m10,
            m12,
            m14
        )
        // Slots 0 and 3 never stay zero, so [0, 0, 5, 0, 0, 7] becomes [1, 0, 5, 1, 0, 7].
        if (result[0] == 0f) {
            result[0] = 1f
        }
        if (result[3] == 0f) {
            result[3] = 1f
        }
        return factory.create(result)
    }
}
