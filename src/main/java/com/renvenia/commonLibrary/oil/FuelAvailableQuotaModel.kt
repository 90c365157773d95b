/*
 * Serializable holder for quota figures as nullable strings; absent fields decode to null.
 */
package com.renvenia.commonLibrary.oil

import kotlinx.serialization.Serializable

@Serializable
data class FuelAvailableQuotaModel(
    var availableQuota: String? = null,//可用余额
    var billAmount: String? = null,//已出账
)
