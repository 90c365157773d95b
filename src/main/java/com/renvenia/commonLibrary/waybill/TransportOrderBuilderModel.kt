/*
 * Serializable model with three optional integer fields, each defaulting to null when the input
 * omits it.
 */
package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

@Serializable
data class TransportOrderBuilderModel(
    val driverShipmentFaceType: Int? = null,
    /**运单异常id*/
    val anomalyReviewId: Int? = null,
    val type: Int? = null,
)
