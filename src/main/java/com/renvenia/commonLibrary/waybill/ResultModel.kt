/*
 * Serializable holder for one optional key, which is null when the input omits it.
 */
package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

@Serializable
data class ResultModel(
    val key: String? = null
)
