/*
 * Builds a path step for a quadratic curve. Its arguments are parsed from the JSON once, when the
 * step is created, and each draw adds a curve through control point (cpx, cpy) to (x, y).
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep
import org.json.JSONArray

internal class QuadraticCurveToStep(
    private val owner: Canvas2DContext,
) : (String, JSONArray) -> DrawStep {

    override fun invoke(method: String, data: JSONArray): DrawStep {
        return owner.thePath(QuadraticArgs(data)()) { _, _, path, params ->
            path.quadTo(
                /* x1 = */ params.cpx,
                /* y1 = */ params.cpy,
                /* x2 = */ params.x,
                /* y2 = */ params.y
            )
        }
    }
}
