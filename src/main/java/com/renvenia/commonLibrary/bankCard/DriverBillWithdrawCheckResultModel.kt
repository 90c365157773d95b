/*
 * Bank card fields for kotlinx serialization; each defaults to null, so input lacking any key
 * still decodes.
 */
package com.renvenia.commonLibrary.bankCard

import kotlinx.serialization.Serializable

@Serializable
data class DriverBillWithdrawCheckResultModel(
    val id:String? = null,
    val bankName: String? = null,
    val bankCardNumber: String? = null,
    val bankAccountName: String? = null,
    val selfFlag: Int? = null
)
