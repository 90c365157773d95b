/*
 * Holds a serializable card record of nullable fields that can duplicate itself through JSON.
 */
package com.renvenia.commonLibrary.identification

import app.network2.JsonHolder
import kotlinx.serialization.Serializable

@Serializable
data class CardModel(
    var filePath: String? = null,
    val id: String? = null,
    val fileType: Int? = null,
    var status: Int? = null,
    val driverId: Double? = null,
){

    // Deep copy through a JSON round trip.
    fun copySelf(): CardModel{
        val string = JsonHolder.json.encodeToString(serializer(), this)
        // Decoding builds a new instance, so changing filePath or status on the copy leaves the
        // original untouched.
        return JsonHolder.json.decodeFromString(serializer(), string)
    }
}
