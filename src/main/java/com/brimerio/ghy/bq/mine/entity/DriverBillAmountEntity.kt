/*
 * Holds received, unReceived and totalMoney as nullable strings, not numbers.
 */
package com.brimerio.ghy.bq.mine.entity

import java.io.Serializable

data class DriverBillAmountEntity(
    val received: String?,
    val totalMoney: String?,
    val unReceived: String?
): Serializable
