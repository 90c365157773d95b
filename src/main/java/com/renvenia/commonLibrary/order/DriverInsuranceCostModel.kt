/*
 * A data record of nine optional integer codes, all defaulting to null, converted to and from
 * serialized form by kotlinx.serialization.
 */
package com.renvenia.commonLibrary.order

import kotlinx.serialization.Serializable

/**
 * Because every property has a default, decoding accepts input with any of these keys absent and
 * leaves those properties null.
 */
@Serializable
data class DriverInsuranceCostModel(
    val status: Int? = null,
    val faceStatus: Int? = null,
    val vehicleStatus: Int? = null,
    val registrationSource: Int? = null,
    val phoneFace: Int? = null,
    val bankCardFace: Int? = null,
    val sendVerification: Int? = null,
    val autograph: Int? = null,
    val deactivateType: Int? = null
)
