/*
 * Holds one vehicle's record as mutable nullable properties that kotlinx.serialization encodes and
 * decodes; every property defaults to null, so decoding accepts input that leaves out any key.
 */
package com.renvenia.commonLibrary.car

import kotlinx.serialization.Serializable

@Serializable
class CarInfoModel {
    var id: String? = null
    var certificateNumber: String? = null
    var vehicleLength: String? = null
    var vehicleLengthVal: String? = null
    var plateNumber: String? = null
    var hangPlateNumber: String? = null
    /**
     * The two category fields are typed Int, so a non-numeric value for either key fails decoding.
     */
    var vehicleCategory: Int? = null
    var vehicleCategoryVal: String? = null
    var vehicleBoardCategory: Int? = null
    var vehicleBoardCategoryVal: String? = null
    var inviterUserMasterId: String? = null
    var inviterUserId: String? = null
    var driverId: String? = null
    var road: String? = null
    var frontLicense: String? = null
    var backLicense: String? = null
    var businessCertificate: String? = null
    var length: String? = null
}
