package com.renvenia.commonLibrary.oil

import kotlinx.serialization.Serializable

/**
 * @Description 加油站 分页模型
 */
@Serializable
data class FuelPagingModel(
    val stationId: String? = null, // 站id
    val supplierType: Int? = null,
    val supplierTypeName: String? = null,
    val stationName: String? = null, // 站名称
    val address: String? = null, // 具体地址
    val stationSupplierName: String? = null, // 站供应商名称
    val provinceCode: String? = null, // 省code
    val provinceName: String? = null, // 省name
    val cityCode: String? = null, // 市code
    val cityName: String? = null, // 市name
    val lng: Double? = null, // 经度
    val lat: Double? = null, // 纬度
    val stationLineTag: String? = null,
    val validStop: Int? = null,
    val validStopValue: String? = null,
    val stationType: Int? = null,
    val validHighway: Int? = null,
    val contactPhone: String? = null,
    val stationBrandName: String? = null,
    val rebateGrade: String? = null,
    val stationEventTag: String? = null, // 活动
    val tradeType: Int? = null,
    val orderNeedGun: Int? = null,
    val oilUnit: Int? = null,
    val fixedFaceValueTransaction: Int? = null, // 是否固定面额交易
    val stationTransactionDesc: String? = null,
    val price: Double? = null, // 油价
    val distant: Double? = null, // 距离
    val businessHours: String? = null, // 营业时间
    val energyType: Int? = null,
    val gunNumbers: String? = null, // 枪号
    val guidePrice: Double? = null, // 指导价格
    val originalPrice: Double? = null, // 原价
    val internalPrice: Double? = null, // 内部价
    val hIds: String? = null,
    val oilNumber: String? = null, // 油号
    val stationLevel: String? = null,
    val inOperation: Int? = null, // 是否营业
    val stationPriceId: String? = null, // 油价id
    val oilNumberId: String? = null, // 油号id
    val supplierLogo: String? = null,
    val refuelRemind: String? = null, // 加油提醒
)
