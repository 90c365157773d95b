/*
 * Holds one withdrawal record for kotlinx serialization; every field is nullable with a null
 * default, so decoding input that omits any key still yields an object.
 */
package com.renvenia.commonLibrary.incomeExpend

import kotlinx.serialization.Serializable

/**
 * Amounts and times are plain strings, so any arithmetic or date comparison must parse them first.
 */
@Serializable
data class WithdrawRecordModel(
    val enterpriseId: String? = null,
    val bankCardEndingNumber: String? = null,
    val amount: String? = null,
    val fee: String? = null,
    val actualAmount: String? = null,
    val status: Int? = null,
    val statusStr: String? = null,
    val withdrawTime: String? = null,
    val statusTime: String? = null,
    val incomeBankName: String? = null,
    val spendingBankName: String? = null,
    val remark: String? = null,
    val uploadTime: String? = null,
    val invoiceCode: String? = null,
    val invoiceId: String? = null
)
