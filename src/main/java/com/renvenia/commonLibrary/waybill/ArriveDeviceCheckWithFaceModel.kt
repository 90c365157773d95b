/*
 * Holds five optional integer values that kotlinx.serialization can encode and decode.
 */
package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so input missing any key still decodes.
 */
@Serializable
data class ArriveDeviceCheckWithFaceModel(
    val code: Int? = null,
    val days: Int? = null,
    val crossDeviceCount: Int? = null,
    val useCrossDeviceCount: Int? = null,
    val type: Int? = null
)
