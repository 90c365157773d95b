/*
 * Carries two optional sets of bank account details, one unprefixed and one for the driver, as a
 * serializable value.
 */
package com.renvenia.commonLibrary.order

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding skip absent fields.
 */
@Serializable
data class SettlementAgentIncomeBankInfo(
    val bankAccountName: String? = null,
    val bankNumber: String? = null,
    val bankName: String? = null,
    val bankKey: String? = null,
    val driverBankAccountName: String? = null,
    val driverBankNumber: String? = null,
    val driverBankName: String? = null,
    val driverBankKey: String? = null,
)
