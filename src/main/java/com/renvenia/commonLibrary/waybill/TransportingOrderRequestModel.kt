/*
 * Holds the fields of a transport order request as a serializable value type with no behavior of
 * its own. Seven required properties give the order ID, start time, insurance choices, insurance
 * cost and real loading coordinates, with coordinates kept as strings; every later property is
 * nullable and defaults to null.
 */
package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

/**
 * The generated serializer treats the null-defaulted properties as optional when decoding, so
 * input without them still parses. Under Json's default encodeDefaults false setting, those
 * properties are left out of the output while they still hold null.
 */
@Serializable
data class TransportingOrderRequestModel(
    // 运单主键运单ID
    val transportOrderId: String,
    // 接单时间
    val startTime:String,
    // 是否购买货运合作险
    val buyCargoGuarantee: Boolean,
    // 选择购买核定运费,0=未选择,1=核定运费
    val checkCargoGuarantee: Boolean,
    // 司机购买货运保险费用
    val driverBuyInsuranceCost: Double,
    // 真实装卸货点经度
    val realLoadingLon: String,
    // 真实装卸货点纬度
    val realLoadingLat: String,
    // 选填(选填-3)
    val driverFreightCost: Double? = null,
    // 选填(选填-3)
    val shipperId: String? = null,
    // 选填(选填-3)
    val transportOrderType: Int? = null,
    // 车辆长度名称
    val vehicleLength: String? = null,
    // 车牌
    val vehiclePlate: String? = null,
    // 可运行公里数
    val transportKilometers: String? = null,
    // 目的地详细地址
    val dischargeAddress: String? = null,
    // 目的地所在市
    val dischargeCity: String? = null,
    //目的地所在市Code
    val dischargeCityCode: String? = null,
    // 目的地所在区县Code
    val dischargeDictrictCode: String? = null,
    // 目的地所在区县
    val dischargeDistrict: String? = null,
    // 目的地完整地址
    val dischargeFullAddress: String? = null,
    // 目的地所在省份
    val dischargeProvince: String? = null,
    // 目的地所在省份Code
    val dischargeProvinceCode: String? = null,
    // 选填
    // 司机故障地址纬度
    val lat: String? = null,
    // 选填
    // 司机故障地址经度
    val lon: String? = null
)
