/*
 * Serializable appeal request; neither string has a default, so decoding needs both keys.
 */
package com.renvenia.commonLibrary.driverManager

import kotlinx.serialization.Serializable

@Serializable
data class DriverAppealRequestModel(
    val driverVehicleCaptainId: String,
    val appealReason: String,
) {
    companion object
}
