package com.syvonix.lib.applet.api.download

import com.syvonix.lib.applet.f.c.s_2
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
                // Values are joined with ", ", the joinToString default; each Set-Cookie value is
                // also kept separately because cookie values may contain commas.
                val header = headers.getValue(key).joinToString {
                    // The header name is matched ignoring case.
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

    fun s_2.toMapHeaders(): Map<String, List<String>> {
        val headers = b()
        val map = mutableMapOf<String, List<String>>()
        headers.forEach {
            map[it] = b(it)
        }
        return map
    }
}
