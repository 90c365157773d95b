/*
 * Carries one bill's nullable fields, all strings apart from the Int settleType, and is
 * Serializable so it can go through Java serialization.
 */
package com.brimerio.ghy.bq.mine.entity

import java.io.Serializable

data class BillData(
    val createTime: String?,
    val dischargeAddress: String?,
    val loadingAddress: String?,
    val settleType: Int?,
    val settleTypeStr: String?,
    val settlementAmount: String?,
    val settlementPayTime: String?,
    val settlementStatus: String?,
    val subject: String?,
    val transportNumber: String?,
    val vehiclePlate: String?,
    val billId: String?,
) : Serializable
