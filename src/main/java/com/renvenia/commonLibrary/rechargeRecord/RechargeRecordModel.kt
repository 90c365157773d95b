/*
 * Holds one recharge record's card number, bank name, creation time, amount and spending account
 * id.
 */
package com.renvenia.commonLibrary.rechargeRecord

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding accepts input with any of these keys missing.
 */
@Serializable
data class RechargeRecordModel(
    val bankCardNumber: String? = null,
    val bankName: String? = null,
    val creatTime: String? = null,
    val fundAmount: Double? = null,
    val spendingAccountId: Int? = null,
)
