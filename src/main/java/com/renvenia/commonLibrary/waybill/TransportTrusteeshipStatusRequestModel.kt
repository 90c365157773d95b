/*
 * Data class that kotlinx.serialization can encode or decode, holding a transport order id and an
 * integer trusteeship status; its fields are var, so they can be reassigned after construction.
 */
package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

@Serializable
data class TransportTrusteeshipStatusRequestModel(
    var driverTransportTrusteeshipStatus : Int,
    var transportOrderId : String
)
