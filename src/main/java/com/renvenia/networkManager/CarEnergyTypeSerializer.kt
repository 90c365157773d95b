/*
 * Encodes CarEnergyType on the wire as a bare integer. Writing uses its value property, and
 * reading rebuilds it through CarEnergyType.fromInt.
 */
package com.renvenia.networkManager

import com.renvenia.common.CarEnergyType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object CarEnergyTypeSerializer : KSerializer<CarEnergyType> {
    /**
     * The INT primitive descriptor tells formats to expect a plain number, not a structured
     * object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("CarEnergyType", PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder): CarEnergyType {
        // Unrecognized numbers are left to fromInt to handle.
        return CarEnergyType.fromInt(decoder.decodeInt())
    }

    override fun serialize(encoder: Encoder, value: CarEnergyType) {
        encoder.encodeInt(value.value)
    }
}
