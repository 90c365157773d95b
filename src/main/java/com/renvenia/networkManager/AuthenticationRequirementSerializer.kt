/*
 * Converts AuthenticationRequirement to and from a single Int for kotlinx.serialization. It writes
 * value.value when encoding and rebuilds the object through AuthenticationRequirement.fromInt when
 * decoding.
 */
package com.renvenia.networkManager

import com.renvenia.common.AuthenticationRequirement
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object AuthenticationRequirementSerializer : KSerializer<AuthenticationRequirement> {
    /**
     * The INT primitive kind makes formats such as JSON emit a bare number rather than a nested
     * object, and decoding reads back exactly one Int.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("AuthenticationRequirement", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: AuthenticationRequirement) {
        encoder.encodeInt(value.value) // Serialize as an Int
    }

    override fun deserialize(decoder: Decoder): AuthenticationRequirement {
        return AuthenticationRequirement.fromInt(decoder.decodeInt()) // Deserialize from an Int
    }
}
