/*
 * Builds a Bézier DrawStep by pairing a BezierArgs parser over the call's data with BezierDraw via
 * thePath.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep
import org.json.JSONArray

internal class BezierStep(private val owner: PathFactoryMap) : (String, JSONArray) -> DrawStep {

    override fun invoke(method: String, data: JSONArray): DrawStep {
        return owner.context.thePath(BezierArgs(data), BezierDraw)
    }
}
