/*
 * Groups transport, amount, remark and QR-code fields into one serializable data class.
 */
package com.renvenia.commonLibrary.order

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding skip any missing key.
 */
@Serializable
data class AgentOrderReceivingModel(
    val transportId: Int? = null,
    val transportNumber: String? = null,
    val undertakeAmount: String? = null,
    val transportRemark: String? = null,
    val qrCode: String? = null,
    val assignDriverOrQrCode: Int? = null,
    val qrCodeId: String? = null

)
