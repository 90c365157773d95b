/*
 * Pairs a numeric type and status, both nullable and optional when decoded.
 */
package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

@Serializable
data class ShipperStatus(
    val type: Int? = null,//类型
    val status: Int? = null//状态
)
