/*
 * Serializable result of station count, lowest price and fuel details.
 */
package com.renvenia.commonLibrary.oil

import kotlinx.serialization.Serializable

/**
 * Only transportNumber lacks a default, so constructors must pass it.
 */
@Serializable
data class FuelNearbyResponseModel(
    var stationCount: Int?=null, // 加油站数量
    var minPrice: Double?=null, // 最低油价
    var transportNumber: String?, // 车牌
    var energyType: String?=null, // 能源类型
    var oilNumber: String?=null, // 油号
    var oilNumberUnit: String?=null, // 油号单位
)
