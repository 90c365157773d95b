/*
 * Holds one order entry of a bidding list as a serializable record with no logic of its own;
 * decoding fills it and callers read its fields.
 */
package com.renvenia.commonLibrary.order

import kotlinx.serialization.Serializable

@Serializable
data class OrderBiddingListModel(
    val orderId: String? = null,
    val shipperId: String? = null,
    val shipperName: String? = null,
    val orderNumber: String? = null,
    val createTime: String? = null,
    val loadingProvince: String? = null,
    val loadingCity: String? = null,
    val loadingDistrict: String? = null,
    val loadingAddress: String? = null,
    val dischargeProvince: String? = null,
    val dischargeCity: String? = null,
    val dischargeDistrict: String? = null,
    val dischargeAddress: String? = null,
    val entrustOrderId: String? = null,
    val orderStatus: Int? = null,
    val orderStatusValue: String? = null,
    val cargoName: String? = null,
    val cargoTypeValue: String? = null,
    val amountUnitValue: String? = null,
    val transportAdvanceCost: Double? = null,
    val transportSettleCost: Int? = null,
    val carriageUnitPrice: Int? = null,
    val bareUnitPrice: String? = null,
    val maxTrainsNumber: String? = null,
    val mongoDataId: String? = null,
    val cargoCalculateCostWay: Int? = null,
    val surplusTrainsNumber: String? = null,
    val cargoAmount: Double? = null,
    val maxTrainsAmount: String? = null,
    val dispatchCarNumber: String? = null,
    val netUnitPrice: String? = null,
    val serviceInsuranceCoverType: Int? = null,
    val serviceInsuranceEnterpriseName: String? = null,
    val orderType: Int? = null,
    val orderTypeValue: String? = null,
    val biddingOrderId: String? = null,
    val carrierProjectCustomerView: Int? = null,
    val shipperCustomerName: String? = null,
    val shipperProjectName: String? = null,
    var qrCodeStatus: Int? = null,
    val  insured: Boolean? = null,
    val  surplusAmount: Double? = null,
    val  entrustNumber: String? = null,
    val  transportKilometers: Double? = null, // 运输里程
    val  typeValue: String? = null,
    val  remark: String? = null, //  备注
)
