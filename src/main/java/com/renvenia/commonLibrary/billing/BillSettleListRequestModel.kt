/*
 * Carries page number, page size, total and nullable text filters as a mutable data class that
 * kotlinx.serialization can encode and decode.
 */
package com.renvenia.commonLibrary.billing

import kotlinx.serialization.Serializable

/**
 * No property has a default, so with default settings decoding fails if any field is missing, even
 * a nullable one.
 */
@Serializable
data class BillSettleListRequestModel(
    var pageNum: Int,
    var pageSize: Int,
    var total: Int,
    var transportNumber: String?,
    var settlementStartTime: String?,
    var settlementEndTime: String?,
    var settlementStatus: String?,
    var settleType: String?,
    var createStartTime: String?,
    var createEndTime: String?,
    var vehiclePlate: String?,
    var withdrawStatus: String?
)
