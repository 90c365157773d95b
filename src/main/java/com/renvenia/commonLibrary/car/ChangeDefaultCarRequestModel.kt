/*
 * Serializable request body pairing an id with the vehicle id to make the default.
 */
package com.renvenia.commonLibrary.car

import kotlinx.serialization.Serializable

@Serializable
class ChangeDefaultCarRequestModel {
    var id: String? = null
    var defaultVehicleId: String? = null
}
