/*
 * Holds one order as shown to a driver, with its loading and discharge sites, cargo, pricing,
 * fuel, insurance and quotation details, and builds it from JSON text. Every property is nullable
 * and defaults to null, so a JSON object that leaves out any subset of keys still decodes. The
 * companion object's decodeFromString is the entry point; it applies a tolerant parser setup
 * before decoding.
 */
package com.renvenia.commonLibrary.order

import com.renvenia.commonLibrary.message.EntrustOrderFuel
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/**
 * The generated serializer maps each JSON key to the property of the same name; the properties
 * declared with var can be changed after decoding.
 */
@Serializable
data class DriverOrderModel(
    val id: String? = null,
    val shipperId: String? = null,
    val publishUserId: String? = null,
    val status: Int? = null,
    val type: Int? = null,
    val orderType: Int? = null,
    val orderTypeValue: String? = null,
    val entrustNumber: String? = null,
    val entrustOrderId: String? = null,
    val transportKilometers: Double? = null,
    val loadingProvince: String? = null,
    val loadingCity: String? = null,
    val loadingDistrict: String? = null,
    val loadingAddress: String? = null,
    val loadingLon: Double? = null,
    val loadingLat: Double? = null,
    val loadingContact: String? = null,
    val loadingContactPhone: String? = null,
    val dischargeProvince: String? = null,
    val dischargeCity: String? = null,
    val dischargeDistrict: String? = null,
    val dischargeAddress: String? = null,
    val dischargeLon: String? = null,
    val dischargeLat: String? = null,
    val dischargeContact: String? = null,
    val dischargeContactPhone: String? = null,
    val cargoName: String? = null,
    val cargoTypeName: String? = null,
    val cargoAmount: Double? = null,
    val surplusAmount: Double? = null,
    val cargoAmountTypeName: String? = null,
    var cargoUnitPrice: Double? = null,
    val cargoFullPrice: Double? = null,
    val netUnitPrice: Double? = null,
    val driverFinalCost: Double? = null,
    val maxTrainsAmount: String? = null,
    val cargoCalculateCostWay: Int? = null,
    val transportCostShow: Int? = null,
    val remark: String? = null,
    val remarkMustReadFlag: Int? = null,
    val agentQrcodeContent: AgentQrcodeContent? = null,
    val serviceInsuranceEnterpriseName: String? = null,
    val serviceInsuranceCoverType: Int? = null,
    val entrustOrderFuel:EntrustOrderFuel?=null,
    val entrustOrderFuelVO: EntrustOrderFuelVO? = null,
    val fuelType: Int? = null,
    val deductionsCost: Double? = null,
    val additionalCost: Double? = null,
    val orderEffectTime: String? = null,
    val orderInvalidTime: String? = null,
    val carrierProjectCustomerView: Int? = null,
    val shipperCustomerName: String? = null,
    val shipperProjectName: String? = null,
    val transportAdvanceCost: Double? = null,
    val transportReceiptCost: Double? = null,
    val orderStatusValue: String? = null,
    var mongoDataId: String? = null,
    var qrCodeStatus: Int? = null,
    val insured: Boolean? = null,
    var amountUnitValue: String? = null,
    val transportOtherCost: Double? = null,
    val orderStatus: Int? = null,
    val shipperName: String? = null,
    val maxTrainsNumber: String? = null,
    val docketUploadIs: Int? = null,
    val receiptUploadIs: Int? = null,
    val biddingOrderId: String? = null,
    //sendAnotherOrder  是否是转单
    var sendAnotherOrder: Int? = null,
    var userDefinedQrcodeId: String? = null,
    var invoiceEnterpriseName: String? = null,
    var newPrice: Double? = null,
    var orderId: String? = null,
    var cargoTypeValue: String? = null,
    var carriageUnitPrice: Double? = null,
    var driverTransportTrusteeshipConfig: Int? = null,
    var driverTransportTrusteeshipStatus: Int? = null,
    var multimodalTransport: Boolean? = null,
    var expectCargoAmount: Double? = null,
    val canInput:Boolean?=null, //是否可以修改
    var allowQuotation: Boolean? = null, // 是否允许报价
    var isFromWaybillQuotation: Boolean? = null, // 是否来自运单报价入口
    var quoteContactPerson: String? = null, // 报价时填写的联系人姓名
    var quoteContactPhone: String? = null // 报价时填写的联系人电话

) {

    companion object {
        /**
         * Private, so only decodeFromString uses these parser settings.
         */
        private fun JsonBuilder.configureJson() {
            // A JSON key that has no matching property is skipped instead of making decoding fail.
            ignoreUnknownKeys = true
            // Because every property here is already nullable, a JSON null stays null rather than
            // being swapped for the default.
            coerceInputValues = true
            // Accepts input that strict JSON rejects, such as unquoted string literals and quoted
            // boolean literals.
            isLenient = true
        }

        /**
         * Throws a serialization exception if the text is not well-formed JSON or a value cannot
         * be read as its property's type, for example "abc" for transportKilometers.
         */
        fun decodeFromString(jsonString: String): DriverOrderModel {
            // A new Json instance is built on every call.
            val json = Json { configureJson() }
            // The target type, DriverOrderModel, is inferred from the function's return type.
            return json.decodeFromString(jsonString)

        }


    }
}
