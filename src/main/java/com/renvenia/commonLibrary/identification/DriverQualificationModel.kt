/*
 * Models a driver qualification record with nullable, mutable fields that all default to null, and
 * copySelf returns an independent copy through a JSON round trip.
 */
package com.renvenia.commonLibrary.identification

import app.network2.JsonHolder
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

@Serializable
data class DriverQualificationModel(
    var status: Int? = null,
    var id: String? = null,
    var validEndTime: String? = null,
    var driverId: String? = null,
    var qualificationNumber: String? = null,
    var validStartTime: String? = null,
) {
    // Deep copy made by serializing to JSON and parsing it back
    fun copySelf(): DriverQualificationModel {
        val encoded = JsonHolder.json.encodeToString(this)
        // Both directions use the shared JsonHolder.json instance, so its settings shape the copy.
        return JsonHolder.json.decodeFromString<DriverQualificationModel>(encoded)
    }
}
