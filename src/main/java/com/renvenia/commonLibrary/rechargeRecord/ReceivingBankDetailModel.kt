/*
 * Bundles a receiving name, bank and card number as one serializable value.
 */
package com.renvenia.commonLibrary.rechargeRecord

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails unless all three keys are present.
 */
@Serializable
data class ReceivingBankDetailModel(
    val receivingName: String,
    val receivingBank: String,
    val bankCardNumber: String,
)
