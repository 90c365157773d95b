/*
 * Adapts a callback that takes a nullable VehicleCategoryTypeModel into a Flutter MethodChannel
 * reply, encoding the value with the supplied Json instance and sending the resulting string
 * through result.success.
 */
package com.evtabex.regionhub.method

import com.renvenia.commonLibrary.car.VehicleCategoryTypeModel
import io.flutter.plugin.common.MethodChannel
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import kotlin.reflect.typeOf

class SerializeAndReplyLambda(private val result: MethodChannel.Result, private val json: Json) :
    (VehicleCategoryTypeModel?) -> Unit {
    override fun invoke(vehicleCategoryTypeModel: VehicleCategoryTypeModel?) {
        // Resolve the serializer through the Json instance's module so contextual serializers apply
        val serializer: KSerializer<Any?> =
            json.serializersModule.serializer(typeOf<VehicleCategoryTypeModel?>())
        // The serializer comes from a nullable type, so a null model encodes to the JSON text null
        // and Flutter still receives a string.
        val jsonString: String = json.encodeToString(serializer, vehicleCategoryTypeModel)
        result.success(jsonString)
    }
}
