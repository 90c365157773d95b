/*
 * Holds one vehicle license record as mutable nullable properties that kotlinx.serialization can
 * encode and decode; it has no logic, so callers fill or read each field directly.
 */
package com.renvenia.commonLibrary.car

import kotlinx.serialization.Serializable

/**
 * The generated serializer treats each property as optional, because each has a null default, so
 * input missing a key decodes with that field left null.
 */
@Serializable
class VehicleLicenseResultBO {
    var logId: Long? = null
    var direction: Int? = null
    var riskType: String? = null
    var editTool: String? = null
    var wordsResultNum: Int? = null
    var vehicleIdNumber: String? = null
    var housingAddress: String? = null
    /**
     * Dates stay raw strings here; no format is checked or parsed.
     */
    var issueDate: String? = null
    var licenseAuthority: String? = null
    var vehicleBrand: String? = null
    var vehicleType: String? = null
    var vehicleOwner: String? = null
    var useCharacter: String? = null
    var engineNumber: String? = null
    var plateNumber: String? = null
    var registerDate: String? = null
    var validTime: String? = null
    var loadCapacity: String? = null
    var curbWeight: String? = null
    var overallDimension: String? = null
    var approvedPassengersCapacity: String? = null
    var totalMassWeight: String? = null
    var fuelType: String? = null
    var tractionMassWeight: String? = null
    var mandatoryScrapTime: String? = null
    var licenseArchivesNumber: String? = null
    var coreNumber: String? = null
}
