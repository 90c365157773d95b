package com.renvenia.commonLibrary.oil

import kotlinx.serialization.Serializable

/*
*
* 加油站列表返回model
@param fuelDriverBalanceVO 可用额度
@param searchHistory 查询历史记录
@param stationBrand 加油品牌和电站品牌
* */
@Serializable
data class OilFuelStationListModel(
    val fuelDriverBalanceVO: FuelAvailableQuotaModel? = null,
    val searchHistory: FuelSearchHistoryModel? = null,
    val stationBrand:List<OilConfigModel>?=null
)
