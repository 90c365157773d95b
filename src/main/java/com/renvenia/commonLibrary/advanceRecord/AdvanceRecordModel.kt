/*
 * Carries one advance record as a serializable value whose fields are all optional strings.
 */
package com.renvenia.commonLibrary.advanceRecord

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding accept input that leaves out any of these keys.
 */
@Serializable
data class AdvanceRecordModel(
    val transportNumber: String? = null,
    val createTime: String? = null,
    val driverAmount: String? = null,
    val typeName: String? = null,
    val amount: String? = null,
    val driverName: String? = null,
    val driverPhone: String? = null,
    val vehiclePlate: String? = null
)
