/*
 * Serializable appeal request whose two fields have no defaults, so both must be present.
 */
package com.renvenia.commonLibrary.captain

import kotlinx.serialization.Serializable

@Serializable
data class DriverVehicleCaptainAppealRequestModel(
    val driverVehicleCaptainId: String,
    val appealReason: String,
)
