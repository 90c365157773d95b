package com.renvenia.commonLibrary.oil

import kotlinx.serialization.Serializable

/**
 * 选择完油枪请求模型
 */
@Serializable
data class FuelGunsRequestModel(
    val supplierType: Int, // 供应商
    val energyType: Int, // 能源类型
    val stationId: String, // 站点ID
    val oilNumberId: Int,
    val stationPriceId: String, // 站点价格ID
)
