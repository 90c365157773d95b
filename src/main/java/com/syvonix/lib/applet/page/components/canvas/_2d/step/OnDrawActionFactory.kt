package com.syvonix.lib.applet.page.components.canvas._2d.step

import org.json.JSONArray

/** Makes the step of a drawing method from its data. */
interface OnDrawActionFactory {
    fun create(method: String, data: JSONArray): DrawStep
}
