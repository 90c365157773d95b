/*
 * Turns a lambda into an OnDrawActionFactory: create runs the lambda with the method name and
 * arguments, then sets the returned DrawStep's name to that method.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep
import com.syvonix.lib.applet.page.components.canvas._2d.step.OnDrawActionFactory
import org.json.JSONArray

internal class BlockDrawActionFactory(
    private val block: (String, JSONArray) -> DrawStep
) : OnDrawActionFactory {
    override fun create(method: String, data: JSONArray): DrawStep {
        return block.invoke(method, data).apply {
            this.name = method
        }
    }
}
