/*
 * Builds a comma-joined string from an event name plus extra details and returns its digest from
 * CryptoUtils2's messageDigestBySM. The details can be the top-level key names of a JSON object,
 * an extra string, a target's hashCode or integer codes, and null parts are skipped. Only JSON key
 * names enter the string, never their values, so two payloads with the same keys sign identically.
 */
package com.syvonix.lib.applet.sign

import com.syvonix.lib.applet.utils.CryptoUtils2
import org.json.JSONObject

object EventSigner {
    private val service: CryptoUtils2 by lazy { CryptoUtils2.getInstance() }

    private fun digest(content: String): String {
        return service.messageDigestBySM(content)
    }

    fun signWithJsonKeys(event: String, json: String?, extra: String?): String {
        val content = StringBuilder().run {
            append(event)
            json?.let {
                // Keys are appended in the order JSONObject iterates them, so the signature
                // depends on that order; event "open" with keys a then b gives "open,a,b".
                JSONObject(it).keys().forEach { key ->
                    append(",").append(key)
                }
            }
            extra?.let { append(",").append(it) }
            toString()
        }
        return digest(content)
    }

    fun signWithHash(event: String, target: Any?): String {
        val content = StringBuilder().run {
            append(event)
            target?.let {
                // Uses hashCode rather than content, so for event "tap" the string becomes "tap,"
                // followed by that number.
                append(",").append(it.hashCode())
            }
            toString()
        }
        return digest(content)
    }

    fun signWithJsonKeysDefault(event: String, json: String?, code: Int): String {
        return signWithJsonKeysAndCodes(event, json, intArrayOf(code))
    }

    fun signWithJsonKeysAndCodes(event: String, json: String?, codes: IntArray?): String {
        val content = StringBuilder().run {
            append(event)
            json?.let {
                JSONObject(it).keys().forEach { key ->
                    append(",").append(key)
                }
            }
            codes?.forEach { code ->
                append(",").append(code.toShort())
            }
            toString()
        }
        return digest(content)
    }
}
