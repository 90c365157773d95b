/*
 * Serializable, mutable bidding list query; every field has a default, so no-argument construction
 * works.
 */
package com.renvenia.commonLibrary.bidding

import kotlinx.serialization.Serializable

@Serializable
data class BiddingListRequestModel(
    var biddingStatus: Int = 0,
    var biddingNumber: String = "",
    var pageNum: Int = 0,
    var pageSize: Int = 0,
    var total: Int = 0
)
