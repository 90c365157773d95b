/*
 * Holds one entry of a waybill list as a plain data record with no behaviour of its own, covering
 * cargo, cost, route, vehicle, driver, shipper and status fields. Every property is nullable and
 * defaults to null, so an instance can be built from any subset of values. The trailing group is
 * declared var, so those fields can be changed after construction while the rest stay read-only.
 */
package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

/**
 * The annotation gives the class a kotlinx.serialization serializer, and because each parameter
 * has a default, any key may be absent when decoding. Data-class equality and hashCode include the
 * var properties, so changing one changes how the object compares.
 */
@Serializable
data class WaybillListModel(
    val statusValue: String?=null,
    val cargoAmount: Double?=null,
    val serviceInsuranceCost: Double?=null,
    val serviceInsuranceCoverType: Int?=null,
    val dischargeCity: String?=null,
    val dischargeDistrict: String?=null,
    val remark: String?=null,
    val fuelType: Int?=null,
    val transportNumber: String?=null,
    val transportOrderType: Int?=null,
    val shipperPayCost: Double?=null,
    val loadingCity: String?=null,
    val bareUnitPrice: Double?=null,
    val transportKilometers: Double?=null,
    val vehiclePlate: String?=null,

    val amountUnitValue: String?=null,
    val deductionsCost: Double?=null,
    val transportCostShow: Int?=null,
    val driverName: String?=null,

    val shipperName: String?=null,


    val loadingProvince: String?=null,
    val orderReceivingTime: String?=null,

    val additionalCost: Double?=null,

    val transportOrderTypeValue: String?=null,
    val source: Int?=null,
    val cargoName: String?=null,
    val salesman: String?=null,
    val transportOrderId: String?=null,
    val status: Int?=null,
    val cargoCalculateCostWay: Int?=null,
    val carriageUnitPrice: Double?=null,
    val cancelStatus: Int?=null,
    val cancelStatusValue: String?=null,
    val dischargeProvince: String?=null,
    val cargoTypeValue: String?=null,

    val driverPhone: String?=null,

    val loadingDistrict: String?=null,
    val deductionTonLoss: Double?=null,
    val receiptUploadIs: Int?=null,
    val insured: Boolean?=null,

    val cancelValue: String?=null,

    val startCountrySubdivisionCode: String?=null,
    val startLongitude: String?=null,
    val startLatitude: String?=null,
    val endCountrySubdivisionCode: String?=null,
    val endLongitude: String?=null,
    val endLatitude: String?=null,

    var preWaybillStatus: Int? = null,
    var preWaybillCheckStep:Int? = null,
    var invoiceEnterpriseName:String? = null,
    var shipmentClientId: String? = null,
    var arrivalClientId: String? = null,
    var driverTransportTrusteeshipConfig: Int?= null,
    var customizedType: Int?=null
)
