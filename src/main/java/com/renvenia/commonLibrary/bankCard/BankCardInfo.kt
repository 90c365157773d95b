/*
 * Holds a bank card's owner, bank and card details as one serializable value in which every field
 * may be null.
 */
package com.renvenia.commonLibrary.bankCard

import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so decoding succeeds when keys are missing; only the last four
 * properties can be reassigned after construction.
 */
@Serializable
data class BankCardInfo(
    val cardOwnerName: String? = null,
    val cardOwnerIdCardNumber: String? = null,
    val bankName: String? = null,
    val bankKey: String? = null,
    val bankCardNumber: String? = null,
    val bankReservedPhone: String? = null,
    val bankCardType: String? = null,
    var bankAccountName: String? = null,
    var idCardNumber: String? = null,
    var bankId: String? = null,
    var signImgUrl: String? = null
)
