/*
 * Serializable data class with four required strings for a bank card: bank name, bank code, card
 * number and card holder.
 */
package com.renvenia.commonLibrary.bankCard

import kotlinx.serialization.Serializable

@Serializable
data class BusinessBoundBankCardRequestModel(
    val bankName: String,                 //银行卡名称
    val bankKey: String,                  //银行卡所属银行code
    val bankCardNumber: String,           //银行卡号
    val bankAccountName: String,          //持卡人
)
