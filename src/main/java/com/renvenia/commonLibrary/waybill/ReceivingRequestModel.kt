/*
 * Serializable request carrying a transport order id and an integer driver trusteeship status.
 */
package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

@Serializable
data class ReceivingRequestModel (
    var transportOrderId:String,
    var driverTransportTrusteeshipStatus: Int //	int32 司机是否接管订单
)
