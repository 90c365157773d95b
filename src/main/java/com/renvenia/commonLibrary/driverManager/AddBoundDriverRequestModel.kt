/*
 * Serializable request holding one required driver id, typed as a string.
 */
package com.renvenia.commonLibrary.driverManager

import kotlinx.serialization.Serializable

@Serializable
data class AddBoundDriverRequestModel(
    val driverId: String

) {
    companion object
}
