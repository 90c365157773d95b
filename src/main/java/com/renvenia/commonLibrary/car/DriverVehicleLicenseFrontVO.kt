/*
 * Holds the fields from the front page of a vehicle licence as a kotlinx-serializable class. Every
 * property is nullable and defaults to null, so a payload missing any of these keys still decodes.
 */
package com.renvenia.commonLibrary.car

import kotlinx.serialization.Serializable

@Serializable
class DriverVehicleLicenseFrontVO {
    var engineNumber: String? = null
    var id: Int? = null
    var issueDate: String? = null
    var licenseAuthority: String? = null
    var plateNumberFront: String? = null
    var registerDate: String? = null
    var status: Int? = null
    var useCharacter: String? = null
    var vehicleBrand: String? = null
    var vehicleIdNumber: String? = null
    var vehicleOwner: String? = null
    var vehicleType: String? = null
}

/** The name the car models use for the licence front page. */
typealias DriverVehicleLicenseFront = DriverVehicleLicenseFrontVO
