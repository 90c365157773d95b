/*
 * Serializable holder of a transport order ID and a reason; both are nullable and default to null.
 */
package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

@Serializable
data class DriverDeviceComplaintModel (
    /**
     * 运单ID
     */
    var transportOrderId: String? = null,

    /**
     * 理由
     */
    var reason: String? = null,
)
