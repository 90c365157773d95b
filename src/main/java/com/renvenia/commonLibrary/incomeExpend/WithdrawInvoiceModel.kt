/*
 * Serializable invoice record; id, code and URL all default to null, so none is required.
 */
package com.renvenia.commonLibrary.incomeExpend

import kotlinx.serialization.Serializable

@Serializable
data class WithdrawInvoiceModel(
    val id:String? = null,
    var invoiceCode:String? = null,
    var invoiceUrl:String? = null,
)
