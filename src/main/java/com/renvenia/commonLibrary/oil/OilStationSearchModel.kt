/*
 * Carries optional search criteria for oil stations (coordinates, paging, region codes, and
 * station, brand and supplier filters) as a kotlinx-serializable value; every field defaults to
 * null, so callers fill in only the criteria they use.
 */
package com.renvenia.commonLibrary.oil

import kotlinx.serialization.Serializable

/**
 * Some filters come in pairs, such as stationIds and stationIdList or pagingTime and
 * pagingTimeLong; nothing here links or checks them, so either or both may be set.
 */
@Serializable
data  class OilStationSearchModel(
    val lat: Double? = null,
    val lng: Double? = null,
    val orderBy: Int? = null,
    val pageNum: Int? = null,
    val cityCode: String? = null,
    val pageSize: Int? = null,
    val stationId: String? = null,
    val validStop: Boolean? = null,
    val energyType: Int? = null,
    val linePoints: String? = null,
    val pagingTime: String? = null,
    val stationIds: String? = null,
    val maxDistance: String? = null,
    val oilNumberId: Int? = null,
    val stationName: String? = null,
    val sysOperator: String? = null,
    val provinceCode: String? = null,
    val supplierType: String? = null,
    val validHighway: Boolean? = null,
    val stationIdList: List<String>? = null,
    val pagingTimeLong: Long? = null,
    val stationBrandIds: String? = null,
    val supplierTypeList: List<String>? = null,
    val noSupplierTypeList: List<String>? = null,
    val stationBrandIdList: List<String>? = null,
)
