/*
 * Alert message payload for kotlinx.serialization, in which every field is nullable and has a
 * default.
 */
package com.renvenia.commonLibrary.message

import kotlinx.serialization.Serializable

/**
 * Defaults let decoding succeed when a field is absent; only id defaults to null.
 */
@Serializable
data class AlertMessageModel(
    val id: String? = null,
    val driverVehicleCaptainId: String? = "",
    val driverId: String? = "",
    val carCaptainId: String? = "",
    val msg: String? = "",
    val tipMsg: String? = "",
    val buttonType: Int? = 0,
)
