/*
 * Holds one transport's cargo, route, vehicle, channel, amounts and settlement bills for a
 * withdrawal; every field is nullable.
 */
package com.brimerio.ghy.bq.mine.entity

import java.io.Serializable

data class WithdrawalData(
    val amountUnit: String?,
    val cargoAmount: Double?,
    val cargoName: String?,
    val channel: Int?,
    val dischargeAddress: String?,
    val loadingAddress: String?,
    val settlementBillList: List<SettlementBill>?,
    val totalAmount: Double?,
    val transportNumber: String?,
    val vehiclePlate: String?
):Serializable
