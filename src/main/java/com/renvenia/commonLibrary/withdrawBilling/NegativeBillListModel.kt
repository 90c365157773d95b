/*
 * Serializable record pairing a Double amount with settleTypeStr and transportNumber; each field
 * defaults to null when absent.
 */
package com.renvenia.commonLibrary.withdrawBilling

import kotlinx.serialization.Serializable

@Serializable
data class NegativeBillListModel(
    val amount: Double? = null,
    val settleTypeStr: String? = null,
    val transportNumber: String? = null
)
