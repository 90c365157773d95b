/*
 * Serializable request holding a transport order id plus longitude and latitude, all kept as
 * strings.
 */
package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

@Serializable
data class CheckCargoGuaranteeAddressRequestModel(
    val transportOrderId: String,
    val lon: String,
    val lat: String
)
