/*
 * Groups optional order, driver and shipper values into one data class that kotlinx.serialization
 * can encode and decode.
 */
package com.renvenia.commonLibrary.order

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so input with any subset of fields can be decoded; under
 * default settings, properties still at their default are left out when encoding.
 */
@Serializable
data class AssignCaptainOrderRequestModel(
    val captainCreateQrCode: Int? = null,
    val dispatchCarNumber: String? = null,
    val driverId: String? = null,
    val driverName: String? = null,
    val orderId: String? = null,
    val shipperId: String? = null,
    val undertakeAmount: String? = null,
    val salesman: String? = null,
    val shipperQrCodeId: String? = null,
    val sendAnotherOrder: Int? = null
)
