/*
 * Serializable data class whose busiType and billIdList both default to null, so JSON may leave
 * either out.
 */
package com.renvenia.commonLibrary.bankCard

import kotlinx.serialization.Serializable

@Serializable
data class DriverBillWithdrawCheckRequestModel(
    val busiType: Int? = null,
    val billIdList: List<String>? = null,
)
