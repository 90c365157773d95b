/*
 * Builds an arc DrawStep by pairing an ArcArgs parser over the call's data with ArcDraw via
 * thePath.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep
import org.json.JSONArray

internal class ArcStep(private val owner: PathFactoryMap) : (String, JSONArray) -> DrawStep {

    override fun invoke(method: String, data: JSONArray): DrawStep {
        return owner.context.thePath(ArcArgs(data), ArcDraw)
    }
}
