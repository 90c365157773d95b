/*
 * Serializable request body holding just a vehicle plate number.
 */
package com.renvenia.commonLibrary.car

import kotlinx.serialization.Serializable

@Serializable
data class CarCaptainRequest(
    val plateNumber:String,
)
