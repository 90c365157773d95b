/*
 * Converts response headers from OkHttp's Headers into a name-to-values map, and splits such a map
 * into a JSON object of joined header values plus a JSON array holding every Set-Cookie value.
 */
package com.syvonix.lib.applet.api.download

import okhttp3.Headers
import org.json.JSONArray
import org.json.JSONObject

internal object HeaderConverter {
    fun splitHeaders(headers: Map<String, List<String>>): ResponseHeaders {
        if (headers.isEmpty()) {
            return ResponseHeaders(JSONArray(), JSONObject())
        } else {
            val headerJson = JSONObject()
            val setCookieJson = JSONArray()
            for (key in headers.keys) {
                // Multiple values are joined with joinToString's default ", " separator, so
                // ["a=1", "b=2"] becomes "a=1, b=2"; the transform also copies each Set-Cookie
                // value, matched case-insensitively, into the cookie array.
                val header = headers.getValue(key).joinToString {
                    if (key.equals("Set-Cookie", true)) {
                        setCookieJson.put(it)
                    }
                    it
                }
                headerJson.put(key, header)
            }
            return ResponseHeaders(setCookieJson, headerJson)
        }
    }

    @JvmName("toMapHeadersOf")
    fun toMapHeaders(headers: Headers): Map<String, List<String>> = headers.toMapHeaders()

    fun Headers.toMapHeaders(): Map<String, List<String>> {
        val headers = names()
        val map = mutableMapOf<String, List<String>>()
        headers.forEach {
            map[it] = values(it)
        }
        return map
    }
}
