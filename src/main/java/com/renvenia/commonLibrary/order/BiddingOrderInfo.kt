/*
 * Serializable record of a cargo order's id plus loading start and end times; every field is
 * nullable and defaults to null.
 */
package com.renvenia.commonLibrary.order

import kotlinx.serialization.Serializable

/**
 * Times stay plain strings, so decoding checks no date format.
 */
@Serializable
data class BiddingOrderInfo(
    val cargoId: Int? = null,  //订单id
    val loadingStartTime: String? = null, //装货开始时间
    val loadingEndTime: String? = null, //装货结束时间
)
