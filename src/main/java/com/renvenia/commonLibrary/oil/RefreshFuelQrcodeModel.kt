/*
 * Holds one fuel trade record as a serializable data class, covering card, station, nozzle, oil
 * grade, pricing, internal rebate, discount and verification fields. Every property is nullable
 * with a null default, so any subset of fields can be present. Most fields are read-only;
 * supplierType and the four verification-related properties are var so callers can update them on
 * an existing instance.
 */
package com.renvenia.commonLibrary.oil

import kotlinx.serialization.Serializable

/**
 * The kotlinx.serialization plugin generates the serializer here, and the null defaults let
 * decoding succeed when a key is absent. Note that expenseAmount and expenseDate are Strings,
 * while the other money fields are Doubles.
 */
@Serializable
data class RefreshFuelQrcodeModel(
    val id: String? = null,

    val cardTradeId: String? = null,
    var supplierType: Int? = null,
    val supplierTypeName: String? = null,
    val supplierTradeId: String? = null, //订单号
    val identifyNumber: String? = null,
    val cardType: Int? = null,
    val cardNumber: String? = null,
    val stationName: String? = null,
    val quantity: Double? = null, //升数
    val price: Double? = null, //升价
    val amount: Double? = null, //油费
    val gunPrice: Double? = null, //使用枪站价格
    val gunAmount: Double? = null,
    val gunNumber: Int? = null, //枪号
    val oilType: String? = null, //油品类型
    val oilNumber: String? = null,
    val oilLevel: String? = null,
    val status: Int? = null, //状态
    val tradeType: Int? = null,
    val createTime: String? = null,
    val payTime: String? = null,
    val expenseAmount: String? = null, //申请费用

    val expenseDate: String? = null, //申请费用时间
    val energyType: String? = null,
    val address: String? = null, //加油地址

    var showVerificationCertificate: Int? = null,
    val refuelInfoJson: String? = null,
    var verificationUrl: String? = null,
    var verificationType: String?  = null,
    var expiration: Int? = null,
    val stationSupplierName: String? = null, //供应商
    val internalPrice: Double? = null, // 内返单价
    val driverPayAmount: Double? = null, // 司机自付金额

    val internalQuantity: Double? = null, // 内返升数
    val internalPayAmount: Double? = null, // 内返金额
    val cardQuantity: Double? = null,
    val cardPayAmount: Double? = null,
    val discountAmount: Double? = null, // 优惠金额
    val internalSubsidyAmount: Double? = null, //		内返补贴金额
    val priorityType: Int? = null,
    val discountType: Int? = null,
    val discountRatio: Double? = null, // 优惠比例
    val discountUnitPriceGap: Double? = null,
    val vehiclePlate: String? = null,
    val refuelRemind: String? = null
)
