/*
 * Maps IdentityType to and from a single integer. The serializer writes value and reads back
 * through IdentityType.fromInt, so both sides use the same numbering.
 */
package com.renvenia.networkManager

import com.renvenia.common.IdentityType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object IdentityTypeSerializer : KSerializer<IdentityType> {
    /**
     * Being declared a primitive INT, the field appears in JSON as a number.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("IdentityType", PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder): IdentityType {
        // Unrecognized numbers are left to fromInt to handle.
        return IdentityType.fromInt(decoder.decodeInt())
    }

    override fun serialize(encoder: Encoder, value: IdentityType) {
        encoder.encodeInt(value.value)
    }
}
