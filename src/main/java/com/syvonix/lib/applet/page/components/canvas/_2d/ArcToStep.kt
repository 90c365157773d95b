/*
 * Builds an arcTo DrawStep by pairing an ArcToArgs parser over the call's data with ArcToDraw via
 * thePath.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep
import org.json.JSONArray

internal class ArcToStep(private val owner: PathFactoryMap) : (String, JSONArray) -> DrawStep {

    override fun invoke(method: String, data: JSONArray): DrawStep {
        return owner.context.thePath(ArcToArgs(data), ArcToDraw)
    }
}
