package com.renvenia.commonLibrary.mailingReceipt

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so even an empty JSON object decodes.
 */
@Serializable
data class ExpressRouteItemModel(
    val statusName: String?= null,
    val statusCode: Long?= null,
    val isFirst: Boolean = false,
    val address: String="",
    val time: String="",
    val remark: String=""
)

/** The name the express detail uses for one route line. */
typealias ExpressRouteItem = ExpressRouteItemModel
