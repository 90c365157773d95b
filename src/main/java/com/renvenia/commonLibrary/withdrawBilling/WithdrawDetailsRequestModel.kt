/*
 * Holds a paged query with optional invoice and enterprise filters, serializable via kotlinx.
 */
package com.renvenia.commonLibrary.withdrawBilling

import kotlinx.serialization.Serializable

@Serializable
data class WithdrawDetailsRequestModel(
    val invoiceCode: String? = null,
    val enterpriseId: String? = null,
    val pageNum: Int,
    val pageSize: Int
)
