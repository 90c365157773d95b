/*
 * Serializable request whose only field, transportOrderId, defaults to null so callers may omit
 * it.
 */
package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

@Serializable
data class RequestInsuranceProductListModel(
    var transportOrderId: String? = null
)
