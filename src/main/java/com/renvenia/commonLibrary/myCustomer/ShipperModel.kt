/*
 * Serializable shipper record whose null defaults let any key be missing when decoding.
 */
package com.renvenia.commonLibrary.myCustomer

import kotlinx.serialization.Serializable

@Serializable
data class ShipperModel(
    val shipperId: String? = null, // 货主ID
    val shipperName: String? = null, // 货主名称
    val status: Int? = null // 状态
)
