/*
 * Serializable check result: status code, list of title-content entries and two balances, each
 * defaulting to null.
 */
package com.renvenia.commonLibrary.user

import kotlinx.serialization.Serializable

@Serializable
data class DriverDeactivateCheckModel(
    val checkStatus: Int?=null,
    val checkResultDtl: MutableList<DriverDeactivateCheckInfoModel>?=null,
    val electronicCardBalance: Double?=null,//账户余额
    val availableQuota: Double?=null//可提现余额
)
