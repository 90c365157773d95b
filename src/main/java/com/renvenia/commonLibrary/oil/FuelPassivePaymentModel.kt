/*
 * Holds passive fuel payment settings as a kotlinx-serializable record whose fields may all be
 * null.
 */
package com.renvenia.commonLibrary.oil

import kotlinx.serialization.Serializable

/**
 * Keys absent from input take their defaults, so timeOut decodes as 180.
 */
@Serializable
data class FuelPassivePaymentModel(
    val supplierUniqueId: String? = null,
    val timeOut: Int? = 180,
    val audioUrl: String? = null,
    val refuelImgUrl: String? = null,
    val cardTradeStationId: Int? = null,
    /**二維碼類型*/
    val qrCodeType: Int? = null,
)
