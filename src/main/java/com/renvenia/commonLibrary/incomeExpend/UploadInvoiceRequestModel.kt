/*
 * Serializable request body carrying an optional id and an optional, reassignable invoice URL,
 * both defaulting to null.
 */
package com.renvenia.commonLibrary.incomeExpend

import kotlinx.serialization.Serializable

@Serializable
data class UploadInvoiceRequestModel(
    val id: String? = null,
    var invoiceUrl: String? = null
)
