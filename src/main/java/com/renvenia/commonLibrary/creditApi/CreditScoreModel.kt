/*
 * Serializable driver credit score whose fields all default to null, so absent keys still decode.
 */
package com.renvenia.commonLibrary.creditApi

import kotlinx.serialization.Serializable

@Serializable
data class CreditScoreModel(
    val driverId: Long? = null,
    val creditScore: Int? = null,
    val scoreList: List<CreditScoreDetailItemModel>? = null
) {
    companion object
}
