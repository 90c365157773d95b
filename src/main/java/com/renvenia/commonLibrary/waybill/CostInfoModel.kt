/*
 * Serializable cost record whose fields all default to null, so absent keys decode as null.
 */
package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

@Serializable
data class CostInfoModel (
    val type: Int? = null,
    val typeVal: String? = null,
    val costDetailList: List<CostDetailListModel>? = null
)
