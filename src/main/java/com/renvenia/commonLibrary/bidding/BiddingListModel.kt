/*
 * Describes one bidding entry as a serializable record; every property is nullable and defaults to
 * null, so decoding still succeeds when any field is missing.
 */
package com.renvenia.commonLibrary.bidding

import kotlinx.serialization.Serializable

/**
 * Status and type each come as an Int field plus a String field, and the loading and discharge
 * locations are each split into province, city, district and address.
 */
@Serializable
data class BiddingListModel(
    val id: String? = null,
    val publishUserId: String? = null,
    val biddingNumber: String? = null,
    val biddingStartTime: String? = null,
    val biddingEndTime: String? = null,
    val biddingStatus: Int? = null,
    val biddingStatusValue: String? = null,
    val biddingType: Int? = null,
    val biddingTypeValue: String? = null,
    val loadingProvince: String? = null,
    val loadingCity: String? = null,
    val loadingDistrict: String? = null,
    val loadingAddress: String? = null,
    val dischargeProvince: String? = null,
    val dischargeCity: String? = null,
    val dischargeDistrict: String? = null,
    val dischargeAddress: String? = null,
    val bidderName: String? = null,
    val biddingDisabled: Boolean? = null
)
