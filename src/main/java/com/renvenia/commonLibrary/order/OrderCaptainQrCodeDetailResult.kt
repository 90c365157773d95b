/*
 * Pairs an order detail with receiving parameters, either of which may be null.
 */
package com.renvenia.commonLibrary.order

import kotlinx.serialization.Serializable

@Serializable
data class OrderCaptainQrCodeDetailResult(
    val orderDetailVO: DriverOrderModel? = null,
    val orderReceivingParam: OrderReceivingParam? = null
)
