/*
 * Holds nullable waybill counts by status, each null when absent from the decoded input.
 */
package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

@Serializable
data class WaybillDriverCountModel (
    val incompleteCount: Int? = null,//未完成
    val completeCount: Int? = null,//已完成
    val cancelCount: Int? = null,//已取消
    val invalidCount: Int? = null,
    val pendingCount: Int? = null
)
