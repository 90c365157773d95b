/*
 * Reads the first JSON element as a number; optDouble gives NaN when it is absent or unparseable.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import org.json.JSONArray

internal class TextSizeParser(private val data: JSONArray) : Function0<Float> {

    override fun invoke(): Float {
        return data.optDouble(0).toFloat()
    }

}
