/*
 * Parses params into a JSONObject, and malformed text throws JSONException.
 */
package com.syvonix.lib.applet.interfaces.api

import org.json.JSONObject

abstract class JsonObjectApiHandler : BaseApiHandler<JSONObject>() {
    override fun parseParams(params: String): JSONObject {
        return JSONObject(params)
    }
}
