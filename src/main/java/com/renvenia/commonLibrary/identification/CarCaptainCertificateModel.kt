/*
 * Serializable record of a certificate's id, file path and file type, each nullable and null by
 * default; copySelf gives a separate instance by encoding to JSON and decoding it back.
 */
package com.renvenia.commonLibrary.identification

import app.network2.JsonHolder
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

@Serializable
data class CarCaptainCertificateModel(
    var id: String? = null,
    var filePath: String? = null,
    var fileType: String? = null
) {
    // Deep copy through a JSON round trip
    fun copySelf(): CarCaptainCertificateModel {
        val text = JsonHolder.json.encodeToString(this)
        // The type to decode into comes from the method's return type.
        return JsonHolder.json.decodeFromString(text)
    }

    companion object {
        fun defaultConstructor(): CarCaptainIdCardModel = CarCaptainIdCardModel()
    }
}
