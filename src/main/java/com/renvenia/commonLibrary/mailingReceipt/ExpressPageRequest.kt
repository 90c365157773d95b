/*
 * Serializable paging request whose status may be null, unlike pageNum and pageSize.
 */
package com.renvenia.commonLibrary.mailingReceipt

import kotlinx.serialization.Serializable

@Serializable
data class ExpressPageRequest(
    val status: Int?,
    val pageNum: Int,
    val pageSize: Int
)
