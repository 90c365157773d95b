/*
 * Holds bank card details as nullable strings that default to null, so decoding still succeeds
 * when any field is absent.
 */
package com.renvenia.commonLibrary.bankCard

import kotlinx.serialization.Serializable

@Serializable
data class BankCardDetailModel(
    val myBankCardNumber: String?=null,
    val bankAccountName: String?=null,
    val nonOwnBankCardNumber: String?=null,
    val bankName: String?=null,
    val bankCardNumber: String?=null,
    val collectionAgreementUrl: String?=null,
    val code: String?=null,
    val bankReservedPhone: String?=null,
    val signImgUrl: String?=null,
    val createTime: String?=null
)
