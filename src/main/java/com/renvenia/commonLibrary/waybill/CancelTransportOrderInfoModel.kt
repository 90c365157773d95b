/*
 * Serializable transport-order cancellation record; each field defaults to null, so decoding
 * accepts input with any of its keys omitted.
 */
package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

@Serializable
data class CancelTransportOrderInfoModel(
    val id: String? = null,
    val transportOrderId: String? = null,
    val cancelType: Int? = null,
    val cancelTypeValue: String? = null,
    val remark: String? = null
)
