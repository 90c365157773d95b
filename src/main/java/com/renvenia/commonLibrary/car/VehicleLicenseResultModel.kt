/*
 * Serializable result holding nullable metadata fields plus a nested VehicleLicenseResultBO; every
 * field defaults to null until set.
 */
package com.renvenia.commonLibrary.car

import kotlinx.serialization.Serializable

@Serializable
class VehicleLicenseResultModel {
    var logId: Long? = null
    var direction: Int? = null
    var riskType: String? = null
    var editTool: String? = null
    var wordsResultNum: Int? = null
    var vehicleLicenseResultBO: VehicleLicenseResultBO? = null
}
