/*
 * Serializable data class holding name, idCard and acctNo, all required non-null strings.
 */
package com.renvenia.commonLibrary.bankCard

import kotlinx.serialization.Serializable

@Serializable
data class CheckBankCardAuth(
    val name: String,
    val idCard: String,
    val acctNo: String
)
