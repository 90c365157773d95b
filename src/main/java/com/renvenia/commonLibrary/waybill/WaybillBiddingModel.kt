/*
 * Serializable record of six waybill fields; each defaults to null, so kotlinx.serialization
 * decoding accepts input that omits any of them.
 */
package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

@Serializable
data class WaybillBiddingModel(
    val entryFlag: Int?=null,
    val id: Int?=null,
    val loadingEndTime: String?=null,
    val loadingStartTime: String?=null,
    val showCancelButton: Boolean?=null,
    val transportNumber: String?=null
)
