/*
 * Serializable request body with a vehicle id and board category and length values, each paired
 * with a string field; every field is optional and defaults to null.
 */
package com.renvenia.commonLibrary.car

import kotlinx.serialization.Serializable

@Serializable
class RequestVehicleModify constructor(
    var vehicleBoardCategory: Int? = null,
    var vehicleBoardCategoryVal: String? = null,
    var vehicleLength: String? = null,
    var vehicleLengthVal: String? = null,
    var vehicleId: String? = null,
) {
    companion object {
        /**
         * Returns an instance with all five fields null, same as the no-argument constructor.
         */
        fun defaultConstructor(): RequestVehicleModify {
            return RequestVehicleModify(
                null,
                null,
                null,
                null,
                null,
            )
        }
    }
}
