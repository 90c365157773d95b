/*
 * Carries bank card binding details as a value object that kotlinx.serialization can encode and
 * decode.
 */
package com.renvenia.commonLibrary.bankCard

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding needs every key; only the last two may be null.
 */
@Serializable
data class PersonalBoundBankCardRequestModel(
    val bankId: String,
    val bankName: String,
    val bankKey: String,
    val bankCardNumber: String,
    val bankAccountName: String,
    val idCardNumber: String,
    val bankCardId: String?,
    val bankCardType: Int?,
)
