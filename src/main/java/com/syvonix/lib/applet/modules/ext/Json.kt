/*
 * Reads JSON text with org.json and returns null or caller-supplied defaults instead of throwing.
 * It also checks org.json objects and Gson elements for emptiness. Parse failures are logged
 * through FLog under the tag Json.
 */
package com.syvonix.lib.applet.modules.ext

import com.syvonix.lib.applet.modules.log.FLog
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

fun String?.toJSONObject(): JSONObject? {
    // Null or blank text returns null without logging. Only unparsable text reaches the log.
    if (isNullOrBlank())
        return null
    return try {
        JSONObject(this)
    } catch (e: Exception) {
        FLog.e("Json", "toJSONObject exception, ${e.message}")
        null
    }
}

fun JSONObject?.isNullOrEmpty() = this == null || this.isEmpty

fun String?.getStringValue(key: String?, defaultValue: String?): String? {
    if (isNullOrBlank()) {
        return defaultValue
    }
    try {
        val jsonObject = JSONObject(this)
        // The has check keeps a missing key on the default path instead of returning optString's
        // fallback.
        if (jsonObject.has(key)) {
            return jsonObject.optString(key)
        }
    } catch (t: JSONException) {
        FLog.e("Json", "getStringValue exception, ${t.message}")
    }
    return defaultValue
}

fun String?.getIntValue(key: String?, defaultValue: Int): Int {
    if (isNullOrBlank()) {
        return defaultValue
    }
    try {
        val jsonObject = JSONObject(this)
        if (jsonObject.has(key)) {
            // A key that is present but cannot be read as an int gives optInt's 0, not
            // defaultValue.
            return jsonObject.optInt(key)
        }
    } catch (t: JSONException) {
        FLog.e("Json", "getIntValue exception, ${t.message}")
    }
    return defaultValue
}

inline fun <T> JSONArray?.toList(): List<T>? {
    // A null array gives null, and an empty array gives an empty list.
    if (null == this) return null

    val list = mutableListOf<T>()
    if (this.length() < 1) return list

    for (i in 0 until this.length())
        (this.get(i) as? T)?.apply { list.add(this) }

    return list
}

fun String?.parseToIntArray(): IntArray {
    try {
        // Unparsable input and an empty array both fall through to the single-zero result. For
        // example, "[]" returns [0].
        val jsonArray = JSONArray(this)
        val length = jsonArray.length()

        if (length > 0) {
            val array = IntArray(length)
            for (i in 0 until length) {
                // getInt throws for an element it cannot read as an int. The catch then discards
                // the partial array and returns [0].
                array[i] = jsonArray.getInt(i)
            }
            return array
        }
    } catch (e: JSONException) {
        FLog.e("Json", "parseToIntArray $this exception", e)
    }
    return intArrayOf(0)
}

val JSONObject.isEmpty get() = this.length() < 1

/**
 * Clamps the value to 0..255, so 300 becomes 255 and -5 becomes 0. getInt still throws for a
 * missing or non-numeric entry.
 */
fun JSONArray.getColorChannel(index: Int) = minOf(maxOf(0, getInt(index)), 255)

fun JSONObject.hasNonNullValueKeys(vararg keys: String): Boolean {
    // No keys at all gives false rather than the true that all would return for an empty set.
    if (keys.none()) return false
    return keys.all { has(it) && !isNull(it) }
}

/**
 * A Gson element counts as empty when it is null, JsonNull, an array or object without members, or
 * a primitive whose text is blank.
 */
internal fun JsonElement?.isEmpty():Boolean {
    return when {
        this == null -> {
            true
        }
        this is JsonNull -> {
            true
        }
        this is JsonArray -> {
            size() == 0
        }
        this is JsonObject -> {
            entrySet()?.size.orZero() == 0
        }
        this is JsonPrimitive -> {
            toString().isBlank()
        }
        else -> {
            // Any other JsonElement subtype is treated as empty.
            true
        }
    }
}
