/*
 * Holds one bank card record as a serializable value whose fields are all optional strings, so any
 * field missing from the input decodes as null.
 */
package com.renvenia.commonLibrary.bankCard

import kotlinx.serialization.Serializable

/**
 * The generated serializer uses the property names as keys, so incoming keys must match them
 * exactly.
 */
@Serializable
data class BankCardModel(
    val bankCardId: String? = null,
    val type: String? = null,
    val bankId: String? = null,
    val bankName: String? = null,   //银行名称
    val bankKey: String? = null,
    val bankCardNumber: String? = null,
    val bankAccountName: String? = null,
    val bankReservedPhone: String? = null,  //银行预留电话
    val delFlag: String? = null,
    val defaultIs: String? = null,              //是否为默认的银行卡
    val cardType: String? = null,
    val id: String? = null,
    val uid: String? = null,
    val accountId: String? = null,
    val createTime: String? = null,
    val idCardNumber: String? = null
)
