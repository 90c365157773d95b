/*
 * Serializable request holding an order id with the page number and page size to fetch.
 */
package com.renvenia.commonLibrary.order

import kotlinx.serialization.Serializable

@Serializable
data class TransportOrderPagingRequestModel(

    var orderId:String,
    var pageNum: Int,
    var pageSize: Int
)
