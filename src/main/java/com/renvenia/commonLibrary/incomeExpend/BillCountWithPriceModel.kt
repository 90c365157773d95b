/*
 * Holds a left and a right count, each with an amount kept as a string, for serialization; every
 * field defaults to null, and only countLeft cannot be reassigned.
 */
package com.renvenia.commonLibrary.incomeExpend

import kotlinx.serialization.Serializable

@Serializable
data class BillCountWithPriceModel(
    val countLeft: Long? = null,
    var amountLeft: String? = null,
    var countRight: Long? = null,
    var amountRight: String? = null
)
