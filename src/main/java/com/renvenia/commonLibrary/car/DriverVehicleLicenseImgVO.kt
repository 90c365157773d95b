package com.renvenia.commonLibrary.car

import kotlinx.serialization.Serializable

/**
 * All properties default to null, so any key may be absent when decoding.
 */
@Serializable
class DriverVehicleLicenseImgVO {
    var driverVehicleInfoId: String? = null
    var filePath: String? = null
    var fileType: Int? = null
    var id: Int? = null
    var status: Int? = null
    var defaultPath: Int? = null
}

/** The name the car screens and models use for a licence image. */
typealias DriverVehicleLicenseImg = DriverVehicleLicenseImgVO
