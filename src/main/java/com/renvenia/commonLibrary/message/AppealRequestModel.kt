/*
 * Serializable data pairing a driverVehicleCaptainId with its appealReason text.
 */
package com.renvenia.commonLibrary.message

import kotlinx.serialization.Serializable

@Serializable
data class AppealRequestModel(
    val driverVehicleCaptainId: String,
    val appealReason: String
)
