/*
 * Serializable paging request that filters by shipper name and carries the page number and page
 * size.
 */
package com.renvenia.commonLibrary.mailingReceipt

import kotlinx.serialization.Serializable

@Serializable
data class WaybillExpressPagingRequestModel(
    val shipperName: String,
    val pageNum: Int,
    val pageSize: Int,
)
