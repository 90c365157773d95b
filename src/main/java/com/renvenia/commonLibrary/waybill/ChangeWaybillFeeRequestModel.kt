/*
 * A serializable data holder for a fee-change request, with weights, prices, identifiers and two
 * lists of upload records, all held as nullable mutable properties.
 */
package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so callers can fill only the fields they need, and
 * UploadImageInfo must itself be serializable for both list properties.
 */
@Serializable
data class ChangeWaybillFeeRequestModel(
    var cargoLoadingWeight: String? = null,
    var cargoUnloadingWeight: String? = null,
    var dispatchCarNumber: String? = null,
    var newPrice: String? = null,
    var transportOrderId: String? = null,
    var driverTransportIs: String? = null,
    var transportCostShow: String? = null,
    var receiptObjPath: List<UploadImageInfo>? = null,
    var deliverObjPath: List<UploadImageInfo>? = null,
    var deductionTonLoss: String? = null,
    var type: Int? = null,
    var newPriceFuel: String? = null,
    var totalFuelAmount: String? = null,
    var newPriceCash: String? = null,
    var receiptVersion: String? = null,
)
