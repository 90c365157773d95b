/*
 * Holds a response's cookies array and header object for download results.
 */
package com.syvonix.lib.applet.api.download

import org.json.JSONArray
import org.json.JSONObject

data class ResponseHeaders(val cookies: JSONArray, val header: JSONObject)
