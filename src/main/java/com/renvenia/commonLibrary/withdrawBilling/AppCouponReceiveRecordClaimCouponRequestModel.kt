/*
 * Serializable request body carrying the coupon id to claim; couponId defaults to null.
 */
package com.renvenia.commonLibrary.withdrawBilling

import kotlinx.serialization.Serializable

@Serializable
data class AppCouponReceiveRecordClaimCouponRequestModel(
    val couponId:Long?=null
)
