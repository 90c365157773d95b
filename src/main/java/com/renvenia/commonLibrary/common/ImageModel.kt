/*
 * Serializable image record with mutable nullable fields, a copy method that builds a separate
 * instance through JSON, and a no-argument factory returning an all-null instance.
 */
package com.renvenia.commonLibrary.common

import kotlinx.serialization.Serializable
import app.network2.JsonHolder

@Serializable
data class ImageModel(var fileType: Int? = null, var status: Int? = null, var filePath: String? = null) {
    // Deep copy through a JSON round trip
    fun copySelf(): ImageModel {
        // Encoding and decoding both go through the same JsonHolder.json instance, so the copy is
        // read back with the configuration it was written with.
        val json = JsonHolder.json.encodeToString(serializer(), this)
        return JsonHolder.json.decodeFromString<ImageModel>(
            serializer(),
            json
        )
    }

    companion object {
        fun defaultConstructor(): ImageModel = ImageModel()
    }
}
