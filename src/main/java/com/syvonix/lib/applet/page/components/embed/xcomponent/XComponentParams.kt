/*
 * Turns the JSON string sent for an embedded component into an immutable value. It adds the app
 * info and page path supplied by the caller.
 */
package com.syvonix.lib.applet.page.components.embed.xcomponent

import androidx.annotation.Keep
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject

@Keep
data class XComponentParams(
    val style: XStyle,
    val xComponentId: String,
    val tag: String,
    val id: String,
    val data: JSONObject,
    val appInfo: FinAppInfo,
    val pagePath: String,
) {
    companion object {

        fun fromJson(json: String, appInfo: FinAppInfo, pagePath: String): XComponentParams? {
            return try {
                JSONObject(json).run {
                    // Missing strings become empty and missing data becomes a new empty object. If
                    // the style object is absent, both sizes are 0f. If style exists but lacks a
                    // key, optDouble returns NaN, not null, so {"style":{"width":100}} gives width
                    // 100f and height NaN.
                    XComponentParams(
                        style = optJSONObject("style").let { style ->
                            XStyle(
                                width = style?.optDouble("width")?.toFloat() ?: 0f,
                                height = style?.optDouble("height")?.toFloat() ?: 0f,
                            )
                        },
                        xComponentId = optString("xComponentId"),
                        tag = optString("tag"),
                        id = optString("id"),
                        data = optJSONObject("data") ?: JSONObject(),
                        appInfo,
                        pagePath,
                    )
                }
            } catch (e: Exception) {
                // Malformed JSON is logged here and yields null rather than a partly filled
                // object.
                FLog.e("fromJson", "json exception", e)
                return null
            }
        }
    }
}
