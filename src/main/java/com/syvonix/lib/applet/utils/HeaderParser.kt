package com.syvonix.lib.applet.utils

import org.json.JSONObject

object HeaderParser {
    /** The applet's header object as name to value, each value as its string. */
    fun splitHeaders(headers: JSONObject?): Map<String, String> {
        val map = mutableMapOf<String, String>()
        headers?.keys()?.forEach { map[it] = headers.optString(it) }
        return map
    }
}
