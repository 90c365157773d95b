/*
 * Serializable page number and size, a nullable status value and a businessType string.
 */
package com.renvenia.commonLibrary.message

import kotlinx.serialization.Serializable

@Serializable
data class AllMessageRequestModel(
    val pageNum: Int,
    val pageSize: Int,
    val status: Int?,
    val businessType: String
)
