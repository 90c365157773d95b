/*
 * Serializable model with one optional cardTradeStationId, which decodes as null when the input
 * omits it.
 */
package com.renvenia.commonLibrary.oil

import kotlinx.serialization.Serializable

@Serializable
data class CreateFuelOrderModel(
    val cardTradeStationId: String? = null,
)
