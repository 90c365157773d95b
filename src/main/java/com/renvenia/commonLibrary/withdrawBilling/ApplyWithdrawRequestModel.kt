/*
 * Serializable withdrawal request body; password, id and billIdList have no defaults, so all are
 * required.
 */
package com.renvenia.commonLibrary.withdrawBilling

import kotlinx.serialization.Serializable

@Serializable
data class ApplyWithdrawRequestModel(
    val password:String,
    val id:String,
    val billIdList:List<String>
)
