/*
 * Holds mutable paging and filter fields for a request, each defaulting to zero or an empty
 * string.
 */
package com.renvenia.commonLibrary.advanceRecord

import kotlinx.serialization.Serializable

/**
 * By default, kotlinx.serialization leaves out fields still at their default value unless the
 * format sets encodeDefaults.
 */
@Serializable
data class AdvanceRecordRequestModel(
    var pageNum: Int = 0,
    var pageSize: Int = 0,
    var transportNumber: String = "",
    var createTimeSta: String = "",
    var createTimeEnd: String = "",
    var type: String = "",
    var status: Int = 0,
    var vehiclePlate: String = "",

)
