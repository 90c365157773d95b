/*
 * Converts NFC tags and NDEF messages into JSON for API responses, encoding every byte array as
 * Base64 without line breaks. Tech class names are translated through NfcTechWrapper.techNames,
 * and tags are checked for NDEF support by class name.
 */
package com.syvonix.lib.applet.api.nfc.util

import android.nfc.NdefMessage
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.util.Base64
import com.syvonix.lib.applet.api.nfc.tech.NfcTechWrapper
import org.json.JSONArray
import org.json.JSONObject

internal fun Tag.getTechNames(): Array<String> {
    val techNames = ArrayList<String>()
    techList.forEach {
        // Techs with no entry in the map, or an empty one, are dropped, so the result can be
        // shorter than techList.
        val n = NfcTechWrapper.techNames[it]
        if (!n.isNullOrEmpty()) {
            techNames.add(n)
        }
    }
    return techNames.toTypedArray()
}

internal fun Tag.toJson(): JSONObject {
    val techs = JSONArray()
    for (tech in getTechNames()) {
        techs.put(tech)
    }
    return JSONObject().apply {
        // The tag id is encoded as a single Base64 line.
        put("id", Base64.encodeToString(id, Base64.NO_WRAP))
        put("techs", techs)
    }
}

internal fun NdefMessage.toJsonArray(): JSONArray {
    val records = records
    val recordsJson = JSONArray()
    for (record in records) {
        val recordJson = JSONObject()
        recordJson.put("id", Base64.encodeToString(record.id, Base64.NO_WRAP))
        recordJson.put("type", Base64.encodeToString(record.type, Base64.NO_WRAP))
        recordJson.put("payload", Base64.encodeToString(record.payload, Base64.NO_WRAP))
        // The TNF goes into the JSON as its numeric value.
        recordJson.put("tnf", record.tnf.toShort())
        recordsJson.put(recordJson)
    }
    return recordsJson
}

internal fun Tag.hasNdefTech(): Boolean {
    // techList holds fully qualified class names, so the check compares against Ndef's class name.
    return techList.contains(Ndef::class.java.name)
}
