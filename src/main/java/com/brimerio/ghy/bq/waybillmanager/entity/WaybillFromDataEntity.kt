package com.brimerio.ghy.bq.waybillmanager.entity

import java.io.Serializable

/**
 * 运单表单数据实体
 */
data class WaybillFromDataEntity(
    var cargoLoadingWeight: Double? = null, //装货重量
    var cargoUnloadingWeight: Double? = null, //卸货重量
    var newPrice: Double? = null, //修改价格
): Serializable
