/*
 * Mutable serializable image record whose nullable fields all default to null, so decoding accepts
 * missing keys.
 */
package com.renvenia.commonLibrary.car

import kotlinx.serialization.Serializable

@Serializable
class DriverVehicleRoadTransportCertificateImgVO {
    var driverVehicleInfoId: String? = null
    var filePath: String? = null
    var id: Int? = null
    var status: Int? = null
}
