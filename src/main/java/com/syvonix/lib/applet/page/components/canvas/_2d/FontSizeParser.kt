/*
 * Extracts a pixel font size from a space-separated font string for FontSizeStep.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import org.json.JSONArray

internal class FontSizeParser(private val data: JSONArray) : Function0<Float> {

    // Takes the last "<n>px" token of the font string, or -1 if there is none.
    override fun invoke(): Float {
        val text = data.optString(0, "")
        val tokens = mutableListOf<String>()
        // Runs of spaces split into empty strings, which are dropped so that only real tokens are
        // scanned.
        text.trim().split(" ").forEach {
            if (it.isNotEmpty()) tokens.add(it)
        }
        var size: String? = null
        val iterator = tokens.listIterator(tokens.size)
        while (iterator.hasPrevious()) {
            val token = iterator.previous()
            // The whole token must match, so "12.5px" or "12PX" is skipped; for "italic bold 12px
            // serif" the backward scan passes serif and stops at 12px, giving 12f.
            if (token.matches("\\d+px".toRegex())) {
                size = token
                break
            }
        }
        return if (size == null) {
            -1f
        } else {
            size.replace("px", "", true).toFloat()
        }
    }

}
