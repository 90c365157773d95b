/*
 * Serializable paged driver-search request; no field has a default, so each must be present when
 * decoding.
 */
package com.renvenia.commonLibrary.order

import kotlinx.serialization.Serializable

@Serializable
data class CaptainSearchDriverRequestModel(
    val driverName: String,
    val phone: String,
    val pageNum: Int,
    val pageSize: Int,
    val orderType: Int,
    val blacklistIs: Int,

)
