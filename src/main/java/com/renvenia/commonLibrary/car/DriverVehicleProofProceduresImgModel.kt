/*
 * Serializable wrapper holding an optional, null-by-default list of DriverVehicleLicenseImg
 * entries.
 */
package com.renvenia.commonLibrary.car

import kotlinx.serialization.Serializable

@Serializable
data class DriverVehicleProofProceduresImgModel(
    var addList: List<DriverVehicleLicenseImg>? = null,
)
