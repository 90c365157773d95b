/*
 * Kotlinx-serializable payload holding an order id, driver cost and amount, all as strings.
 */
package com.renvenia.commonLibrary.order

import kotlinx.serialization.Serializable

@Serializable
data class DriverInsuranceCostRequestModel(
    val orderId: String,
    val driverCost: String,
    val amount: String,
    )
