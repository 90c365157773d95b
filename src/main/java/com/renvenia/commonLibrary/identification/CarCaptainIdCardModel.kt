/*
 * Serializable record of an ID card's file path and integer status, both nullable and null by
 * default; copySelf gives a separate instance through the shared JsonHolder.json round trip.
 */
package com.renvenia.commonLibrary.identification

import app.network2.JsonHolder
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

@Serializable
data class CarCaptainIdCardModel(
    var filePath: String? = null,
    var status: Int? = null
) {
    // Deep copy through a JSON round trip
    fun copySelf(): CarCaptainIdCardModel {
        val text = JsonHolder.json.encodeToString(this)
        return JsonHolder.json.decodeFromString(text)
    }

    companion object {
        /**
         * Returns an instance with both fields null.
         */
        fun defaultConstructor(): CarCaptainIdCardModel = CarCaptainIdCardModel()
    }
}
