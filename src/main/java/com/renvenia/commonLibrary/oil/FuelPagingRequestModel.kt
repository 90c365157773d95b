/*
 * Holds a fuel station paging request: page number and size are required, and every filter, sort
 * and location field is nullable.
 */
package com.renvenia.commonLibrary.oil

import kotlinx.serialization.Serializable

/**
 * The serializer turns these fields into the request body; longitude and latitude travel as
 * strings, not numbers.
 */
@Serializable
data class FuelPagingRequestModel(
    val pageNum: Int,
    val pageSize: Int,
    val orderBy: Int?,
    val maxDistance: Double?, //最大范围
    val energyType: Int?,
    val oilNumberId: Int?,
    val supplierType: String?,
    val lng: String?, //经纬度
    val lat: String?,
    val stationBrandIds: String?,
    val stationName: String?, // 加油站名称
    val stationId: String? //加油站ID
)
