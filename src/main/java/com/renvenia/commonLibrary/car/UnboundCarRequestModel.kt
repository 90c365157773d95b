/*
 * Mutable serializable payload carrying a vehicle ID and plate number, both initially null.
 */
package com.renvenia.commonLibrary.car

import kotlinx.serialization.Serializable

@Serializable
class UnboundCarRequestModel {
    /**
     * 车辆ID
     */
    var vehicleId: String? = null

    /**
     * 车牌号
     */
    var plateNumber: String? = null
}
