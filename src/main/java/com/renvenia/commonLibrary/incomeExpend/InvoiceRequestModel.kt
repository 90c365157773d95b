/*
 * Serializable invoice query with paging, a time range and a status; no field has a default, so
 * decoding needs every key.
 */
package com.renvenia.commonLibrary.incomeExpend

import kotlinx.serialization.Serializable

@Serializable
data class InvoiceRequestModel(
    var pageNum: Int,
    var pageSize: Int,
    val total: Int,
    val startTime: String,
    val endTime: String,
    val status: Int
)
