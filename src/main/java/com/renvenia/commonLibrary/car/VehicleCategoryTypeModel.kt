/*
 * Holds a vehicle category record whose fields are all nullable and default to null, so keys
 * missing from the input decode as null. A shared private Json instance in the companion turns the
 * model into text and back.
 */
package com.renvenia.commonLibrary.car

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class VehicleCategoryTypeModel(
    var code: String? =null,
    var id: String? = null,
    var oldCode: String? = null,
    var name: String? = null,
    var type: String? = null,
    var oldName: String? =null){
    companion object {
        /**
         * Keys the class does not declare are ignored, and encodeDefaults makes encoding write
         * every field, nulls included.
         */
        private val json = Json {
            ignoreUnknownKeys = true
            coerceInputValues = true
            isLenient = true
            encodeDefaults = true
        }

        fun decodeFromString(jsonString: String): VehicleCategoryTypeModel {
            json.serializersModule
            return json.decodeFromString(serializer(), jsonString)
        }

        fun encodeToString(model: VehicleCategoryTypeModel): String {
            json.serializersModule
            return json.encodeToString(serializer(), model)
        }
    }

}
