/*
 * Returns the JSON array's first element as a string, read on each call.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import org.json.JSONArray

internal class LineCapProvider(private val data: JSONArray) : Function0<String> {

    override fun invoke(): String {
        return data.optString(0)
    }

}
