/*
 * Serializable holder of a transport order id, a remark and optional file paths.
 */
package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

@Serializable
data class CancelTransportOrderRequestModel(
    val remark: String,
    val transportOrderId: String,
    val filePathList:List<String>?
)
