/*
 * Builds a path step that records a transform state from the a–f values of the first JSON object;
 * group steps later turn that state into the canvas matrix.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep
import org.json.JSONArray

internal class StateStep(
    private val owner: Canvas2DContext,
) : (String, JSONArray) -> DrawStep {

    override fun invoke(method: String, data: JSONArray): DrawStep {
        // Keys follow the 2D affine order: a and d scale, c is the x skew, b is the y skew, and e
        // and f translate. A missing key reads as NaN.
        return owner.thePath(
            preprocess = {
                val array = data.getJSONObject(0)
                val a = array.optDouble("a").toFloat()
                val b = array.optDouble("b").toFloat()
                val c = array.optDouble("c").toFloat()
                val d = array.optDouble("d").toFloat()
                val e = array.optDouble("e").toFloat()
                val f = array.optDouble("f").toFloat()
                Canvas2DContext.State(
                    scaleX = a,
                    scaleY = d,
                    skewX = c,
                    skewY = b,
                    translateX = e,
                    translateY = f,
                )
            },
            onDraw = { _, _, path, state ->
                owner.onDrawStates.lastState?.also {
                    // Before this state replaces the previous one, the path built so far is
                    // transformed by the previous state's matrix as it stands at that moment.
                    path.transform(it.matrix)
                }
                owner.onDrawStates.lastState = state
            }
        ).also {
            it.name = method
        }
    }
}
