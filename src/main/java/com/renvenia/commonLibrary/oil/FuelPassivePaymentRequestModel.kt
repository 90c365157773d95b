/*
 * Holds the fields of a fuel payment request: station, pump and gun, fuel grade, member card,
 * location and prices. The class has no logic of its own. Every field is nullable and defaults to
 * null, so a caller can fill in any subset of fields, and a field missing from incoming data
 * decodes as null.
 */
package com.renvenia.commonLibrary.oil

import kotlinx.serialization.Serializable

/**
 * The serialization plugin builds this class's serializer from the property names, so renaming a
 * property changes its wire key.
 */
@Serializable
data class FuelPassivePaymentRequestModel(
    val address: String? = null,           //站址
    val cardId: Int? = null,                 //加油会员卡id
    val cardNumber: String? = null,                 //加油会员卡号
    val cardType: Int? = null,             //加油会员卡类型
    val cityName: String? = null,          //市
    val discountType: Int? = null,         //优惠类型
    val discountUnitPriceGap: Double? = null,//优惠单价
    val driverUid: String? = null,           //用户Uid
    val energyType: Int? = null,           //能源类型
    val fuelNo: String? = null,            //加油机号
    val gunNumber: String? = null,         //枪号
    val gunPrice: Double? = null,            //枪价格
    val lat: Double? = null,                 //纬度
    val lng: Double? = null,               //经度
    val oilLevel: String? = null,          //油品型号
    val oilNumber: String? = null,         //加油机号
    val oilType: String? = null,           //油品类型
    val oilUnit: Int? = null,              //能源单位
    val priorityType: Int? = null,         //优先类型
    val provinceName: String? = null,      //省
    val stationId: String? = null,           //油站ID
    val stationName: String? = null,       //油站名称
    val supplierType: Int? = null,         //供应商类型
    val internalPrice: Double? = null,       //内部价
    val discountRatio: Double? = null,
    val availableQuota: Double? = null,      //可用额度
    val price: Double? = null,
    val stationPriceId: Double? = null,
)
