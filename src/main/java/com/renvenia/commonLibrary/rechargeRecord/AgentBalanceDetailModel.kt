/*
 * Holds an account's bank card details and balance as a serializable value whose fields are all
 * optional.
 */
package com.renvenia.commonLibrary.rechargeRecord

import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so kotlinx.serialization treats every key as optional and
 * decodes input lacking any of them.
 */
@Serializable
data class AgentBalanceDetailModel(
    val accountId: Int? = null,
    val bankCardId: Int? = null,
    val type: String? = null,
    val bankId: Long? = null,
    val bankName: String? = null,
    val cardType: String? = null,
    val bankKey: String? = null,
    val bankCardNumber: String? = null,
    val bankAccountName: String? = null,
    val bankReservedPhone: String? = null,
    val delFlag: String? = null,
    val defaultIs: Int? = null,
    val balance: String? = null,
    val idCardNumber:String? = null,
)
