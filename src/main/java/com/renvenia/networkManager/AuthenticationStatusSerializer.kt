/*
 * Maps AuthenticationStatus to and from a plain Int for kotlinx.serialization. It encodes
 * value.value and decodes through AuthenticationStatus.fromInt.
 */
package com.renvenia.networkManager

import com.renvenia.common.AuthenticationStatus
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object AuthenticationStatusSerializer : KSerializer<AuthenticationStatus> {
    /**
     * Declaring the descriptor as a primitive INT makes the status appear as a bare number in the
     * output, so the decode side reads exactly one Int back.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("AuthenticationStatus", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: AuthenticationStatus) {
        encoder.encodeInt(value.value) // Serialize as an Int
    }

    override fun deserialize(decoder: Decoder): AuthenticationStatus {
        return AuthenticationStatus.fromInt(decoder.decodeInt()) // Deserialize from an Int
    }
}
