/*
 * Holds one road licence result as mutable fields, each nullable and null by default, and can
 * render itself as JSON through the shared JsonHolder instance.
 */
package com.renvenia.commonLibrary.car

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import app.network2.JsonHolder

@Serializable
class RoadLicenseResultModel {
    var logId: Long? = null
    var resultBO: RoadLicenseResultBO? = null
    var direction: Int? = null
    var wordsResultNum: Int? = null
    var riskType: String? = null
    var editTool: String? = null

    val jsonString: String
        get() {
            var jsonString = ""
            // Any exception while encoding is swallowed, so callers get an empty string rather
            // than an error.
            try {
                jsonString = JsonHolder.json.encodeToString(value = this)
            } catch (e: Exception) {
            }
            return jsonString
        }

    companion object
}
