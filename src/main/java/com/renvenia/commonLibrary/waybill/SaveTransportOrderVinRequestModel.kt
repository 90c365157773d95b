/*
 * Serializable request that pairs one transport order id with a mutable, reassignable list of VIN
 * entries.
 */
package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

@Serializable
data class SaveTransportOrderVinRequestModel(
    val transportOrderId: String,
    var vinInfo: MutableList<TransportOrderVinModel>,
) {

    /**
     * Each entry holds a file path, an integer type and the VIN text.
     */
    @Serializable
    data class TransportOrderVinModel(
        val vinFilePath: String,
        val type: Int,
        val vin: String,
    )
}
